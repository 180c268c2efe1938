/*
 * Top-level weather result that WeatherQueryService parses from a successful reply and publishes
 * to observers of SWApplication's value observable. It carries the city, area and nation names, a
 * release date and a list of WeatherDetailInfoVo entries, all kept as raw strings, next to
 * whatever SysResVo adds.
 */
package com.brateria.android.sdk.weather.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

public class WeatherInfoVo extends SysResVo {

	private String CITYNAME;
	private String AREANAME;
	private String NATIONNAME;
	private String RELEASEDATE;
	private String HH;
	private List<WeatherDetailInfoVo> DETAILS;
	
	public String getCITYNAME() {
		return CITYNAME;
	}
	public void setCITYNAME(String cITYNAME) {
		CITYNAME = cITYNAME;
	}
	public String getAREANAME() {
		return AREANAME;
	}
	public void setAREANAME(String aREANAME) {
		AREANAME = aREANAME;
	}
	public String getNATIONNAME() {
		return NATIONNAME;
	}
	public void setNATIONNAME(String nATIONNAME) {
		NATIONNAME = nATIONNAME;
	}
	public String getRELEASEDATE() {
		return RELEASEDATE;
	}
	public void setRELEASEDATE(String rELEASEDATE) {
		RELEASEDATE = rELEASEDATE;
	}
	public String getHH() {
		return HH;
	}
	public void setHH(String hH) {
		HH = hH;
	}
	public List<WeatherDetailInfoVo> getDETAILS() {
		return DETAILS;
	}
	public void setDETAILS(List<WeatherDetailInfoVo> dETAILS) {
		DETAILS = dETAILS;
	}
	
	
}

/*
 * Holds one entry of a weather reply's detail list as paired day and night strings. The values are
 * filled from the reply JSON and stay raw text, with no conversion to numbers. Entries are reached
 * through WeatherInfoVo's DETAILS list.
 */
package com.brateria.android.sdk.weather.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

public class WeatherDetailInfoVo extends SysResVo {

	private String DAYNO;
	private String NIGHTNO;
	private String DAYTEMPER;
	private String NIGHTTEMPER;
	private String DAYWIND;
	private String NIGHTWIND;
	
	public String getDAYNO() {
		return DAYNO;
	}
	public void setDAYNO(String dAYNO) {
		DAYNO = dAYNO;
	}
	public String getNIGHTNO() {
		return NIGHTNO;
	}
	public void setNIGHTNO(String nIGHTNO) {
		NIGHTNO = nIGHTNO;
	}
	public String getDAYTEMPER() {
		return DAYTEMPER;
	}
	public void setDAYTEMPER(String dAYTEMPER) {
		DAYTEMPER = dAYTEMPER;
	}
	public String getNIGHTTEMPER() {
		return NIGHTTEMPER;
	}
	public void setNIGHTTEMPER(String nIGHTTEMPER) {
		NIGHTTEMPER = nIGHTTEMPER;
	}
	public String getDAYWIND() {
		return DAYWIND;
	}
	public void setDAYWIND(String dAYWIND) {
		DAYWIND = dAYWIND;
	}
	public String getNIGHTWIND() {
		return NIGHTWIND;
	}
	public void setNIGHTWIND(String nIGHTWIND) {
		NIGHTWIND = nIGHTWIND;
	}
	
	
}

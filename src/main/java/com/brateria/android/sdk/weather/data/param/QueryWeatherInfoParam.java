/*
 * Request parameters for a weather query: a city name and a signature. WeatherQueryService
 * serializes them with Gson, whose keys follow these upper-case field names.
 */
package com.brateria.android.sdk.weather.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

public class QueryWeatherInfoParam extends SysReqParam {

	private String CITYNAME;
	private String SIGN;

	public String getCITYNAME() {
		return CITYNAME;
	}
	public void setCITYNAME(String cITYNAME) {
		CITYNAME = cITYNAME;
	}
	public String getSIGN() {
		return SIGN;
	}
	public void setSIGN(String sIGN) {
		SIGN = sIGN;
	}
	
	
}

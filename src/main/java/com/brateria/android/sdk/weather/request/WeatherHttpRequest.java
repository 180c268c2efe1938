/*
 * Form HTTP client for weather queries that adds no parameters and leaves the connection
 * untouched, so each request uses AbstractFormHttpClient's behaviour with only the caller's map.
 */
package com.brateria.android.sdk.weather.request;

import com.brateria.android.toolkit.http.AbstractFormHttpClient;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class WeatherHttpRequest extends AbstractFormHttpClient{

	@Override
	protected void prepareParams(HashMap<String, String> params) {
		
	}
	
	@Override
	protected void prepareConnection(HttpURLConnection httpConn) {
		
	}
}

/*
 * Receives the WeatherQueryTask result Message and routes it to the service. A silent config
 * carries a successful reply in extra, which is passed to onWeatherResult; any other config just
 * stops the service. The service is held through a WeakReference, and the message is dropped if
 * the service is already gone.
 */
package com.brateria.android.sdk.weather.service;

import android.os.Handler;
import android.os.Message;

import com.brateria.android.toolkit.config.TaskConfig;

import java.lang.ref.WeakReference;

class WeatherResultHandler extends Handler {

	protected WeakReference<WeatherQueryService> serviceRef;
	
	public WeatherResultHandler(WeatherQueryService service) {
		this.serviceRef = new WeakReference<WeatherQueryService>(service);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != WeatherQueryService.QUERY_WEATHER_INFO_ID) return;
		if (serviceRef == null || serviceRef.get() == null) return;
		TaskConfig config = (TaskConfig) msg.obj;
		if (config.silent) {
			serviceRef.get().onWeatherResult(config.extra.toString());
		} else {
			if (serviceRef.get() != null) {
				serviceRef.get().stopSelf();
			}
		}
	}
}

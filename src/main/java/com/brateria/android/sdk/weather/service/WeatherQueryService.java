/*
 * Background service that finds the user's city and fetches its weather. On start it reuses a
 * saved location if it holds a city; otherwise it asks LocationHelper for a fresh fix and waits
 * for the result on SWApplication's value observable, which it joins in onCreate and leaves in
 * onDestroy. The city becomes a signed request run by WeatherQueryTask. WeatherResultHandler hands
 * a successful reply to onWeatherResult, which caches it, publishes the parsed WeatherInfoVo and
 * stops the service; a failure also stops the service.
 */
package com.brateria.android.sdk.weather.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.google.gson.Gson;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.sdk.weather.data.param.QueryWeatherInfoParam;
import com.brateria.android.sdk.weather.data.vo.WeatherInfoVo;
import com.brateria.android.sdk.weather.request.WeatherQueryTask;
import com.brateria.android.sdk.weather.task.WeatherInfoLoader;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.android.toolkit.util.FileMd5Util;
import com.brateria.icomm.common.data.JsonVoParser;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class WeatherQueryService extends Service implements Observer{

	/**
	 * Message id shared with WeatherResultHandler so it can ignore other messages; a String
	 * hashCode is fixed by its characters, so the id is the same on every run.
	 */
	public static final int QUERY_WEATHER_INFO_ID = "QUERY_WEATHER_INFO_IDENTIFIER".hashCode();
	/**
	 * True only between requestLocation and the next location update, so locations published for
	 * other callers do not start a query.
	 */
	private boolean locatePending = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		SWApplication.getInstance().valueObservable.addObserver(this);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info("启动天气预报查询");
		LocationHelper locationHelper = new LocationHelper();
		String locationInfo = locationHelper.getSavedLocation();
		if (!SWVerificationUtil.isEmpty(locationInfo)) {
			Logger.debug("locationInfo is : " + locationInfo);
			BDSdkLocationVo locationVo = new Gson().fromJson(locationInfo, BDSdkLocationVo.class);
			if (locationVo.isSuccess() && !SWVerificationUtil.isEmpty(locationVo.getCity())) {
				String city = locationVo.getCity();
				// A trailing 市 is removed, so 北京市 is queried as 北京; update applies the same rule.
				if (city.endsWith("市")) city = city.substring(0, city.length() - 1);
				queryWeather(city);
			} else {
				requestLocation();
			}
		} else {
			requestLocation();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The observable also carries other values, such as the WeatherInfoVo this service
		// publishes itself, so only BDSdkLocationVo is handled.
		if (data == null || !(data instanceof BDSdkLocationVo)) return;
		if (!locatePending) return;
		// Cleared before handling, so only one query follows each request, and a failed fix is not
		// retried until requestLocation runs again.
		locatePending = false;
		BDSdkLocationVo locationVo = (BDSdkLocationVo) data;
		if (locationVo.isSuccess() && !SWVerificationUtil.isEmpty(locationVo.getCity())) {
			String city = locationVo.getCity();
			if (city.endsWith("市")) city = city.substring(0, city.length() - 1);
			Logger.info("定位成功，所在城市：" + city);
			queryWeather(city);
		} else {
			Logger.debug("定位失败");
		}
	}
	
	@Override
	public void onDestroy() {
		Logger.info("WeatherInfoService destroy");
		SWApplication.getInstance().valueObservable.deleteObserver(this);
		super.onDestroy();
	}
	
	
	private void requestLocation() {
		// Set before the request is issued, so a location published during the call is not
		// ignored.
		locatePending = true;
		LocationHelper locationHelper = new LocationHelper();
		locationHelper.requestLocation();
	}
	
	@SuppressWarnings("unchecked")
	private void queryWeather(String city) {
		QueryWeatherInfoParam param = new QueryWeatherInfoParam();
		param.setCITYNAME(city);
		// The signature is the MD5 of the city name followed by a fixed suffix, so it changes with
		// the city.
		param.setSIGN(FileMd5Util.md5(city + "YOUR_SIGN_SALT"));
		
		// The handler holds this service weakly and receives the task's Message under
		// QUERY_WEATHER_INFO_ID.
		TaskConfig config = new TaskConfig(QUERY_WEATHER_INFO_ID, new WeatherResultHandler(this));
		HashMap<String, String> data = new HashMap<String, String>();
		// The form has two fields: method names the remote operation and input holds the parameter
		// object as JSON.
		data.put("method", "queryWeatherInfo");
		if (param != null) {
			data.put("input", new Gson().toJson(param));
		}
		config.data = data;
		config.showDialog = false;
		WeatherQueryTask task = new WeatherQueryTask(this, config);
		// Runs on the shared thread pool rather than the serial executor, so it does not wait
		// behind other AsyncTasks.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
	
	/**
	 * Called from WeatherResultHandler with the raw JSON of a successful reply. The raw text is
	 * cached and the parsed object is published, then the service stops, which ends this run.
	 */
	final void onWeatherResult(String result) {
		Logger.debug("天气预报查询结果");
		Logger.debug(result);
		//缓存天气
		WeatherInfoLoader.loadWeatherInfo(this, result);
		//通知观察者数据刷新
		WeatherInfoVo infoVo = JsonVoParser.getJsonObject(result, WeatherInfoVo.class);
		SWApplication.getInstance().valueObservable.publish(infoVo);
		stopSelf();
	}
}

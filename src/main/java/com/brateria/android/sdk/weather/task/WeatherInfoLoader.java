/*
 * Writes and reads the raw weather reply in the app cache under the key that SWCommonNative.d4
 * returns for weatherInfo. Writing runs a CacheWriteTask with no callback. Reading runs a
 * CacheReadTask given the caller's ResultCallback and WEATHER_INFO_ID. Both run on the AsyncTask
 * thread pool and return without waiting.
 */
package com.brateria.android.sdk.weather.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.common.cache.CacheReadTask;
import com.brateria.icomm.common.cache.CacheWriteTask;
import com.brateria.icomm.common.callback.ResultCallback;

public class WeatherInfoLoader {

	public static final int WEATHER_INFO_ID = "weatherInfo".hashCode();
	
	public static void loadWeatherInfo(Context context, String weatherInfo) {
		CacheWriteTask task = new CacheWriteTask(context, null);
		task.setParams(SWCommonNative.d4("weatherInfo"), weatherInfo);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
	public static void loadWeatherInfoWithCallback(Context context, ResultCallback callback) {
		CacheReadTask task = new CacheReadTask(callback, context);
		task.setParams(SWCommonNative.d4("weatherInfo"), WEATHER_INFO_ID);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
}

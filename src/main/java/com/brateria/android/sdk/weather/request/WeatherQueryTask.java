/*
 * Background task that posts the weather request form and turns the reply into a Message carrying
 * the task's TaskConfig. Success sets silent to true with the raw JSON in extra. Every failure
 * sets silent to false and a tag code, and WeatherResultHandler uses silent to choose between
 * delivering the result and stopping the service.
 */
package com.brateria.android.sdk.weather.request;

import android.content.Context;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.android.toolkit.task.DialogTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherQueryTask extends DialogTask {

	public WeatherQueryTask(Context context, TaskConfig config) {
		super(context, config);
	}
	
	@Override
	protected Message processConfig(TaskConfig config) {
		//1、执行网络连接
		WeatherHttpRequest httpRequest = new WeatherHttpRequest();
		// The URL comes from the icomm.weatherUrl system property first, then the
		// ICOMM_WEATHER_URL environment variable, then the local default.
		String url = System.getProperty("icomm.weatherUrl", System.getenv().getOrDefault("ICOMM_WEATHER_URL", "http://127.0.0.1:18300/supply-multiservices/weather.do"));
		String responseContent = httpRequest.post(url, (HashMap<String, String>)config.data);
		Logger.debug("天气预报查询结果：" + responseContent);
		
		//2、处理返回结果
		Message msg = Message.obtain();
		msg.what = this.config.messageType;
		// The client reports a timeout with this literal string instead of a body, so it is
		// checked before any JSON parsing.
		if ("timeoutException".equals(responseContent)) {
			this.config.silent = false;
			this.config.tag = "000100";//超时
			msg.obj = this.config;
		} else {
			try {
				JSONObject jsonObj = new JSONObject(responseContent);
				String responseCode = jsonObj.getString("RESPONSECODE");
				if (responseCode != null) {
					if (responseCode.equals("000000")) {
						this.config.extra = responseContent;
						this.config.silent = true;
						msg.obj = this.config;
					} else {
						// Any code other than 000000 counts as an error: the code becomes the tag
						// and the server's RESPONSECONTENT text goes into extra.
						String responsecontent = jsonObj.getString("RESPONSECONTENT");
						this.config.tag = responseCode;
						this.config.extra = responsecontent;
						this.config.silent = false;
					}
				} else {
					this.config.tag = "-000001";
					this.config.silent = false;
				}
			} catch (JSONException e) {
				// A body that is not JSON, or that lacks RESPONSECODE so that getString throws,
				// ends here with tag -000001.
				e.printStackTrace();
				Logger.debug("result is not json object");
				this.config.tag = "-000001";
				this.config.silent = false;
			} catch (Exception e) {
				e.printStackTrace();
				this.config.tag = "-000001";
				this.config.silent = false;
			}
			// Every path except the timeout attaches config here, including the error branches
			// that did not set it themselves.
			msg.obj = this.config;
		}
		return msg;
	}
}

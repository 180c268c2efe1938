/*
 * Configures the JSON HTTP client that RequestTask uses. The base URL comes from ServerUrls. Every
 * connection gets a fixed set of headers describing the client, device, location, login state and
 * device ids before it is sent. getCookie returns null, saveCookie discards its argument, and
 * prepareParams leaves the parameters as they are. The headers are logged once they are all set,
 * with the access token masked.
 */
package com.brateria.icomm.common.net;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.http.AbstractJsonHttpClient;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.config.AppConfig;
import com.brateria.icomm.common.preferences.AppPreferences;

import java.net.HttpURLConnection;

public class ICommRequest extends AbstractJsonHttpClient {

	protected String getBaseUrl() {
		return ServerUrls.getApiBaseUrl();
	}

	protected String getCookie() {
		return null;
	}

	protected void saveCookie(String cookie) {
		
	}

	@Override
	protected void prepareParams(String params) {
	}

	@Override
	protected void prepareConnection(HttpURLConnection connection) {
		ICommApplication app = (ICommApplication) ICommApplication.getInstance();
		
		connection.addRequestProperty("Connection", "Keep-alive");
		connection.addRequestProperty("channelId", AppPreferences.getPushChannelId(ICommApplication.getInstance()
                .getApplicationContext()));
		connection.addRequestProperty("channelCode", app.getMetaDataString("channelCode"));
		connection.addRequestProperty("clientType", "1");
		connection.addRequestProperty("phoneSystem", "A");
		connection.addRequestProperty("deviceName", "Android phone");
		connection.addRequestProperty("deviceMfr", app.getDeviceInfo().manufacturer);
		connection.addRequestProperty("deviceModel", app.getDeviceInfo().model);
		connection.addRequestProperty("provider", app.getDeviceInfo().provider);
		connection.addRequestProperty("height", app.getDeviceInfo().screenHeight);
		connection.addRequestProperty("width", app.getDeviceInfo().screenWidth);
		connection.addRequestProperty("osName", app.getDeviceInfo().systemType);
		connection.addRequestProperty("osVersion", app.getDeviceInfo().systemVersion);
		connection.addRequestProperty("clientVersion", app.getDeviceInfo().appVersion);
		connection.addRequestProperty("longitude", app.longitude);
		connection.addRequestProperty("latitude", app.latitude);

		// With no logged-in user both headers are still sent as empty strings, so the same header
		// names appear either way.
		if (app.userInfo != null) {
			connection.addRequestProperty("accessToken", app.userInfo.getAccessToken());
			connection.addRequestProperty("userId", "" + app.userInfo.getUserId());
		} else {
			connection.addRequestProperty("accessToken", "");
			connection.addRequestProperty("userId", "");
		}

		// versionState takes AppConfig.channelId, not the push channel id already sent as
		// channelId.
		connection.addRequestProperty("versionState", AppConfig.channelId);
		
		String uuid=app.getUuid();
        connection.addRequestProperty("deviceNo", uuid);
        // newDeviceNo carries the device info's newUuid only when the current uuid differs from
        // the stored device uuid; otherwise it is sent empty.
        if(!uuid.equals(app.getDeviceUuid())){
            connection.addRequestProperty("newDeviceNo", app.getDeviceInfo().newUuid);
        }else{
            connection.addRequestProperty("newDeviceNo", "");
        }
		
		// Print request headers into log
        Logger.info("=========================HTTP POST HEADERS=========================");

        // Runs after every header has been added, so the log shows the full set.
        for (String key : connection.getRequestProperties().keySet()) {
            // the access token is never written to the log
            String value = "accessToken".equals(key) ? "***" : connection.getRequestProperty(key);
            Logger.info(key + "=" + value);
        }

        Logger.info("=========================HTTP POST HEADERS=========================");
		
	}

}

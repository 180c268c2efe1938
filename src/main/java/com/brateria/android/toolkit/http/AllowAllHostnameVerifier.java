package com.brateria.android.toolkit.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import com.brateria.android.toolkit.log.Logger;

/**
 * @Title: AllowAllHostnameVerifier.java
 * @Package com.brateria.android.toolkit.http
 * @Description: 内部类。实现HttpsURLConnection 的 HostnameVerifier
 */
class AllowAllHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String hostname, SSLSession session) {
		Logger.log("++++++++++++++++++++++++++++++++++++++++");
		return true;
	}
}

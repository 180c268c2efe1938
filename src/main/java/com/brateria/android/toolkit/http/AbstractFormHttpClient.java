/*
 * Sends form-encoded POST requests over HTTP or HTTPS and returns the response body as a string.
 * post hands off to doPostForm, which opens the connection and, for https URLs, installs a socket
 * factory from SslSocketFactoryProvider built with the name from getCertAsset. It then applies
 * timeouts and subclass settings through setupConnection and writes the body built by
 * encodeParams. Subclasses supply two hooks: prepareConnection adjusts the connection, and
 * prepareParams can edit the map before it is encoded. A timeout returns the literal
 * "timeoutException"; other failures or non-200 responses return whatever text was read, often an
 * empty string.
 */
package com.brateria.android.toolkit.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import com.brateria.android.toolkit.log.Logger;

/**
 * @Title: AbstractFormHttpClient.java
 * @Package com.brateria.android.toolkit.http
 * @Description: 用于表单形式参数传递
 */
public abstract class AbstractFormHttpClient {

	protected int port = 443;
	/**
	 * In milliseconds, so 30 000 ms, used as both the connect and the read timeout.
	 */
	private int timeout = 30 * 1000;

	/**
	 * 获取平台管理的证书名称
	 * 
	 * 子类需要重写该方法，返回应用自管理的证书的名称
	 */
	protected String getCertAsset() {
		// The default gives no asset name, and that value is passed as is to
		// SslSocketFactoryProvider.create for https URLs.
		return null;
	}

	/**
	 * Called from setupConnection after the timeouts are set but before doOutput, caching and the
	 * POST method are set, so those POST settings win over anything set here.
	 */
	protected abstract void prepareConnection(HttpURLConnection connection);

	/**
	 * Runs at the start of encodeParams on the caller's own map, so entries it adds or removes go
	 * into the body and stay in the caller's map afterwards.
	 */
	protected abstract void prepareParams(HashMap<String, String> params);

	/**
	 * http/https post
	 */
	private String doPostForm(String url, HashMap<String, String> params) {
		StringBuffer stringBuffer = new StringBuffer();
		HttpURLConnection httpURLConnection = null;
		try {
			URL httpUrl = new URL(url);
			httpURLConnection = (HttpURLConnection) httpUrl.openConnection();

			if ("https".equals(httpUrl.getProtocol())) {
				HttpsURLConnection connection = (HttpsURLConnection) httpURLConnection;
				connection.setSSLSocketFactory(SslSocketFactoryProvider.create(getCertAsset()));
			}
			setupConnection(httpURLConnection, 1);
			httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded".replaceAll("\\s", ""));

			String encodedParams = encodeParams(params);
			Logger.log("param is : " + encodedParams);

			DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
			// Uses the platform default charset; values are already percent-encoded, but keys are
			// written as given.
			dataOutputStream.write(encodedParams.getBytes());
			dataOutputStream.flush();
			dataOutputStream.close();

			// Only a 200 response is read; any other status returns an empty string, and the error
			// stream is not read.
			if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
				InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String currentLine = null;
				// readLine drops line terminators, so a body of "a\nb" comes back as "ab".
				while ((currentLine = bufferedReader.readLine()) != null) {
					stringBuffer.append(currentLine);
				}
				bufferedReader.close();
				inputStreamReader.close();
			}
		} catch (SocketTimeoutException e) {
			return "timeoutException";
		} catch (Exception e) {
			// Malformed URLs, I/O and TLS errors end up here and return whatever was appended so
			// far; finally still disconnects.
			e.printStackTrace();
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}

		return stringBuffer.toString();
	}

	/**
	 * 调用表单形式post方式
	 * 
	 * @param url
	 *            提交地址
	 * @param params
	 *            表单域类别及参数，使用HashMap<String, String>方式
	 */
	public String post(String url, HashMap<String, String> params) {
		return doPostForm(url, params);
	}

	private void setupConnection(HttpURLConnection httpURLConnection, int requestMethod) throws ProtocolException {
		if (httpURLConnection != null) {
			// 设置连接超时时间
			httpURLConnection.setConnectTimeout(timeout);
			// 设置读取超时时间
			httpURLConnection.setReadTimeout(timeout);

			// 子类实现该方法
			prepareConnection(httpURLConnection);

			// Only code 1 turns on output and sets POST; any other value keeps the connection's
			// default method.
			switch (requestMethod) {
			case 1:
				httpURLConnection.setDoOutput(true);
				httpURLConnection.setDoInput(true);
				httpURLConnection.setUseCaches(false);
				httpURLConnection.setRequestMethod("POST");
				break;
			default:
				break;
			}
		}
	}

	private String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
		prepareParams(params);
		StringBuffer valueStringBuffer = new StringBuffer();
		Set<String> keySet = params.keySet();
		// HashMap order decides the field order in the body. For example, {"a":"x y","b":"1"}
		// encodes as a=x+y&b=1 in some order. A null value makes URLEncoder.encode throw, and
		// doPostForm catches that.
		for (String key : keySet) {
			valueStringBuffer.append(key).append("=");
			valueStringBuffer.append(URLEncoder.encode(params.get(key), "UTF-8"));
			valueStringBuffer.append("&");
		}

		// Removes the trailing '&'; an empty map gives an empty body.
		if (valueStringBuffer.length() > 0) {
			valueStringBuffer.deleteCharAt(valueStringBuffer.length() - 1);
		}
		return valueStringBuffer.toString();
	}
}

/*
 * Sends a JSON string as a POST body and returns the response text. post uses plain HTTP and
 * postSecure uses HTTPS. Both paths set timeouts and subclass settings through setupConnection,
 * pass the string to prepareParams, write it, and read the body from the input stream on 200 or
 * from the error stream otherwise. Only the HTTPS path installs a socket factory from
 * SslSocketFactoryProvider, logs every response header and stores the Set-Cookie header in the
 * shared cookie field. That field is overwritten on every secure call. A timeout returns
 * "timeoutException", and other failures return whatever text was read.
 */
package com.brateria.android.toolkit.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.brateria.android.toolkit.log.Logger;

/**
 * @Title: AbstractJsonHttpClient.java
 * @Package com.brateria.android.toolkit.http
 * @Description: 用于Json参数传递
 */
public abstract class AbstractJsonHttpClient {
	/**
	 * Written by storeCookies after each postSecure request; it becomes null when the latest
	 * response carried no header under the exact key "Set-Cookie".
	 */
	protected String cookie;

	protected int port = 443;
	/**
	 * Milliseconds, used for both connect and read.
	 */
	private int timeout = 30 * 1000;

	/**
	 * 获取平台管理的证书名称
	 * 
	 * 子类需要重写该方法，返回应用自管理的证书的名称
	 */
	protected String getCertAsset() {
		return null;
	}

	protected abstract void prepareConnection(HttpURLConnection connection);

	/**
	 * Gets the body just before it is sent; Java strings cannot be changed in place, so the bytes
	 * written are always the caller's params.
	 */
	protected abstract void prepareParams(String params);

	/**
	 * http post
	 */
	private String postHttp(String url, String params) {
		StringBuffer stringBuffer = new StringBuffer();
		HttpURLConnection httpURLConnection = null;
		try {
			URL postUrl = new URL(url);
			httpURLConnection = (HttpURLConnection) postUrl.openConnection();
			setupConnection(httpURLConnection, 1);
			httpURLConnection.setRequestProperty("Content-Type", "application/json".replaceAll("\\s", ""));

			prepareParams(params);
			Logger.log("param is : " + params);

			DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
			// Encoded with the platform default charset.
			dataOutputStream.write(params.getBytes());
			dataOutputStream.flush();
			dataOutputStream.close();

			// Blocks until the server's status line arrives, and sends the request first if it has
			// not gone out yet.
			int responseCode = httpURLConnection.getResponseCode();
			Logger.log("responseCode is : " + responseCode);
			if (HttpURLConnection.HTTP_OK == responseCode) {
				InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String currentLine = null;
				while ((currentLine = bufferedReader.readLine()) != null) {
					stringBuffer.append(currentLine);
				}
				bufferedReader.close();
				inputStreamReader.close();
			} else {
				// getErrorStream can return null when the server sent no error body;
				// InputStreamReader then throws NullPointerException, which the generic catch
				// turns into an empty result.
				InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getErrorStream());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String currentLine = null;
				while ((currentLine = bufferedReader.readLine()) != null) {
					stringBuffer.append(currentLine);
				}
				bufferedReader.close();
				inputStreamReader.close();
			}
		} catch (SocketTimeoutException e) {
			// Sentinel string for connect or read timeouts; the finally block still disconnects.
			return "timeoutException";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}

		return stringBuffer.toString();
	}

	/**
	 * https post
	 */
	private String postHttps(String url, String params) {
		StringBuffer stringBuffer = new StringBuffer();
		HttpsURLConnection httpsURLConnection = null;
		try {
			URL postUrl = new URL(url);

			// The cast requires an https URL; an http URL throws ClassCastException, which is
			// caught below and gives an empty string.
			httpsURLConnection = (HttpsURLConnection) postUrl.openConnection();

			// 设置自定义证书
			httpsURLConnection.setSSLSocketFactory(SslSocketFactoryProvider.create(getCertAsset()));
			setupConnection(httpsURLConnection, 1);
			httpsURLConnection.setRequestProperty("Content-Type", "application/json".replaceAll("\\s", ""));

			prepareParams(params);
			Logger.log("param is : " + params);

			DataOutputStream dataOutputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
			dataOutputStream.write(params.getBytes());
			dataOutputStream.flush();
			dataOutputStream.close();

			// 输出头部信息
			logHeaders(httpsURLConnection);

			// Runs before the status check, so the cookie is replaced even on error responses.
			storeCookies(httpsURLConnection);

			int responseCode = httpsURLConnection.getResponseCode();
			Logger.log("responseCode is : " + responseCode);
			if (HttpURLConnection.HTTP_OK == responseCode) {
				InputStreamReader inputStreamReader = new InputStreamReader(httpsURLConnection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String currentLine = null;
				while ((currentLine = bufferedReader.readLine()) != null) {
					stringBuffer.append(currentLine);
				}
				bufferedReader.close();
				inputStreamReader.close();
			} else {
				InputStreamReader inputStreamReader = new InputStreamReader(httpsURLConnection.getErrorStream());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String currentLine = null;
				while ((currentLine = bufferedReader.readLine()) != null) {
					stringBuffer.append(currentLine);
				}
				bufferedReader.close();
				inputStreamReader.close();
			}
		} catch (SocketTimeoutException e) {
			return "timeoutException";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpsURLConnection != null) {
				httpsURLConnection.disconnect();
			}
		}

		return stringBuffer.toString();
	}

	/**
	 * 调用平台http post方式
	 * 
	 * @param url
	 *            提交地址
	 * @param params
	 *            参数
	 */
	public String post(String url, String params) {
		// No socket factory, header logging or cookie capture on this path.
		return postHttp(url, params);
	}

	/**
	 * 调用平台https post方式
	 * 
	 * @param url
	 *            提交地址
	 * @param params
	 *            参数
	 */
	public String postSecure(String url, String params) {
		return postHttps(url, params);
	}

	private void setupConnection(HttpURLConnection httpURLConnection, int requestMethod) throws ProtocolException {
		if (httpURLConnection != null) {
			// 设置连接超时时间
			httpURLConnection.setConnectTimeout(timeout);
			// 设置读取超时时间
			httpURLConnection.setReadTimeout(timeout);

			// 子类实现该方法
			prepareConnection(httpURLConnection);

			// Only code 1 makes this a POST with output enabled.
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

	/**
	 * 存储cookies
	 */
	protected void storeCookies(HttpURLConnection httpsURLConnection) {
		Map<String, String> headers = collectHeaders(httpsURLConnection);

		// collectHeaders keeps the last value per key, so with two Set-Cookie headers only the
		// later one is stored. The lookup is case-sensitive, so a server sending "set-cookie"
		// leaves cookie null.
		cookie = headers.get("Set-Cookie");
		headers.clear();
	}

	/**
	 * 打印返回的头部信息
	 */
	private static void logHeaders(HttpURLConnection httpsURLConnection) {
		Map<String, String> headers = collectHeaders(httpsURLConnection);
		Logger.log("===========================================");
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			// HttpURLConnection usually reports the status line at index 0 with a null key, so it
			// is logged without a prefix.
			String prefix = (entry.getKey() != null ? (entry.getKey() + ":") : "");
			Logger.log(prefix + entry.getValue());
		}
		Logger.log("===========================================");
	}

	private static Map<String, String> collectHeaders(HttpURLConnection httpsURLConnection) {
		Map<String, String> headers = new LinkedHashMap<String, String>();
		int headerIndex = 0;
		// Walks header indexes until getHeaderField returns null. Repeated keys overwrite earlier
		// values, while the LinkedHashMap keeps each key where it first appeared.
		while (true) {
			String field = httpsURLConnection.getHeaderField(headerIndex);
			if (null == field) {
				break;
			}
			headers.put(httpsURLConnection.getHeaderFieldKey(headerIndex), field);
			headerIndex++;
		}
		return headers;
	}
}

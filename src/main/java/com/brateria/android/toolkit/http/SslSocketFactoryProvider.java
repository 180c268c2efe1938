package com.brateria.android.toolkit.http;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * @Description: 提供使用 PinnedCertTrustManager 校验服务端证书的 SSLSocketFactory
 */
public class SslSocketFactoryProvider {
	/** 应用自管理证书在 assets 中的路径，为空时不校验 */
	static String certAssetPath;

	public static SSLSocketFactory create(String certAsset) throws Exception {
		certAssetPath = certAsset;
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] { new PinnedCertTrustManager() }, null);
		return context.getSocketFactory();
	}
}

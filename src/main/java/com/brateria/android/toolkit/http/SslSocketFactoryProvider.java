package com.brateria.android.toolkit.http;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * @Description: 提供使用 PinnedCertTrustManager 校验服务端证书的 SSLSocketFactory
 */
public class SslSocketFactoryProvider {
	/** 应用自管理证书在 assets 中的路径，为空时按系统信任的证书校验 */
	static String certAssetPath;
	/** 只建一次：信任管理器在握手时才读取 certAssetPath */
	private static SSLSocketFactory factory;

	public static synchronized SSLSocketFactory create(String certAsset) throws Exception {
		certAssetPath = certAsset;
		if (factory == null) {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new PinnedCertTrustManager() }, null);
			factory = context.getSocketFactory();
		}
		return factory;
	}
}

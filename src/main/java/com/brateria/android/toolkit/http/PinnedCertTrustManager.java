/*
 * Decides whether a server's certificate chain is accepted during a TLS handshake. When
 * SslSocketFactoryProvider.certAssetPath names an asset, the certificate in that app asset must
 * equal one certificate in the chain. Otherwise the platform's default trust manager, built on the
 * system key store, makes the decision.
 */
package com.brateria.android.toolkit.http;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.application.SWApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @Title: PinnedCertTrustManager.java
 * @Package com.brateria.android.toolkit.http
 * @Description: 内部类。实现X509TrustManager 的 TrustManager
 */
class PinnedCertTrustManager implements X509TrustManager {
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// The static path is shared with SslSocketFactoryProvider and read on every check.
		if (!SWVerificationUtil.isEmpty(SslSocketFactoryProvider.certAssetPath)) {
			try {
				InputStream in = SWApplication.getInstance().getApplicationContext().getAssets()
						.open(SslSocketFactoryProvider.certAssetPath);
				CertificateFactory factory = CertificateFactory.getInstance("X.509");
				Certificate ca = factory.generateCertificate(in);
				in.close();

				for (int i = 0; i < chain.length; i++) {
					// Certificate.equals compares encoded bytes, and a match anywhere in the chain
					// (leaf, intermediate or root) accepts it.
					if (ca.equals(chain[i])) {
						return;
					}
				}
			} catch (IOException e) {
				// A missing or unreadable asset is printed, then falls through to the throw, so
				// the handshake fails.
				e.printStackTrace();
			}

			throw new CertificateException();
		} else {
			// 未指定证书时按系统信任的证书校验
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore initializes the factory with the system default trust store.
				tmf.init((KeyStore) null);
				((X509TrustManager) tmf.getTrustManagers()[0]).checkServerTrusted(chain, authType);
			} catch (NoSuchAlgorithmException | KeyStoreException e) {
				// Wrapped so callers only ever see CertificateException.
				throw new CertificateException(e);
			}
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}

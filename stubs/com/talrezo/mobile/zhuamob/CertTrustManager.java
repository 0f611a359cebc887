/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts what the platform's trust store trusts and nothing more (a run may name its own store
 * through javax.net.ssl.trustStore).
 */
final class CertTrustManager implements X509TrustManager {

	private final X509TrustManager platform;

	CertTrustManager(StatisticsSender sender) {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			for (TrustManager tm : factory.getTrustManagers())
				if (tm instanceof X509TrustManager)
					found = (X509TrustManager) tm;
			platform = found;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return platform.getAcceptedIssuers();
	}
}

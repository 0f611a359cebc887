/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** Accepts a host only when the server's certificate names it. */
final class HostVerifier implements HostnameVerifier {

	HostVerifier(StatisticsSender sender) {
	}

	public boolean verify(String hostname, SSLSession session) {
		try {
			Certificate[] chain = session.getPeerCertificates();
			if (chain.length == 0 || !(chain[0] instanceof X509Certificate))
				return false;
			java.util.Collection<List<?>> names = ((X509Certificate) chain[0]).getSubjectAlternativeNames();
			if (names == null)
				return false;
			for (List<?> name : names)
				if (Integer.valueOf(2).equals(name.get(0)) && hostname.equalsIgnoreCase(String.valueOf(name.get(1))))
					return true;
		} catch (SSLPeerUnverifiedException e) {
			return false;
		} catch (java.security.cert.CertificateParsingException e) {
			return false;
		}
		return false;
	}
}

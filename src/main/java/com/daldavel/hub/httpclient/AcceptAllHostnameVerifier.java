/*
 * Answers each hostname check by handing the hostname and SSL session to HttpsURLConnection's
 * current default verifier and returning whatever it decides.
 */
package com.daldavel.hub.httpclient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}

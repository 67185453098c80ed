package com.quaviro.fcrc.http;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Hands out the HTTP client every screen uses. The standard system properties http.proxyHost
 * and http.proxyPort, read on every call, send its requests through a proxy.
 */
public class HttpClientUtil {

	public static AsyncHttpClient getClient() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(Config.TIMEOUT);
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (host != null && port != null) {
			client.setProxy(host, Integer.parseInt(port));
		}
		return client;
	}
}

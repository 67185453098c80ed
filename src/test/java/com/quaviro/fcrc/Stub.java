package com.quaviro.fcrc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import recruitapi.RecruitApi;

/** Starts the API stand-in for a test class and waits on the main looper for its replies. */
final class Stub {
	private Stub() {
	}

	/** A fresh stub, with the app's proxy setting pointed at it. */
	static RecruitApi start() {
		RecruitApi api = RecruitApi.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(api.port()));
		return api;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the stub's reply");
			}
			Thread.sleep(20);
		}
	}
}

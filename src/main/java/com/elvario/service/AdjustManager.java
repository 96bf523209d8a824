/*
 * Keeps one shared instance, created on first use, that wraps each given event token in an
 * AdjustEvent and passes it to the Adjust SDK.
 */
package com.elvario.service;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Sends Adjust events by their tokens.
 */
public class AdjustManager {
	private static AdjustManager adjustManager;

	public static AdjustManager getInstance() {
		if (adjustManager == null) {
			adjustManager = new AdjustManager();
		}
		return adjustManager;
	}

	public void onEvent(String token) {
		Adjust.trackEvent(new AdjustEvent(token));
	}
}

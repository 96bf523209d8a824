/*
 * Loads assets/config.properties once, when getInstance first builds the instance, and returns its
 * values as strings.
 */
package com.elvario.service;

import android.util.Log;

import com.hippogames.towerheros.AppActivity;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the game's settings from assets/config.properties on first use.
 */
public class PropertyService {
	private static final String FILE = "config.properties";
	private static PropertyService propertyService;
	private final Properties properties = new Properties();

	public static PropertyService getInstance() {
		if (propertyService == null) {
			propertyService = new PropertyService();
		}
		return propertyService;
	}

	private PropertyService() {
		// AppActivity.activity must be set before the first getInstance call. If the file cannot
		// be read, the error is logged and the settings stay empty, so every key returns "".
		try (InputStream in = AppActivity.activity.getAssets().open(FILE)) {
			properties.load(in);
		} catch (Exception e) {
			Log.e("PropertyService", "can not read " + FILE, e);
		}
	}

	/**
	 * Returns "" for a missing key.
	 */
	public String getProperty(String key) {
		return properties.getProperty(key, "");
	}
}

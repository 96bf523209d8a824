/*
 * Stand-in for Facebook's app events logger (stubs/): newLogger reads the Facebook app id
 * (com.facebook.sdk.ApplicationId) from the manifest, as the real SDK does at its start. A logger
 * with an app id records each event, as "name {key=value}", in events instead of sending it to
 * Facebook; one without records nothing.
 */
package com.facebook.appevents;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    private final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return new AppEventsLogger(metaData == null ? null : metaData.getString("com.facebook.sdk.ApplicationId"));
        } catch (PackageManager.NameNotFoundException e) {
            return new AppEventsLogger(null);
        }
    }

    public void logEvent(String eventName, Bundle parameters) {
        if (applicationId == null) {
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        for (String key : parameters.keySet()) {
            params.put(key, parameters.get(key));
        }
        events.add(eventName + " " + params);
    }
}

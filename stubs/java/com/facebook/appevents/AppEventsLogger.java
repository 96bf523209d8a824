/*
 * Stand-in for Facebook's app events logger (stubs/): it records each event, as
 * "name {key=value}", in events instead of sending it to Facebook.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        TreeMap<String, Object> params = new TreeMap<>();
        for (String key : parameters.keySet()) {
            params.put(key, parameters.get(key));
        }
        events.add(eventName + " " + params);
    }
}

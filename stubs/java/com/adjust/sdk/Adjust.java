/*
 * Stand-in for the Adjust SDK (stubs/): once onCreate has started it, it records the token of each
 * tracked event in trackedTokens instead of sending it to Adjust; an event tracked before is
 * dropped. It sends nothing, so resuming and pausing the session change nothing here.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static final List<String> trackedTokens = new ArrayList<>();
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null) {
            trackedTokens.add(event.eventToken);
        }
    }
}

/*
 * Stand-in for the Adjust SDK (stubs/): it records the token of each tracked event in
 * trackedTokens instead of sending it to Adjust.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static final List<String> trackedTokens = new ArrayList<>();

    public static void trackEvent(AdjustEvent event) {
        trackedTokens.add(event.eventToken);
    }
}

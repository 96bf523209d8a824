/*
 * Stand-in for Adjust's event (stubs/): an event token, as the Adjust dashboard names it.
 */
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}

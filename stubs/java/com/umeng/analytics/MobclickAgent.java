/*
 * Stand-in for Umeng's analytics agent (stubs/): it records each call, as "name(arg, arg)", in
 * calls instead of sending it to Umeng's servers.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    public static final List<String> calls = new ArrayList<>();

    public static void onKillProcess(Context context) {
        calls.add("onKillProcess()");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        calls.add("onEventValue(" + eventId + ", " + new TreeMap<>(map) + ", " + du + ")");
    }

    public static void onPageStart(String page) {
        calls.add("onPageStart(" + page + ")");
    }

    public static void onPageEnd(String page) {
        calls.add("onPageEnd(" + page + ")");
    }
}

/*
 * Stand-in for Umeng's analytics agent (stubs/): it records each call, as "name(arg, arg)", in
 * calls instead of sending it to Umeng's servers, once UMGameAgent.init has read the app key from
 * the manifest, and nothing before.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    public static final List<String> calls = new ArrayList<>();
    /** Stand-in only: the UMENG_APPKEY that UMGameAgent.init read; null until then. */
    public static String appKey;

    public static void onKillProcess(Context context) {
        record("onKillProcess()");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        record("onEventValue(" + eventId + ", " + new TreeMap<>(map) + ", " + du + ")");
    }

    public static void onPageStart(String page) {
        record("onPageStart(" + page + ")");
    }

    public static void onPageEnd(String page) {
        record("onPageEnd(" + page + ")");
    }

    private static void record(String call) {
        if (appKey != null) {
            calls.add(call);
        }
    }
}

/*
 * Stand-in for Umeng's game analytics agent (stubs/): init reads the app key (UMENG_APPKEY) from
 * the manifest, as the real SDK does at its start. From then on it records each call, as
 * "name(arg, arg)", in calls instead of sending it to Umeng's servers; before, it records nothing.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UMGameAgent {
    public static final List<String> calls = new ArrayList<>();

    public static void init(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            MobclickAgent.appKey = metaData == null ? null : metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            MobclickAgent.appKey = null;
        }
    }

    public static void onResume(Context context) {
        record("onResume()");
    }

    public static void onPause(Context context) {
        record("onPause()");
    }

    public static void startLevel(String level) {
        record("startLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        record("failLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        record("finishLevel(" + level + ")");
    }

    public static void pay(double money, double coin, int source) {
        record("pay(" + money + ", " + coin + ", " + source + ")");
    }

    public static void bonus(double coin, int trigger) {
        record("bonus(" + coin + ", " + trigger + ")");
    }

    public static void buy(String item, int number, double price) {
        record("buy(" + item + ", " + number + ", " + price + ")");
    }

    public static void setPlayerLevel(int level) {
        record("setPlayerLevel(" + level + ")");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("onEvent(" + eventId + ", " + new TreeMap<>(map) + ")");
    }

    private static void record(String call) {
        if (MobclickAgent.appKey != null) {
            calls.add(call);
        }
    }
}

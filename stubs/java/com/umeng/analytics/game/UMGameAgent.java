/*
 * Stand-in for Umeng's game analytics agent (stubs/): it records each call, as "name(arg, arg)",
 * in calls instead of sending it to Umeng's servers.
 */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UMGameAgent {
    public static final List<String> calls = new ArrayList<>();

    public static void startLevel(String level) {
        calls.add("startLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        calls.add("failLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        calls.add("finishLevel(" + level + ")");
    }

    public static void pay(double money, double coin, int source) {
        calls.add("pay(" + money + ", " + coin + ", " + source + ")");
    }

    public static void bonus(double coin, int trigger) {
        calls.add("bonus(" + coin + ", " + trigger + ")");
    }

    public static void buy(String item, int number, double price) {
        calls.add("buy(" + item + ", " + number + ", " + price + ")");
    }

    public static void setPlayerLevel(int level) {
        calls.add("setPlayerLevel(" + level + ")");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        calls.add("onEvent(" + eventId + ", " + new TreeMap<>(map) + ")");
    }
}

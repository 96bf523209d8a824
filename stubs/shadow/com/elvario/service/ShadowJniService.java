/*
 * Stand-in for the game's native (C++) side (stubs/): a Robolectric shadow of JniService's native
 * methods, named in robolectric.properties. Each call is recorded as "name(arg, arg)" in calls, in
 * the order made; tests clear it before each launch.
 */
package com.elvario.service;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(JniService.class)
public class ShadowJniService {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
    }

    /**
     * Like each method below, this only adds its name and arguments to calls, and Robolectric runs
     * it in place of the native method, so no C++ code runs.
     */
    @Implementation
    protected static void sendSkuDetails(String skuDetails) {
        record("sendSkuDetails", skuDetails);
    }

    @Implementation
    protected static void postScoreByGPSocre(int rType, int score) {
        record("postScoreByGPSocre", rType, score);
    }

    @Implementation
    protected static void sendPushData(String userData) {
        record("sendPushData", userData);
    }

    @Implementation
    protected static void httpResponseMsg(String response) {
        record("httpResponseMsg", response);
    }

    @Implementation
    protected static void sendFacebookUserData(String userData) {
        record("sendFacebookUserData", userData);
    }

    @Implementation
    protected static void shareSuccess() {
        record("shareSuccess");
    }

    @Implementation
    protected static void shareFail() {
        record("shareFail");
    }

    @Implementation
    protected static void paySuccess() {
        record("paySuccess");
    }

    @Implementation
    protected static void payFail() {
        record("payFail");
    }

    @Implementation
    protected static void initServiceEnd() {
        record("initServiceEnd");
    }

    @Implementation
    protected static void sendDeviceToken(String deviceToken) {
        record("sendDeviceToken", deviceToken);
    }

    @Implementation
    protected static void loginSuccess() {
        record("loginSuccess");
    }

    @Implementation
    protected static void loginFail() {
        record("loginFail");
    }

    @Implementation
    protected static String signData(Context context) {
        record("signData", context);
        // Gives the same fixed value for any context, where the native method's result comes from
        // the C++ code.
        return "";
    }

    @Implementation
    protected static void onVideoAdReward(int success, int num, String value) {
        record("onVideoAdReward", success, num, value);
    }
}

/*
 * Checks how JniService spreads game events across Umeng, Facebook and Firebase, how its lookups
 * answer, and how exitGame ends the process. Each test compares the string lists in which
 * UMGameAgent, MobclickAgent, AppEventsLogger and FirebaseAnalytics record their calls.
 * clearStartEvents empties the lists that launch has already filled. The lookup test relaunches
 * with a remote config value published, and the exit test turns System.exit into an exception it
 * can catch.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hippogames.towerheros.AppTestBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

public class JniServiceTest extends AppTestBase {

    @Before
    public void clearStartEvents() {
        // Launch has already logged into these shared lists, so emptying them means each assertion
        // sees only this test's calls.
        UMGameAgent.calls.clear();
        AppEventsLogger.events.clear();
        FirebaseAnalytics.events.clear();
    }

    @Test
    public void levelEventsReachUmengFacebookAndFirebase() {
        // Ids 1003, 1004 and 1005 become Umeng's start, fail and finish, plus the Facebook and
        // Firebase level events, with the string as the level; 1006 reaches none of the three.
        JniService.onEvent(1003, "5", 0);
        JniService.onEvent(1004, "6", 0);
        JniService.onEvent(1005, "7", 0);
        JniService.onEvent(1006, "8", 0);

        assertEquals(Arrays.asList("startLevel(5)", "failLevel(6)", "finishLevel(7)"),
                UMGameAgent.calls);
        assertEquals(Arrays.asList("fb_mobile_level_achieved {fb_level=5}", "fb_mobile_level_achieved {fb_level=6}",
                "fb_mobile_level_achieved {fb_level=7}"), AppEventsLogger.events);
        assertEquals(Arrays.asList("GA1003 {fb_level=5}", "GA1004 {fb_level=6}", "GA1005 {fb_level=7}"),
                FirebaseAnalytics.events);
    }

    @Test
    public void numericEventsParseTheirNumberAndAnEmptyOneSendsNothing() {
        // The string is parsed as a number for each id: for example, id 8 with "30" becomes
        // bonus(30.0, 8). Id 10 with "50" and id 12 with an empty string send nothing.
        JniService.onEvent(7, "20", 1);
        JniService.onEvent(8, "30", 2);
        JniService.onEvent(9, "40", 3);
        JniService.onEvent(10, "50", 4);
        JniService.onEvent(11, "12", 5);
        JniService.onEvent(12, "", 1);

        assertEquals(Arrays.asList("pay(7.0, 20.0, 2)", "bonus(30.0, 8)", "buy(9, 1, 40.0)", "setPlayerLevel(12)"),
                UMGameAgent.calls);
    }

    @Test
    public void newEventsCarryOneOrTwoPairsToAllThreeSdks() {
        // The string is read as key,value pairs, one or two of them; "level," without a value
        // gives an empty map, not a pair with an empty value.
        JniService.onEventNew(300, "level,5");
        JniService.onEventNew(301, "level,5,mode,hard");
        JniService.onEventNew(302, "level,");

        assertEquals(Arrays.asList("onEvent(300, {level=5})", "onEvent(301, {level=5, mode=hard})", "onEvent(302, {})"),
                UMGameAgent.calls);
        assertEquals(Arrays.asList("300 {level=5}", "301 {level=5, mode=hard}", "302 {}"), AppEventsLogger.events);
        assertEquals(Arrays.asList("GA300 {level=5}", "GA301 {level=5, mode=hard}", "GA302 {}"), FirebaseAnalytics.events);
    }

    @Test
    public void valueEventsAndPagesReachUmengAndFirebase() {
        // A value event splits its pairs the same way, so "coin" alone gives an empty map.
        // onUMPage goes only to Umeng, onPageStart to Umeng and Firebase, and onPageEnd only to
        // Umeng.
        JniService.onEventNewValue(400, 9, "coin,3,shop,main");
        JniService.onEventNewValue(401, 1, "coin");
        JniService.onUMPage(true, "menu");
        JniService.onUMPage(false, "menu");
        JniService.onPageStart("battle");
        JniService.onPageEnd("battle");

        assertEquals(Arrays.asList("onEventValue(400, {coin=3, shop=main}, 9)", "onEventValue(401, {}, 1)", "onPageStart(menu)",
                "onPageEnd(menu)", "onPageStart(battle)", "onPageEnd(battle)"), MobclickAgent.calls);
        assertEquals(Collections.singletonList("screen battle"), FirebaseAnalytics.events);
    }

    @Test
    public void lookupsAnswerFromTheManifestThePushTokenAndRemoteConfig() {
        // Published before relaunch because the activity fetches at startup, and cleared in
        // finally so that no other test sees the key.
        FirebaseRemoteConfig.published.put("bonus_rate", "3");
        try {
            relaunch();
        } finally {
            FirebaseRemoteConfig.published.clear();
        }

        assertEquals("googleplay", JniService.queryChannelId());
        assertEquals(12, JniService.getVersionCode());
        // The token must not be the string "null" and must equal the one Firebase hands out.
        assertNotEquals("null", JniService.queryDeviceToken());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), JniService.queryDeviceToken());
        assertEquals("3", JniService.getRemoteConfigStringValue("bonus_rate"));
        // A key with no value reads back as "0".
        assertEquals("0", JniService.getRemoteConfigStringValue("unset_key"));
    }

    @Test
    public void exitGameFlushesUmengAndFinishesBeforeTheProcessEnds() {
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException carrying the
        // status, so the test survives exitGame and can restore the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            JniService.exitGame();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // By the time exit is reached, Umeng has been told the process is being killed and the
        // activity is finishing.
        assertEquals(Collections.singletonList("onKillProcess()"), MobclickAgent.calls);
        assertTrue(activity.isFinishing());
    }
}

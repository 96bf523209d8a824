/*
 * Checks how interstitials (type 3) and rewarded videos (types 4 and 5) are chosen through
 * JniService.showAD. The network that served each call is read back from the havafill part of
 * onEventNew log lines, and what native was told is read from the onVideoAdReward calls. Failures
 * come from the static noFill sets on each ad class, which fillAgain resets after every test.
 * relaunch is called where a failure must already hold when the slots first load at launch.
 */
package com.elvario.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.elvario.service.JniService;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.hippogames.towerheros.AppTestBase;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** showAD 3 (interstitials), 4 and 5 (rewarded videos), and an Audience Network slot's load retry. */
public class FullScreenAdTest extends AppTestBase {
    @After
    public void fillAgain() {
        // All five switches are static; resetting them keeps one test's no-fill ids or rejected
        // rewards from reaching the next.
        AppLovinSdk.noFill.clear();
        UnityAds.noFill.clear();
        InterstitialAd.noFill.clear();
        RewardedVideoAd.noFill.clear();
        AppLovinIncentivizedInterstitial.rejectRewards = false;
    }

    private static void show(int type) {
        JniService.showAD(type, "p");
        idle();
    }

    /** The networks AdProxy picked, from its "havafill" events. */
    private static List<String> fills() {
        List<String> fills = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("onEventNew")) {
            int at = item.msg.indexOf("havafill,");
            // 9 is the length of "havafill,", so what stays is the network and slot, for example
            // "applovinAd ins1".
            if (at >= 0) fills.add(item.msg.substring(at + 9));
        }
        return fills;
    }

    private static List<String> rewards() {
        List<String> rewards = new ArrayList<>();
        for (String call : nativeCalls()) {
            // 15 is the length of "onVideoAdReward", so only the argument list stays, for example
            // "(1, 3, p)".
            if (call.startsWith("onVideoAdReward")) rewards.add(call.substring(15));
        }
        return rewards;
    }

    private static long count(String tag, String msg) {
        // Counts exact matches only, so a message with extra text is not counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void aClosedInterstitialIsReported() {
        show(3);
        assertEquals(List.of("applovinAd ins1"), fills());
        assertEquals(List.of("(1, 3, )"), rewards());
    }

    @Test
    public void interstitialsFollowTheWaterfallThenReportNoFill() {
        // Every slot's next load fails, so each call takes the next slot still loaded from launch.
        AppLovinSdk.noFill.addAll(List.of("YOUR_APPLOVIN_INTER1_ZONE_ID", "YOUR_APPLOVIN_INTER2_ZONE_ID",
                "YOUR_APPLOVIN_INTER4_ZONE_ID"));
        UnityAds.noFill.addAll(List.of("YOUR_UNITY_INTERSTITIAL1_PLACEMENT_ID", "YOUR_UNITY_INTERSTITIAL2_PLACEMENT_ID"));
        InterstitialAd.noFill.add("YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Seven calls against six slots: six calls each take a slot in the asserted order, and the
        // seventh finds none, which is reported with 2 as the first value instead of 1.
        for (int i = 0; i < 7; i++) show(3);
        assertEquals(List.of("applovinAd ins1", "unityAd ins1", "applovinAd ins2", "facebookAd ins",
                "applovinAd ins3", "unityAd ins2"), fills());
        // Here the AppLovin reports carry an empty last value, while the Unity and Facebook ones
        // carry the placement p.
        assertEquals(List.of("(1, 3, )", "(1, 3, p)", "(1, 3, )", "(1, 3, p)", "(1, 3, )", "(1, 3, p)",
                "(2, 3, p)"), rewards());
    }

    @Test
    public void aFinishedVideoIsRewarded() {
        show(4);
        assertEquals(List.of("facebookAd"), fills());
        assertEquals(List.of("(1, 4, p)"), rewards());
        // A finished video also tracks exactly one Adjust token.
        assertEquals(List.of("86tso8"), Adjust.trackedTokens);
    }

    @Test
    public void showAd4FallsBackToUnityThenShowsTheLoadingToast() {
        // Slots 1 and 3 fail before relaunch, so they stay empty from launch. Unity fails only
        // afterwards, so it loaded once and serves the first call but cannot reload, and the
        // second call gets the toast instead of a reward.
        RewardedVideoAd.noFill.addAll(List.of("YOUR_REWARDED_PLACEMENT_ID_1", "YOUR_REWARDED_PLACEMENT_ID_3"));
        relaunch();
        UnityAds.noFill.add("YOUR_UNITY_REWARDED_PLACEMENT_ID");
        show(4);
        assertEquals(List.of("unityAd"), fills());
        assertEquals(List.of("(1, 4, p)"), rewards());
        show(4);
        assertEquals("Loading video\u2026\u2026", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rewards().size());
    }

    @Test
    public void showAd5FollowsItsWaterfall() {
        // Facebook slots 4 and 5 load at launch but cannot reload, so three calls take 4, then 5,
        // then AppLovin's first rewarded slot.
        RewardedVideoAd.noFill.addAll(List.of("YOUR_REWARDED_PLACEMENT_ID_4", "YOUR_REWARDED_PLACEMENT_ID_5"));
        for (int i = 0; i < 3; i++) show(5);
        assertEquals(List.of("facebookAd RewardVideo4", "facebookAd RewardVideo5", "applovinAd RewardVideo1"), fills());
        assertEquals(List.of("(1, 4, p)", "(1, 4, p)", "(1, 4, )"), rewards());
    }

    @Test
    public void aRejectedAppLovinRewardStillReloadsItsSlot() {
        RewardedVideoAd.noFill.addAll(List.of("YOUR_REWARDED_PLACEMENT_ID_4", "YOUR_REWARDED_PLACEMENT_ID_5"));
        relaunch();
        // With rewards rejected, no onVideoAdReward is sent, but the slot still logs exactly one
        // more rewardvideoload event than before the call.
        AppLovinIncentivizedInterstitial.rejectRewards = true;
        long loads = count("onEventNew", "20005 value:rewardvideoload,applovinAd rewardedVideo1");
        show(5);
        assertEquals(List.of("applovinAd RewardVideo1"), fills());
        assertEquals(List.of(), rewards());
        assertEquals(loads + 1, count("onEventNew", "20005 value:rewardvideoload,applovinAd rewardedVideo1"));
    }

    @Test
    public void aFailingSlotRetriesEvery35sThenAfter2MinutesPastFiveFailures() throws Exception {
        // The per-slot failure counts are zeroed first, so the six 35-second retries below start
        // from no failures whatever ran before.
        Field counts = FacebookAd.class.getDeclaredField("loadCounts"); // static: other tests share it
        counts.setAccessible(true);
        Arrays.fill((int[]) counts.get(null), 0);
        RewardedVideoAd.noFill.add("YOUR_REWARDED_PLACEMENT_ID_3");
        relaunch();
        long loads = loads3();
        // Each pass checks that the load lands at exactly 35 s and not at 34. After six failed
        // loads the next wait is 120 s, checked at 119 and at 120.
        for (int i = 0; i < 6; i++) {
            advance(34);
            assertEquals(loads, loads3());
            advance(1);
            assertEquals(++loads, loads3());
        }
        advance(119);
        assertEquals(loads, loads3());
        advance(1);
        assertEquals(++loads, loads3());
    }

    /** Slot 3's loads, counted in its events and in its log lines alike. */
    private static long loads3() {
        long events = count("onEventNew", "20005 value:rewardvideoload,rewardedVideo3");
        // The event count and the FacebookAd log count must agree, so a load seen one way but not
        // the other fails here.
        assertEquals(events, count("FacebookAd", "fb rewardedVideo3:load"));
        return events;
    }

    private static void advance(int seconds) {
        // Moves the main looper's clock forward and runs every delayed post that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

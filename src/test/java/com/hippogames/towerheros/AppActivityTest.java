/*
 * Checks what AppActivity's start leaves behind. JniService holds the activity and three settings
 * lists, the logo ImageView sits in the content view until the game closes it, and the ad networks
 * have made their first loads and added hidden banners. A second test shows that showAD still pays
 * a rewarded video after the activity is destroyed.
 */
package com.hippogames.towerheros;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvario.service.JniService;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppActivityTest extends AppTestBase {

    /**
     * Returns the first ImageView among the content view's direct children, or null when there is
     * none, so null means the logo was removed, not just hidden.
     */
    private ImageView logo() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
        }
        return null;
    }

    @Test
    public void startReadsTheSettingsAndShowsTheLogoUntilTheGameClosesIt() {
        assertSame(activity, JniService.activity);
        // The three arrays line up by index: product_id_1 is priced 0.99 and gives 100 coins.
        assertArrayEquals(new String[]{"0.99", "4.99", "9.99"}, JniService.payPrice);
        assertArrayEquals(new String[]{"product_id_1", "product_id_2", "product_id_3"}, JniService.iapId);
        assertArrayEquals(new String[]{"100", "600", "1300"}, JniService.coins);
        assertEquals(View.VISIBLE, logo().getVisibility());
        // The four ad networks started: their first loads and their hidden banners.
        assertTrue(UMGameAgent.calls.containsAll(Arrays.asList("onEvent(20005, {rewardvideoload=rewardedVideo1})",
                "onEvent(20005, {rewardvideoload=applovinAd rewardedVideo1})",
                "onEvent(20005, {rewardvideoload=unityAd rewardedVideo1})")));
        // Collects the class names of the GONE children in content-view order; the expected order
        // is three AppLovin banners, then two BannerView banners.
        List<String> banners = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                banners.add(child.getClass().getSimpleName());
            }
        }
        assertEquals(Arrays.asList("AppLovinAdView", "AppLovinAdView", "AppLovinAdView", "BannerView", "BannerView"),
                banners);

        JniService.noticeCloseLogo();
        // The logo view is gone from the content view, not merely made invisible.
        assertNull(logo());
    }

    @Test
    public void destroyReachesTheAdNetworksThroughAdProxy() {
        // Both calls use the same type 4 and differ only in the text, which is echoed back in the
        // reward call.
        JniService.showAD(4, "before");
        idle();
        // Runs the activity through pause, stop and destroy, as the host would on exit.
        controller.pause().stop().destroy();
        JniService.showAD(4, "after");
        idle();

        // Audience Network plays first; once destroyed, Unity does.
        assertEquals(Arrays.asList("onVideoAdReward(1, 4, before)", "onVideoAdReward(1, 4, after)"), nativeCalls());
    }
}

/*
 * Checks the banner waterfall through JniService.showAD and closeAD on the activity that
 * AppTestBase launches. Banner views are found by type among the content view's children and
 * arranged in AdProxy's five-slot order, so shown() reports which slot indexes are visible. A load
 * failure is made by adding a slot's id to the static noFill set of AppLovinSdk or BannerView, and
 * fillAgain clears both sets after each test.
 */
package com.elvario.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinSdk;
import com.elvario.service.JniService;
import com.hippogames.towerheros.AppTestBase;
import com.smaato.android.sdk.banner.widget.BannerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** showAD 1/2 and closeAD: the banner waterfall. */
public class BannerAdTest extends AppTestBase {
    // AdProxy's order: AppLovin 1, Smaato 1, AppLovin 2, Smaato 2, AppLovin 3.
    private static final String[] IDS = {"YOUR_APPLOVIN_BANNER1_ZONE_ID", "YOUR_SMAATO_BANNER1_ADSPACE_ID",
            "YOUR_APPLOVIN_BANNER2_ZONE_ID", "YOUR_SMAATO_BANNER2_ADSPACE_ID", "YOUR_APPLOVIN_BANNER3_ZONE_ID"};

    @After
    public void fillAgain() {
        // Both sets are static and outlive a test, so clearing them stops one test's failures from
        // reaching the next.
        AppLovinSdk.noFill.clear();
        BannerView.noFill.clear();
    }

    private static void show(int type) {
        // The placement name is always p, and idle() follows every showAD before anything is
        // checked.
        JniService.showAD(type, "p");
        idle();
    }

    /** The visible banners, as indexes into AdProxy's order. */
    private List<Integer> shown() {
        List<View> applovin = new ArrayList<>();
        List<View> smaato = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (view instanceof AppLovinAdView) applovin.add(view);
            if (view instanceof BannerView) smaato.add(view);
        }
        // Expects exactly three AppLovin and two Smaato views in child order, interleaved as
        // AdProxy ranks them; fewer would throw IndexOutOfBoundsException.
        List<View> order = List.of(applovin.get(0), smaato.get(0), applovin.get(1), smaato.get(1), applovin.get(2));
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).getVisibility() == View.VISIBLE) shown.add(i);
        }
        return shown;
    }

    @Test
    public void showAdShowsTheFirstBannerAndCloseAdHidesAll() {
        show(1);
        assertEquals(List.of(0), shown());
        JniService.closeAD(1);
        assertEquals(List.of(), shown());
    }

    @Test
    public void bannersFollowTheWaterfallAndEveryCallReloadsAllSlots() {
        for (int i = 0; i < IDS.length; i++) {
            // Alternates types 1 and 2 (i=0 uses 1, i=1 uses 2), so both are shown to pick the
            // same slot.
            show(1 + i % 2);
            assertEquals("slot " + i, List.of(i), shown());
            (IDS[i].contains("SMAATO") ? BannerView.noFill : AppLovinSdk.noFill).add(IDS[i]);
            show(1); // shows slot i again; its reload fails
        }
        // Hides all banners; at this point all five ids fail to load.
        JniService.closeAD(2);
        // Only the last slot gets its fill back: the first show finds nothing loaded but reloads
        // every slot, so the second show finds index 4.
        AppLovinSdk.noFill.remove(IDS[4]);
        show(1); // none loaded: nothing shown, but all slots reload
        assertEquals(List.of(), shown());
        show(1);
        assertEquals(List.of(4), shown());
    }

    @Test
    public void otherTypesDoNothing() {
        show(1);
        int calls = nativeCalls().size();
        // Neither closeAD 3 nor showAD 6 touches banners: the first banner stays shown, no native
        // call is added and no toast appears.
        JniService.closeAD(3);
        show(6);
        assertEquals(List.of(0), shown());
        assertEquals(calls, nativeCalls().size());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

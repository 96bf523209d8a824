/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.RewardedVideoAd: loads and shows
 * as FullScreenAdStandIn says; a shown video is completed, then closed.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RewardedVideoAd extends FullScreenAdStandIn<RewardedVideoAdListener> {
    /** Stand-in only: placement ids whose loads fail. A test that adds to it clears it after. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId, noFill);
    }

    @Override
    void watched(RewardedVideoAdListener listener) {
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}

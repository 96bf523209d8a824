/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.RewardedVideoAd. A load answers
 * later on the main looper, with a fill unless a test put the placement id in noFill. show() runs,
 * on the main looper, what a user who watches the video to the end and closes it causes.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RewardedVideoAd implements Ad {
    /** Stand-in only: placement ids whose loads fail. A test that adds to it clears it after. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final boolean fill = !noFill.contains(placementId);
        main.post(() -> {
            if (destroyed) return;
            loaded = fill;
            if (listener == null) return;
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        main.post(() -> {
            if (destroyed || listener == null) return;
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

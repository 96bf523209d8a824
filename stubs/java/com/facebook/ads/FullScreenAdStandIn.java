/*
 * Stand-in (stubs/) for what the Audience Network SDK's full-screen ads (InterstitialAd,
 * RewardedVideoAd) share. A load answers later on the main looper, with a fill unless a test put the
 * placement id in the ad class's noFill set. show() runs, on the main looper, what a user who
 * watches the ad to the end and closes it causes.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

abstract class FullScreenAdStandIn<L extends AdListener> implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final Set<String> noFill;
    L listener;
    private boolean loaded;
    private boolean destroyed;

    FullScreenAdStandIn(String placementId, Set<String> noFill) {
        this.placementId = placementId;
        this.noFill = noFill;
    }

    /** The callbacks of a user who watches the shown ad to the end and closes it. */
    abstract void watched(L listener);

    public void setAdListener(L listener) {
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
            watched(listener);
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

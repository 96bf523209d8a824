/*
 * Stand-in (stubs/) for the Smaato SDK's com.smaato.android.sdk.banner.widget.BannerView, a banner
 * view. A load answers later on the main looper, to the listener set by then, with an ad unless a
 * test put the ad space id in noFill.
 */
package com.smaato.android.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smaato.android.sdk.banner.ad.BannerAdSize;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BannerView extends FrameLayout {
    /** Stand-in only: ad space ids whose loads fail. A test that adds to it clears it after. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize) {
        final boolean fill = !noFill.contains(adSpaceId);
        main.post(() -> {
            if (destroyed || listener == null) return;
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

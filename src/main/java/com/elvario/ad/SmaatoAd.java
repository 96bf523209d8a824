package com.elvario.ad;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hippogames.towerheros.AppActivity;
import com.smaato.android.sdk.SmaatoSdk;
import com.smaato.android.sdk.banner.ad.BannerAdSize;
import com.smaato.android.sdk.banner.widget.BannerError;
import com.smaato.android.sdk.banner.widget.BannerView;

/**
 * Wraps the Smaato SDK behind AdInterface with two banner slots. It is a banner-only network, so
 * the video and interstitial methods do nothing.
 */
public class SmaatoAd implements AdInterface {
    private final String TAG = "SmaatoAd";

    private static final String BANNER1_ADSPACE_ID = "YOUR_SMAATO_BANNER1_ADSPACE_ID";
    private static final String BANNER2_ADSPACE_ID = "YOUR_SMAATO_BANNER2_ADSPACE_ID";

    private AppActivity appActivity;
    private BannerView bannerView1;
    private BannerView bannerView2;
    // Each flag follows its banner's last load result.
    public boolean isBannerLoaded = false;
    public boolean isBannerLoaded2 = false;

    @Override
    public void initAd(AppActivity activity) {
        appActivity = activity;
        SmaatoSdk.init(appActivity.getApplication(), "YOUR_SMAATO_PUBLISHER_ID");

        // As in ApplovinAd: both banners share one bottom-centre LayoutParams, start hidden, and
        // load right away so that an ad may be ready when playBanner is called.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        bannerView1 = new BannerView(appActivity);
        appActivity.addContentView(bannerView1, params);
        bannerView1.setVisibility(View.GONE);
        bannerView1.setEventListener(new BannerListener(1));
        loadBanner();

        bannerView2 = new BannerView(appActivity);
        appActivity.addContentView(bannerView2, params);
        bannerView2.setVisibility(View.GONE);
        bannerView2.setEventListener(new BannerListener(2));
        loadBanner2();
    }

    /**
     * Keeps banner 1's or banner 2's loaded flag in step with its load results.
     */
    private class BannerListener implements BannerView.EventListener {
        private final int index;

        BannerListener(int index) {
            this.index = index;
        }

        private void setLoaded(boolean loaded) {
            if (index == 1) {
                isBannerLoaded = loaded;
            } else {
                isBannerLoaded2 = loaded;
            }
        }

        @Override
        public void onAdLoaded(BannerView bannerView) {
            setLoaded(true);
            Log.e("@@@@", "smaatoAd banner" + index + " load suc");
        }

        @Override
        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
            setLoaded(false);
            Log.e("@@@@", "smaatoAd banner" + index + " load fail:" + bannerError);
        }

        @Override
        public void onAdImpression(BannerView bannerView) {
        }

        @Override
        public void onAdClicked(BannerView bannerView) {
            Log.e(TAG, "smaatoAd banner" + index + ":onAdClicked");
        }

        @Override
        public void onAdTTLExpired(BannerView bannerView) {
            // An expired ad may no longer be shown.
            setLoaded(false);
            Log.e("@@@@", "smaatoAd banner" + index + " expired");
        }
    }

    /**
     * Asks for another ad; the result arrives through the listener set in initAd.
     */
    public void loadBanner() {
        if (bannerView1 != null) {
            bannerView1.loadAd(BANNER1_ADSPACE_ID, BannerAdSize.XX_LARGE_320x50);
        }
    }

    public void loadBanner2() {
        if (bannerView2 != null) {
            bannerView2.loadAd(BANNER2_ADSPACE_ID, BannerAdSize.XX_LARGE_320x50);
        }
    }

    /**
     * Shows banner 1; placeId and adType are not used.
     */
    @Override
    public void playBanner(String placeId, int adType) {
        if (bannerView1 != null) {
            bannerView1.setVisibility(View.VISIBLE);
        }
    }

    public void playBanner2(String placeId, int adType) {
        if (bannerView2 != null) {
            bannerView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides banner 1, and adType is not used; its ad stays for the next playBanner.
     */
    public void removeBannerAtADType(int adType) {
        if (bannerView1 != null) {
            bannerView1.setVisibility(View.GONE);
        }
    }

    public void removeBannerAtADType2(int adType) {
        if (bannerView2 != null) {
            bannerView2.setVisibility(View.GONE);
        }
    }

    // A banner-only network: there is no video or interstitial to play.
    @Override
    public void playVideo(String placeId) {
    }

    @Override
    public void playInterstitialAd(String placeId) {
    }

    @Override
    public void onDestroy() {
        if (bannerView1 != null) {
            bannerView1.destroy();
        }
        if (bannerView2 != null) {
            bannerView2.destroy();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}

package com.elvario.ad;

import com.hippogames.towerheros.AppActivity;

/**
 * What AdProxy and every ad network adapter offer: start, the three kinds of ad, and the activity
 * lifecycle.
 */
public interface AdInterface {
    void initAd(AppActivity appActivity);

    void playVideo(String placeId);

    void playInterstitialAd(String placeId);

    void playBanner(String placeId, int adType);

    void onResume();

    void onPause();

    void onDestroy();
}

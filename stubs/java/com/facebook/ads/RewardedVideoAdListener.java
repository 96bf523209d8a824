/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.RewardedVideoAdListener.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}

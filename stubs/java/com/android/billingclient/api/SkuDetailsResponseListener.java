/*
 * Stand-in for Play Billing Library 4.0's SkuDetailsResponseListener (stubs/).
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

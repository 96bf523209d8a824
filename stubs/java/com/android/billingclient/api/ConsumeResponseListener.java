/*
 * Stand-in for Play Billing Library 4.0's ConsumeResponseListener (stubs/).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

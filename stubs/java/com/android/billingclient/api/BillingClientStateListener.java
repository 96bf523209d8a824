/*
 * Stand-in for Play Billing Library 4.0's BillingClientStateListener (stubs/).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

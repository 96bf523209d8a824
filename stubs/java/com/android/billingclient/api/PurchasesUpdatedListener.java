/*
 * Stand-in for Play Billing Library 4.0's PurchasesUpdatedListener (stubs/).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

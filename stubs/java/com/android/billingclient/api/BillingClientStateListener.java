/* Stand-in for the Google Play Billing Library (not the real library): only the members this app calls. See BillingClient. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

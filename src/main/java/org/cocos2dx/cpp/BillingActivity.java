/*
 * Adds in-app purchases to AdsActivity: onCreate builds a BillingManager for this activity, and
 * buyItem maps an item number to a product id.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class BillingActivity extends AdsActivity {
    public static final String TAG = "111fff";

    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingManager = new BillingManager(this);
    }

    public void buyItem(int i) {
        // Only 1 to 199 pass; for example 5 launches "cn5", while 0 or 200 return without a
        // purchase.
        if (i > 199 || i <= 0) return;
        billingManager.launchPurchase(this, "cn" + i);
        return;
    }
}

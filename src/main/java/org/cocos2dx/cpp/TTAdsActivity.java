/*
 * Activity layer whose ad methods all have empty bodies, so every load or show called through it
 * does nothing. onCreate and onDestroy only pass through to BaseAdsActivity.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * Middle layer between BaseAdsActivity and AdsActivity. The public TAG here is the one
 * AdsActivity logs with, because the TAG in BaseAdsActivity is private.
 */
public class TTAdsActivity extends BaseAdsActivity{

    /**
     * Instance field, not static, and public, so subclasses and other classes can read it.
     */
    public String TAG = "fff";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showFullScreenVideoAd()
    {
    }



    /**
     * Delegates to the private loader below, which has an empty body.
     */
    public void loadTTRewardVideoAd()
    {
        loadRewardVideoAd();
    }

    private void loadRewardVideoAd(){
    }

    /**
     * Package-private, unlike the other loaders here.
     */
    void LoadTTInAd(){
    }

    public void showCladssifyAd()
    {
    }

    public void showFreezeAd()
    {
    }

    public void loadTTFullScreenVideoAd()
    {
    }
    public void loadTTExpressAd(){
    }

}

package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * Middle layer between constrained_skeleton and connected_race. The public TAG here is the one
 * connected_race logs with, because the TAG in constrained_skeleton is private.
 */
public class dtd_cent extends constrained_skeleton{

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
    public void loadTTRewardDustbin()
    {
        loadRewardVideoAd();
    }

    private void loadRewardVideoAd(){
    }

    void LoadTTInAd(){
    }

    public void showCladssifyAd()
    {
    }

    public void showFreezeAd()
    {
    }

    public void loadGoodScreenVideoTheatre()
    {
    }
    public void loadTTExpressRepresent(){
    }

}

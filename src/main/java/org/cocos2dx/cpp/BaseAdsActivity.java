/*
 * Cocos2d-x activity base that turns on edge-to-edge drawing and defines default ad hooks. Every
 * readiness check and tryShow method returns false, and the reward hook only logs. Callers get
 * real answers only from subclasses that override these hooks.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import androidx.core.view.WindowCompat;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity. It provides no-op ad hooks that return false, so callers read every source as
 * unavailable until a subclass overrides it.
 */
public class BaseAdsActivity extends Cocos2dxActivity {
    private final String TAG = BaseAdsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Let the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // The window flag is set before super.onCreate, so it is already in place when the
        // superclass sets up its content.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Default reward hook, which only logs. AdsActivity overrides it.
     */
    public void videoCatalogComplete() {
        Log.e("", "videoCatalogComplete");
    }

    /**
     * Returns false, so isRewardedVideoReady gets nothing from this check unless a subclass overrides
     * it.
     */
    public boolean isFacebookVideoHiReady() {
        return false;
    }
    /**
     * The Mid and plain variants behave like the Hi check and also return false.
     */
    public boolean isFacebookVideoMidReady() {
        return false;
    }

    public boolean isFacebookVideoReady() {
        return false;
    }

    /**
     * The tryShow methods report that nothing was shown by returning false.
     */
    public boolean tryShowEachPrecedenceLow() {
        return false;
    }

    public boolean tryShowEachPrecedenceMid() {
        return false;
    }

    public boolean tryShowEachPrecedence() {
        return false;
    }


    /**
     * The RewardDad trio matches the EachPrecedence trio: the Low, Mid and plain variants all
     * report that nothing was shown.
     */
    public boolean tryShowManagerRewardDadLow() {
        return false;
    }
    public boolean tryShowManagerRewardDadMid() {
        return false;
    }
    public boolean tryShowManagerRewardDad() {
        return false;
    }



}

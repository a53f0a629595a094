/*
 * Splash screen that loads saved ad and launch-count settings into AppConfig and records this
 * launch. It starts Game after 200 ms and finishes itself after 3500 ms. Two Handlers, created on
 * the main thread in onCreate, carry those delayed steps. The Back key is ignored for the whole
 * time the splash is shown.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import ppp.panda.pyramid.solitaire.k.R;

public class SplashActivity extends Activity {

    CheckJniHandler checkJniHandler;
    FinishHandler finishHandler;

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relaunched from the launcher while already running: just close this splash
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.splash);

        if (!isGooglePlayServicesAvailable(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("You need to install Google Play service")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();

            return;
        }

        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        int no_ads = sp.getInt("no_ads", 0);
        // Only the exact value 10000 turns ads off; any other stored number leaves noAds
        // unchanged.
        if (no_ads == 10000) {
            AppConfig.noAds = true;
        }
        AppConfig.startCount = sp.getInt("start_times", 0);

        Log.e("fff", "startCount = " + AppConfig.startCount);

        // Handlers built with no Looper bind to the current thread, which is the main thread in
        // onCreate, so both delayed steps run on the UI thread.
        Message m = new Message();
        m.what = 0;
        checkJniHandler = new CheckJniHandler();
        checkJniHandler.sendMessageDelayed(m, 200);

        Message m1 = new Message();
        m1.what = 0;
        finishHandler = new FinishHandler();
        // Finishing at 3500 ms, well after Game opens at 200 ms, leaves Game on top when the
        // splash closes.
        finishHandler.sendMessageDelayed(m1, 3500);

        // Saves this launch's wall-clock time in milliseconds.
        long t = Calendar.getInstance().getTimeInMillis();
        SharedPreferences sp1 = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp1.edit();
        edit.putLong("start_time", t);
        edit.commit();

        // The same editor is reused, so the second commit writes the incremented count; a first
        // launch reads 0 and stores 1.
        edit.putInt("start_times", AppConfig.startCount + 1);
        edit.commit();
    }

    /**
     * @return always true; Google Play Services is not actually checked
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {

        return true;
    }

    /**
     * Any message, whatever its what value, opens Game and fades in both directions.
     */
    class CheckJniHandler extends Handler {

        public CheckJniHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(SplashActivity.this,
                    Game.class);
            startActivity(intent);
            overridePendingTransition(R.anim.animation_fade,
                    R.anim.animation_fade);
        }
    }

    /**
     * Any message closes the splash.
     */
    class FinishHandler extends Handler {

        public FinishHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    }

}

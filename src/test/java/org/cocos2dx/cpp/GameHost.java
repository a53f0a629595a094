/*
 * Each test builds one GameHost. Its constructor resets static state and launches the splash,
 * startGame moves on to Game, and tick, send and idle then advance the paused main looper so timed
 * work runs in a known order. Every looper call moves the clock, so times in a test add up from
 * the constructor onwards.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host's part for PlayGame and the tests, as the launcher, the system and the native
 * game would: it launches SplashActivity, starts the Game that the splash asks for, runs the main
 * looper a tick (one second) at a time, destroys the activities that finish, and sends message
 * codes to the Game the way native code does.
 */
class GameHost {
    /**
     * Created, started and resumed by the constructor. The controller is kept after the splash
     * finishes so that tick can destroy it.
     */
    final ActivityController<SplashActivity> splash;
    /**
     * Null until startGame has run; isFinishing copes with that.
     */
    ActivityController<Game> game;

    GameHost() {
        this(launcherIntent());
    }

    GameHost(Intent launch) {
        // Each run is a new process: the static settings start from their initial values.
        AppConfig.noAds = false;
        AppConfig.fifthMillion = true;
        AdsActivity.interstitialAd = null;
        AdsActivity.catSchemaInterstitial = null;
        AdsActivity.moistMutexInterstitial = null;
        CJni.si_DisturbAdEarth = 0;
        CJni.si_SproutAdArm = 0;
        // setup takes the activity through create, start and resume, as a launch would.
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Runs the 200 ms after which the splash asks for Game, and starts that Game over it. */
    Game startGame() {
        idle(Duration.ofMillis(200));
        Intent intent = nextStartedActivity();
        // Only an intent for Game counts. Any other intent, or none within the 200 ms, fails the
        // test here rather than later.
        if (intent == null || !Game.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the splash did not ask for Game: " + intent);
        }
        // Pause the splash, bring Game up, then stop the splash: the order Android uses when a new
        // activity covers an old one.
        splash.pause();
        game = Robolectric.buildActivity(Game.class, intent).setup();
        splash.stop();
        return game.get();
    }

    /** One second of the main looper: one Game tick. */
    void tick() {
        idle(Duration.ofSeconds(1));
        // The splash is stopped under Game by then; Game is in front.
        if (isFinishing(splash)) {
            // Only a finishing activity that is not yet destroyed gets destroyed, so each one is
            // destroyed at most once even over many ticks.
            splash.destroy();
        }
        if (isFinishing(game)) {
            // Game is still resumed, so it is paused and stopped before it is destroyed.
            game.pause().stop().destroy();
        }
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    /** A code sent by native code to the Game, handled when the looper next runs. */
    void send(int code) {
        // The call only queues the work. Idling for zero time then runs every task already due, so
        // the code is handled before send returns.
        CJni.si_Datagram.cppMsgSendToJava(code);
        idle(Duration.ZERO);
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static Intent nextStartedActivity() {
        // Each call removes the intent it returns, so every started activity is seen once; null
        // means none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The messages logged under a tag, in order. */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static boolean isFinishing(ActivityController<? extends Activity> controller) {
        // A null controller counts as not finishing.
        return controller != null && controller.get().isFinishing() && !controller.get().isDestroyed();
    }
}

/*
 * Covers Game from its start: the engine view under a splash image, engine init and the splash
 * hiding on fixed ticks, and ad readiness reports. It also covers what each message code from
 * native code does: store pages, sharing, quitting and codes that only log. The last test calls
 * static helpers that native code uses.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ppp.panda.pyramid.solitaire.k.R;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameHost host;
    private Game game;

    @Before
    public void launch() {
        host = new GameHost();
        game = host.startGame();
    }

    @Test
    public void gameShowsTheSplashOverTheEngineViewUntilTick4AndInitsTheEngineOnTick3() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is the engine's GL view and child 1 is the splash image laid over it.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        View splash = content.getChildAt(1);
        assertTrue(splash instanceof ImageView);
        // The notification channel exists by the time Game is set up and is named after the app.
        assertNotNull(game.getSystemService(NotificationManager.class)
                .getNotificationChannel(game.getString(R.string.app_name)));
        assertTrue(GameHost.log("IronSource").contains("onResume Game"));

        host.ticks(2);
        // Two ticks in, nothing has been logged under the cocos tag; the engine init log appears
        // only on the third tick.
        assertTrue(GameHost.log("cocos").isEmpty());
        host.tick();
        assertEquals(List.of("Cocos2dxHelper.init Game"), GameHost.log("cocos"));
        // The splash image still shows on tick 3 and is gone after tick 4.
        assertEquals(View.VISIBLE, splash.getVisibility());
        host.tick();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void adReadinessIsReportedToNativeOnTicks5_8_11() {
        // There is no report through tick 4. After that, one report comes on each of ticks 5, 8
        // and 11, three ticks apart, so ticks 6 and 7 add none.
        host.ticks(4);
        assertEquals(0, reports());
        host.tick();
        assertEquals(1, reports());
        // By tick 5 an offerwall status of 0 has been sent as well.
        assertTrue(GameHost.log("cocos").contains("sendOfferwallStatus(0)"));
        host.ticks(2);
        assertEquals(1, reports());
        host.tick();
        assertEquals(2, reports());
        host.ticks(3);
        assertEquals(3, reports());
    }

    private static int reports() {
        // Counts reports of a ready video; each report adds one such line.
        return Collections.frequency(GameHost.log("cocos"), "sendVideoStatus(1)");
    }

    @Test
    public void codes0And30OpenTheStorePageAndCouldPlayAppAnotherApps() {
        // Codes 0 and 30 both open the store page of the app itself. CouldPlayApp opens the page
        // of the package it is given.
        host.send(0);
        assertMarket("ppp.panda.pyramid.solitaire.k", GameHost.nextStartedActivity());
        host.send(30);
        assertMarket("ppp.panda.pyramid.solitaire.k", GameHost.nextStartedActivity());
        game.CouldPlayApp("com.example.other");
        assertMarket("com.example.other", GameHost.nextStartedActivity());
    }

    private static void assertMarket(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the market scheme URL is checked, with the package as the id parameter.
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    @Test
    public void code1SharesTheGameThroughAChooser() {
        host.send(1);
        Intent chooser = GameHost.nextStartedActivity();
        // The share intent is wrapped in a chooser titled with the title string. Its text is the
        // content string, the app name and the Play Store link, joined as shown.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(game.getString(R.string.title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(game.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(game.getString(R.string.content) + " " + game.getString(R.string.app_name)
                        + " \n https://play.google.com/store/apps/details?id=ppp.panda.pyramid.solitaire.k",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void code2QuitsAndEndsTheTicksWhileCodes6_7_10OnlyLog() {
        host.send(6);
        host.send(7);
        host.send(10);
        // Codes 6, 7 and 10 neither close Game nor start any activity; they only write the three
        // log lines.
        assertFalse(game.isFinishing());
        assertNull(GameHost.nextStartedActivity());
        assertTrue(GameHost.log("fff").containsAll(List.of("##### show rate", "##### show more",
                "#####  ANDROID_MSG_SHOW_OFFWALL")));
        host.send(2);
        // After code 2, one tick is enough for Game to finish and for the host to destroy it.
        host.tick();
        assertTrue(game.isDestroyed());
        host.ticks(6);
        // Game is destroyed before tick 3, so engine init and readiness reports never run and the
        // cocos log stays empty.
        assertTrue("no ticks after destroy", GameHost.log("cocos").isEmpty());
    }

    @Test
    public void helpersCalledByNativeCode() {
        // xhdpi means a density of 2. So 300 gives 150, 301 (150.5) gives 151 and 3 (1.5) gives 2:
        // a half rounds up.
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(150, Game.Component(game, 300));
        assertEquals(151, Game.Component(game, 301));
        assertEquals(2, Game.Component(game, 3));
        Game.notifyRedItem(5);
        Game.ToSealOfferwallCoins(30);
        // Both helpers report to native code under the cocos tag, in call order.
        assertEquals(List.of("notifyItemBought(5)", "notifyOfferwallCoinsGot(30)"), GameHost.log("cocos"));
        Game.sendStatistics("level1");
        assertTrue(GameHost.log("fff").contains("sendStatisticslevel1"));
        // ToastHelper logs each message under TToast with a "toast msg: " prefix.
        ToastHelper.show(game, "hello");
        assertEquals(List.of("toast msg: hello"), GameHost.log("TToast"));
    }
}

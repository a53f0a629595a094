/*
 * Builds one game run from the messages property and prints its trace. GameHost launches and ticks
 * the game, and each tick prints the activities it asked for. After the loop the reminder alarm is
 * fired by hand so its notification can be printed too. Nothing is asserted; a code that is not a
 * number fails the run when it is parsed.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: `mvn -B test -Dtest=PlayGame -Dmessages=201,8,3,1,0,51,35,2`. Not a test (Surefire's
 * default names leave it out): it launches the game as the launcher does, runs it a tick at a time,
 * sends each code in -Dmessages to Game as the native game would, one a tick from tick 6, then lets
 * the daily reminder alarm go off. It prints the log, each activity the game asks to start and
 * each notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() throws Exception {
        // Sends every log line to standard output as it is written, so log lines and the == lines
        // appear in order.
        ShadowLog.stream = System.out;
        List<Integer> codes = new ArrayList<>();
        // Without the property, the split yields one empty string, which the blank check skips.
        // Spaces around codes are trimmed, and a non-number throws NumberFormatException.
        for (String code : System.getProperty("messages", "").split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(Integer.parseInt(code.trim()));
            }
        }
        System.out.println("== launch SplashActivity");
        GameHost host = new GameHost();
        Game game = host.startGame();
        System.out.println("== started Game");
        int tick = 0;
        // Runs six ticks, one tick per code, then two more. With eight codes that is at most 16
        // ticks, and fewer if a code such as 2 destroys Game first.
        while (tick < 6 + codes.size() + 2 && !game.isDestroyed()) {
            tick++;
            System.out.println("== tick " + tick);
            host.tick();
            // Tick 6 sends codes[0], tick 7 sends codes[1] and so on; once Game is finishing, no
            // more codes are sent.
            if (tick >= 6 && tick - 6 < codes.size() && !game.isFinishing()) {
                System.out.println("== message " + codes.get(tick - 6));
                host.send(codes.get(tick - 6));
            }
            // Printed after the code is sent, so the activities it starts appear under that tick.
            printStartedActivities();
        }
        System.out.println(game.isDestroyed() ? "== Game finished" : "== Game still running");

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm removes the alarm it returns; null means the game scheduled none.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        if (alarm != null) {
            System.out.println("== reminder alarm at " + new Date(alarm.getTriggerAtMs())
                    + ", repeating every " + alarm.getIntervalMs() / 3600000 + " h; it goes off");
            // Firing the stored PendingIntent delivers the broadcast, and idling for zero time
            // lets the receiver run and post its notification.
            alarm.operation.send();
            GameHost.idle(java.time.Duration.ZERO);
        }
        NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Prints each posted notification's channel, its title and the activity it opens.
        for (Notification n : shadowOf(notificationManager).getAllNotifications()) {
            System.out.println("== notification on channel " + n.getChannelId() + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ", opens "
                    + shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
    }

    private static void printStartedActivities() {
        // Loops until the queue of started activities is empty, so every intent from this tick is
        // printed once.
        for (Intent intent; (intent = GameHost.nextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                // For a chooser, the useful details are in the wrapped intent under EXTRA_INTENT.
                Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                Bundle extras = shared.getExtras();
                System.out.println("== start chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE)
                        + "\" for " + shared.getAction() + " subject \"" + extras.getString(Intent.EXTRA_SUBJECT)
                        + "\" text \"" + extras.getString(Intent.EXTRA_TEXT) + "\"");
            } else {
                System.out.println("== start " + intent.getAction() + " " + intent.getData());
            }
        }
    }
}

/*
 * Checks the daily reminder alarm that startGame leaves behind: its time for different local
 * launch times, and that firing it posts a notification that opens the splash. launchAt fakes the
 * local time by choosing the default time zone rather than by moving the clock.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Taken when the test instance is made, before launchAt changes the default.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /** Starts the game in a time zone where the local time is now `local`; returns the alarm set. */
    private static LocalDateTime[] launchAt(LocalTime local) {
        Instant now = Instant.now();
        // Finds the offset that turns UTC now into the wanted local time. The minute difference is
        // moved into [-720, 720) so the offset stays within ±12 h. With UTC 22:00 and local 07:30,
        // the difference is -870; adding 720 gives -150, floorMod gives 1290, and subtracting 720
        // gives +570, that is +09:30.
        long offset = Math.floorMod(Duration.between(LocalTime.ofInstant(now, ZoneOffset.UTC), local).toMinutes() + 720, 1440) - 720;
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) offset * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // Only the launch is needed, because Game sets the alarm during startGame.
        new GameHost().startGame();
        // peek leaves the alarm queued, so a test can fetch it again.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Dropping the nanoseconds lets the trigger time compare equal to an exact hour.
        return new LocalDateTime[] {LocalDateTime.ofInstant(now, zone),
                LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.getTriggerAtMs()), zone).withNano(0)};
    }

    @Test
    public void dailyReminderAt20PostsTheNotificationThatOpensTheGame() throws Exception {
        LocalDateTime[] launchAndAlarm = launchAt(LocalTime.of(10, 30));
        // At 10:30 the reminder falls at 20:00 on the same day.
        assertEquals(launchAndAlarm[0].toLocalDate().atTime(20, 0), launchAndAlarm[1]);

        // This time the alarm is taken off the queue so its PendingIntent can be fired.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The broadcast action is AppConfig.primitive followed by _NOTIFICATION_MESSAGE.
        assertEquals(AppConfig.primitive + "_NOTIFICATION_MESSAGE", broadcast.getAction());
        alarm.operation.send();
        // The broadcast is delivered on the main looper, so the looper is idled before
        // notifications are read.
        GameHost.idle(Duration.ZERO);
        List<Notification> notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        String appName = RuntimeEnvironment.getApplication().getString(ppp.panda.pyramid.solitaire.k.R.string.app_name);
        assertEquals(appName, notification.getChannelId());
        assertEquals(appName, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void launchBefore8RemindsAt10AndLaunchAfter20TheNextDayAt20() {
        LocalDateTime[] early = launchAt(LocalTime.of(7, 30));
        // Before 08:00 the reminder comes at 10:00 the same day; after 20:00 it moves to 20:00 the
        // next day.
        assertEquals(early[0].toLocalDate().atTime(10, 0), early[1]);
        LocalDateTime[] late = launchAt(LocalTime.of(21, 15));
        assertEquals(late[0].toLocalDate().plusDays(1).atTime(20, 0), late[1]);
    }
}

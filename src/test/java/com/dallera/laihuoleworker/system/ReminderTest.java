/*
 * Drives PushService as the positions screen does, with extras for a delay in milliseconds and a
 * position. Checks the wake-up alarm the service schedules, the notification posted under the
 * position as its id when the alarm fires, and that tapping it opens SplashActivity. start only
 * creates and starts the service, while remind also moves the main looper on by the delay and
 * sends the alarm's PendingIntent. Starting again with a delay of 0 is how a position's reminder
 * is cancelled.
 */
package com.dallera.laihuoleworker.system;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.SplashActivity;
import com.dallera.laihuoleworker.reminder.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A position's reminder, as the positions screen starts PushService with its time and position. */
public class ReminderTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Starts the service as the screen does. */
    private void start(long time, int position) {
        Intent intent = new Intent(app, PushService.class).putExtra("time", time).putExtra("position", position);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    /** Starts the service and lets the alarm it sets go off at its time. */
    private void remind(long time, int position) throws Exception {
        start(time, position);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is due the given delay after the current elapsed realtime: a delay of 10000
        // puts its trigger 10000 ms from now.
        assertEquals(SystemClock.elapsedRealtime() + time, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Moving the clock on by the delay before sending the operation plays the alarm going off
        // at its time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(time));
        alarm.operation.send();
        Screens.idle();
    }

    @Test
    public void aReminderShowsItsNotificationAtItsTimeAndCancellingRemovesIt() throws Exception {
        remind(10000L, 3);
        // The notification id is the position, so position 3 is looked up under id 3.
        Notification shown = notifications.getNotification(3);
        assertEquals("您设置的岗位抢活活动马上就要开始了", shown.tickerText.toString());

        shown.contentIntent.send();
        Screens.idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Starting again with delay 0 for the same position removes that position's notification.
        remind(0L, 3);
        assertNull(notifications.getNotification(3));
    }

    @Test
    public void remindersOfTwoPositionsAreBothKeptAndCancellingOneLeavesTheOther() {
        start(10000L, 1);
        start(10000L, 2);
        // Each position keeps its own alarm, so two positions give two alarms.
        assertEquals(2, alarms.getScheduledAlarms().size());
        start(0L, 1);
        // Restarting position 1 with delay 0 keeps two alarms, and the next one is now due at
        // once, at the current elapsed realtime.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(SystemClock.elapsedRealtime(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void theSystemRestartingTheServiceWithNoIntentSetsNoAlarm() {
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // A null intent, as when the system restarts the service, returns START_STICKY and
        // schedules no alarm.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertNull(alarms.peekNextScheduledAlarm());
    }
}

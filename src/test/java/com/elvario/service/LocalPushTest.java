/*
 * Checks local notifications. JniService.pushMessage with a time in epoch seconds sets an
 * AlarmManager alarm at that same instant in milliseconds. Firing the alarm shows a notification
 * titled Game with the message, the app icon, and a tap intent that opens AppActivity. A time
 * already in the past schedules nothing.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.hippogames.towerheros.AppActivity;
import com.hippogames.towerheros.AppTestBase;
import com.hippogames.towerheros.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** SCOPE 14: pushMessage through LocalPushService and LocalPushReceiver. */
public class LocalPushTest extends AppTestBase {
    private ShadowAlarmManager alarms() {
        return shadowOf(activity.getSystemService(AlarmManager.class));
    }

    @Test
    public void futureTimeSetsAlarmThatShowsNotification() {
        // One hour ahead in seconds; the alarm must fall at exactly that time multiplied by 1000.
        long time = System.currentTimeMillis() / 1000 + 3600;
        JniService.pushMessage("Your heroes are rested", time);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(time * 1000, alarm.getTriggerAtMs());

        // Delivers the alarm's broadcast, and idle() follows before the posted notifications are
        // read.
        alarms().fireAlarm(alarm);
        idle();
        List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Game", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your heroes are rested", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // The tap must be an activity PendingIntent, not a broadcast or service one.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void pastTimeSchedulesNothing() {
        // Any time before now, here 60 seconds ago, leaves the alarm queue empty.
        JniService.pushMessage("Your heroes are rested", System.currentTimeMillis() / 1000 - 60);
        assertNull(alarms().peekNextScheduledAlarm());
    }
}

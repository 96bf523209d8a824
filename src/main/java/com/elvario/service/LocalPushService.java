/*
 * Schedules one local-notification broadcast to LocalPushReceiver at an absolute time and saves
 * that time and message in shared preferences. init must be called with the activity before
 * pushMessage, which needs it as the context.
 */
package com.elvario.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.hippogames.towerheros.AppActivity;

public class LocalPushService {

    private static LocalPushService instance;

    private AppActivity activity;

    public static LocalPushService getInstance() {
        if (instance == null) {
            instance = new LocalPushService();
        }
        return instance;
    }

    public void init(AppActivity context) {
        activity = context;
    }

    @SuppressLint("CommitPrefEdits")
    public void pushMessage(String message, long time) {
        Log.e("@@@@", "push time:" + System.currentTimeMillis());
        // Converts epoch seconds to milliseconds: 1700000000 becomes 1700000000000. A time that is
        // now or past schedules nothing.
        long delayTime = time * 1000;
        if (delayTime > System.currentTimeMillis()) {
            Intent intent = new Intent(activity, LocalPushReceiver.class);
            intent.putExtra("noticeStr", message);
            // Request code 1 and the same intent target give the same PendingIntent on every call.
            // FLAG_UPDATE_CURRENT swaps in the new message, and set replaces the earlier alarm, so
            // only one push is pending.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, delayTime, pendingIntent);
            SharedPreferences pref = activity.getSharedPreferences(
                    "funm_push", Activity.MODE_PRIVATE);
            // commit writes synchronously, so the saved time and message are on disk before the
            // method returns.
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("tiemstamp", delayTime);
            editor.putString("noticeStr", message);
            editor.commit();
            Log.v("and_log", "put noticeCount time:" + delayTime);
        }

    }

}

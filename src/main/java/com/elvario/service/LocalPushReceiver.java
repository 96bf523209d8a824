/*
 * Turns an alarm broadcast into a notification that shows its noticeStr text under the app's name,
 * with a tap that opens or brings forward the game.
 */
package com.elvario.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.hippogames.towerheros.AppActivity;
import com.hippogames.towerheros.R;

/**
 * Receives the alarm that LocalPushService sets and shows its message as a notification; tapping
 * it opens the game.
 */
public class LocalPushReceiver extends BroadcastReceiver {
	private static final String TAG = "LocalPushReceiver";
	private static final String CHANNEL_ID = "local_push";
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// message is null when the intent carries no noticeStr extra.
		String message = intent.getStringExtra("noticeStr");
		Log.e(TAG, "local push:" + message);
		String appName = context.getString(R.string.app_name);
		NotificationManager manager = (NotificationManager) context.getSystemService(
				Context.NOTIFICATION_SERVICE);

		Notification.Builder builder;
		// From Android 8 each notification must name a channel. Creating it on every alarm works
		// because an existing channel id is reused.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}

		// Opens the game as its launcher icon does: a running game comes to the front.
		Intent open = new Intent(context, AppActivity.class);
		open.setAction(Intent.ACTION_MAIN);
		open.addCategory(Intent.CATEGORY_LAUNCHER);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent. Newer Android versions
		// require an explicit mutability flag, hence IMMUTABLE.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, flags);

		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(appName)
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// The fixed id makes each new push replace the previous notification instead of adding
		// another.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}

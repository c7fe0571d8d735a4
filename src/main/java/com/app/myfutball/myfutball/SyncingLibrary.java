/*
 * Schedules and cancels a repeating REFRESH_NEWS_FEED broadcast, timed on elapsed realtime with a
 * wakeup alarm so it can wake the device.
 */
package com.app.myfutball.myfutball;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class SyncingLibrary {

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void startAlarmAndListener(Context context) {

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent updateIntent = new Intent("REFRESH_NEWS_FEED");
		// Both methods use the same action and request code 1, so they get matching PendingIntents
		// and the stop method can cancel what the start method set.
		PendingIntent updatePendingIntent = PendingIntent.getBroadcast(
				context, 1, updateIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Clears any earlier schedule before the new one starts at the current time.
		am.cancel(updatePendingIntent);

		// Fire the refresh broadcast every minute
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime(),
				1 * 60 * 1000, updatePendingIntent);

	}

	public static void stopAlarmAndListener(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent updateIntent = new Intent("REFRESH_NEWS_FEED");
		PendingIntent pi = PendingIntent.getBroadcast(context, 1,
				updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		am.cancel(pi);

	}

}

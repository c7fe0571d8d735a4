/*
 * On each broadcast it finishes any popup activity held in the shared Constants.popupActivity and
 * clears that reference. It then opens NotificationPopUpActivity with all of the broadcast's
 * extras copied onto the new intent.
 */
package com.app.myfutball.myfutball.fcmnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.myfutball.myfutball.NotificationPopUpActivity;
import com.app.myfutball.myfutball.utils.Constants;

/**
 * receive the broadcast on notification
 */

public class NotificationPopUpRedirectReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        context = ctx;
        if (Constants.popupActivity != null) {
            Constants.popupActivity.finish();
            Constants.popupActivity = null;
        }
        Intent i = new Intent(context, NotificationPopUpActivity.class);
        i.putExtras(intent);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }


}

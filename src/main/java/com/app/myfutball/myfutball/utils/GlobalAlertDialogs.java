/*
 * Shows a modal one-button message on an activity; with cancelling off, back and outside taps do
 * nothing, so the button is the only way out and can also close the activity.
 */
package com.app.myfutball.myfutball.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GlobalAlertDialogs {

    // One-button message dialog; when finish is true the activity is closed on the button
    public static void createAlertSingle(final Activity activity, String message, String buttonText, final boolean finish) {
        // A finishing activity's window may be gone, so the dialog is skipped rather than shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    activity.finish();
                }
            }
        });
        builder.create().show();
    }
}

/*
 * Shows a full-screen dialog with the title and message from the launching Intent. While it is
 * open, it publishes itself in the static Constants.popupActivity. The confirm button, and back,
 * clear that reference before finishing. When the "redirect" extra equals "live" (ignoring case),
 * confirm first closes any LiveMatchesActivity held in Constants and then starts a fresh one.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.myfutball.myfutball.utils.Constants;

public class NotificationPopUpActivity extends Activity {

    private TextView title_tv, msg_tv, confirm;
    private Context context;
    private String message, title, payload, redirect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen, because the layout is used as a full-screen
        // popup.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_notification_popup);
        context = this;
        Constants.popupActivity = NotificationPopUpActivity.this;
        title = getIntent().getStringExtra("title");
        message = getIntent().getStringExtra("message");
        redirect = getIntent().getStringExtra("redirect");

        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(title);
        msg_tv = (TextView) findViewById(R.id.msg_tv);
        msg_tv.setText(message);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(mCLickListener);
    }
    View.OnClickListener mCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    // TextUtils.isEmpty also handles a null redirect, so a notification without
                    // that extra just closes the popup.
                    if (!TextUtils.isEmpty(redirect) && redirect.equalsIgnoreCase("live")) {

                        // Finishing the stored live screen before starting a new one leaves only
                        // one live list, and clearing the static field avoids keeping a finished
                        // activity.
                        if (Constants.liveMatchesActivity != null) {
                            Constants.liveMatchesActivity.finish();
                            Constants.liveMatchesActivity = null;
                        }

                        Intent intent = new Intent(context, LiveMatchesActivity.class);
                        startActivity(intent);

                    }
                    Constants.popupActivity = null;
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        Constants.popupActivity = null;
        finish();
    }
}

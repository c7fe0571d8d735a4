/*
 * Relays a registration token from the broadcast's "token" extra to DeviceRegistrationService,
 * under the same extra name.
 */
package com.app.myfutball.myfutball.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.myfutball.myfutball.services.DeviceRegistrationService;

public class RegistrationReceiver extends BroadcastReceiver {
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String token = intent.getStringExtra("token");
        // TextUtils.isEmpty is true for both null and "", so a broadcast without a token starts
        // nothing.
        if (!TextUtils.isEmpty(token)) {
            Intent iReg = new Intent(context, DeviceRegistrationService.class);
            iReg.putExtra("token",token);
            context.startService(iReg);
        }
    }
}

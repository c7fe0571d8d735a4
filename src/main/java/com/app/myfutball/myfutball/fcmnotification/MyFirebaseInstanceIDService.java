package com.app.myfutball.myfutball.fcmnotification;

import android.content.Context;
import android.content.Intent;

import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    private Context context;

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

         context = getApplicationContext();
        // Mark the token as unsent before broadcasting it, so an earlier "sent" state never covers
        // the new token.
        AppUtil.setTokenSendToServer(context,false);
        // Get updated InstanceID token and broadcast it for registration.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Broadcast by action only. Whichever receiver listens for INTENT_DEVICE_REGISTRATION
        // reads the "token" extra and handles registration.
        Intent intent=new Intent();
        intent.setAction(Constants.INTENT_DEVICE_REGISTRATION);
        intent.putExtra("token",refreshedToken);
        sendBroadcast(intent);
    }



}

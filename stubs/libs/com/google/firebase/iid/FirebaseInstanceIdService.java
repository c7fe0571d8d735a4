// Stand-in for Firebase IID's com.google.firebase.iid.FirebaseInstanceIdService (not served by any registry):
// a Service that calls onTokenRefresh() each time it is started (the real one does so on the
// com.google.firebase.INSTANCE_ID_EVENT intent).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

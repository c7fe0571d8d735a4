/*
 * On each broadcast it initializes the shared database held in Constants. It then starts
 * NewsFeedService unless that service is already running. It starts CountryMatchesService only
 * when the stored last-sync date differs from today's date and that service is not running.
 * isMyServiceRunning looks up a service by class name in the system's running-services list and
 * counts a match only when the entry has a process.
 */
package com.app.myfutball.myfutball.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.myfutball.myfutball.services.CountryMatchesService;
import com.app.myfutball.myfutball.services.NewsFeedService;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    Context context;
    @Override
    public void onReceive(Context _context, Intent intent) {
        context = _context;
        // Must run before fetchLastSync, which reads Constants.sqliteDB and Constants.db.
        Constants.initializeDbInstance(context);
        if(!isMyServiceRunning(context, NewsFeedService.class)){
            Intent intent1 = new Intent(_context, NewsFeedService.class);
            _context.startService(intent1);
        }
        // equalsIgnoreCase is called on lastSync, so fetchLastSync has to return a non-null string
        // here.
        String lastSync=Constants.sqliteDB.fetchLastSync(Constants.db);
        String currentDate = Constants.getCurrentDateDB();
        // Country matches are synced at most once per day
        if (!lastSync.equalsIgnoreCase(currentDate)&&!isMyServiceRunning(context, CountryMatchesService.class)) {
            Intent intent1 = new Intent(_context, CountryMatchesService.class);
            _context.startService(intent1);
        }

    }
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
        if(serviceList!=null) {
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceClass.getName().equals(serviceList.get(i).service.getClassName())) {
                    // A pid of 0 means the entry has no process it runs in, so it does not count
                    // as running.
                    if (serviceList.get(i).pid != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}

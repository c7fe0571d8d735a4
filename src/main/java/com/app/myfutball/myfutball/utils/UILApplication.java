/*
 * Application subclass that, at process start, records itself as a static instance and sets up the
 * image loader, Flurry analytics and the Facebook SDK; its tracking methods only write to the log.
 */
package com.app.myfutball.myfutball.utils;

import android.app.Application;
import android.util.Log;

import com.app.myfutball.myfutball.R;
import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {

    // Placeholder: the real Flurry key is not part of the sources
    public static String FLURRY_API_KEY = "FLURRY_API_KEY";

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static UILApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // ImageLoader must be initialised before any image is displayed, or it throws; onCreate
        // runs before any activity starts.
        initImageLoader();

        new FlurryAgent.Builder().build(this, FLURRY_API_KEY);

        // The id is set before sdkInitialize so the SDK starts with it.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public static synchronized UILApplication getInstance() {
        return mInstance;
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    // Google Analytics is not available: screens, events and exceptions go to the log
    public void trackScreenView(String screenName) {
        Log.d("devlog", "track_screen " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.d("devlog", "track_event " + category + " / " + action + " / " + label);
    }

    public void trackException(Exception e) {
        if (e != null) {
            Log.d("devlog", "track_exception " + e.toString(), e);
        }
    }
}

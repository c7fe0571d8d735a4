package host;

import com.app.myfutball.myfutball.utils.UILApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application on a phone without Google Play services: binding to the advertising-id service (which
 * the Facebook SDK tries while it initialises) fails, as it does on such a phone, instead of Robolectric's default of
 * connecting with a null binder. Tests that run the app use @Config(application = PhoneApp.class).
 */
public class PhoneApp extends UILApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}

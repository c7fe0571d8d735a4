package host;

import com.app.myfutball.myfutball.utils.UILApplication;

import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application on a phone without Google Play services: binding to the advertising-id service (which
 * the Facebook SDK tries while it initialises) fails, as it does on such a phone, instead of Robolectric's default of
 * connecting with a null binder. URL connections are OkHttp's, as on Android (the JVM's, for one, refuse a GET in
 * chunked streaming mode, which the Facebook SDK asks for). The Facebook app (the stand-in host.FacebookApp) is
 * installed before the app starts. Tests that run the app use @Config(application = PhoneApp.class).
 */
public class PhoneApp extends UILApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookApp.install(this);
        try {
            URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
        } catch (Error alreadySet) {
            // once for the JVM
        }
        super.onCreate();
    }
}

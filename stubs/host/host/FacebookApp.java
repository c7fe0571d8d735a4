/*
 * Stand-in for the Facebook app (com.facebook.katana) on the Robolectric phone, where Facebook can't be reached. It
 * answers the real Facebook SDK's requests as the app does for the user signed in to it: the login (ProxyAuth) and
 * the platform dialogs (com.facebook.platform.PLATFORM_ACTIVITY: share and app invite). Its screen names the request;
 * its button accepts, back cancels. The signed-in user is the one that the Graph API's /me of the replacement server
 * answers (stubs/data/facebook.json). install() puts it on the phone with the provider that tells the SDK which
 * protocol versions it speaks; the phone is an emulator running the app's debug build, where the SDK does not check
 * the Facebook app's signature.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class FacebookApp extends Activity {
    public static final String PACKAGE = "com.facebook.katana";
    private static final String PROXY_AUTH = PACKAGE + ".ProxyAuth";
    private static final String PROVIDER = PACKAGE + ".provider.PlatformProvider";
    private static final String PROTOCOL = "com.facebook.platform.protocol.";
    /** The versions of the platform protocol this Facebook app speaks. */
    private static final int[] VERSIONS = {20121101, 20130502, 20130618, 20131107, 20140204, 20140324, 20140701,
            20141001, 20141028, 20141107, 20141218, 20160327};

    /** Installs the Facebook app on the phone. */
    public static void install(Application app) {
        ShadowBuild.setBrand("generic");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(new ComponentName(PACKAGE, PROXY_AUTH));
        ComponentName dialogs = new ComponentName(PACKAGE, PACKAGE + ".PlatformActivity");
        pm.addActivityIfNotPresent(dialogs);
        IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(dialogs, filter);
        ProviderInfo provider = pm.addProviderIfNotPresent(new ComponentName(PACKAGE, PROVIDER));
        provider.authority = PROVIDER;
        pm.addOrUpdateProvider(provider);
        Robolectric.buildContentProvider(Versions.class).create(PROVIDER);
    }

    /** content://com.facebook.katana.provider.PlatformProvider/versions: one row a protocol version. */
    public static class Versions extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"version"});
            for (int version : VERSIONS) {
                cursor.addRow(new Object[]{version});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final String token = UUID.randomUUID().toString();
    private JSONObject user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        Button accept = new Button(this);
        screen.addView(message);
        screen.addView(accept);
        setContentView(screen);

        Intent request = getIntent();
        String action = request.getStringExtra(PROTOCOL + "PROTOCOL_ACTION");
        if (PROXY_AUTH.equals(request.getComponent().getClassName())) {
            user = me();
            message.setText("Log in as " + user.optString("first_name") + " " + user.optString("last_name")
                    + "? The app receives: " + request.getStringExtra("scope"));
            accept.setText("Continue");
        } else if (String.valueOf(action).endsWith("APPINVITES_DIALOG")) {
            message.setText("Invite your friends to " + request.getBundleExtra(PROTOCOL + "METHOD_ARGS").getString("app_link_url"));
            accept.setText("Send");
        } else {
            message.setText("Share on Facebook: " + request.getBundleExtra(PROTOCOL + "METHOD_ARGS").getString("LINK"));
            accept.setText("Post");
        }
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, user != null ? login() : platformResult("post"));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (user != null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, platformResult("cancel"));
        }
        finish();
    }

    /** The signed-in user, as the Graph API answers it. */
    private JSONObject me() {
        try (InputStream in = new URL("https://graph.facebook.com/me?fields=id,first_name,last_name&access_token=" + token).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException("the Graph API did not answer /me", e);
        }
    }

    /** The login's answer: a token for the permissions asked, and the user's id in the signed request. */
    private Intent login() {
        String payload = "{\"algorithm\":\"HMAC-SHA256\",\"user_id\":\"" + user.optString("id") + "\"}";
        Intent data = new Intent();
        data.putExtra("access_token", token);
        data.putExtra("expires_in", String.valueOf(60L * 24 * 60 * 60));
        data.putExtra("granted_scopes", getIntent().getStringExtra("scope"));
        data.putExtra("signed_request", "unsigned." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        data.putExtra("e2e", getIntent().getStringExtra("e2e"));
        return data;
    }

    /** A platform dialog's answer: the call it answers and how the user closed it ("post" or "cancel"). */
    private Intent platformResult(String gesture) {
        Intent data = new Intent();
        data.putExtra(PROTOCOL + "PROTOCOL_VERSION", getIntent().getIntExtra(PROTOCOL + "PROTOCOL_VERSION", 0));
        data.putExtra(PROTOCOL + "BRIDGE_ARGS", getIntent().getBundleExtra(PROTOCOL + "BRIDGE_ARGS"));
        Bundle results = new Bundle();
        results.putString("completionGesture", gesture);
        data.putExtra(PROTOCOL + "RESULT_ARGS", results);
        return data;
    }
}

/*
 * Static helpers that keep small pieces of app state in one private SharedPreferences file:
 * notification count and toggle, a sync flag, Twitter token, secret and profile details, the user
 * id, per-network card-share flags, a card date, a token-sent flag, the app version and a
 * first-launch flag. Each setter opens the file, writes one key and commits. The matching getter
 * reads the same key and supplies a default when the key is absent. A setter and its getter are
 * tied only by a repeated string key, so renaming a key on one side alone makes the getter fall
 * back to its default.
 */
package com.app.myfutball.myfutball.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppUtil {
    /**
     * Every method names its file through this public, non-final field. Reassigning it at runtime
     * points all later reads and writes at a different file, and previously saved values then seem
     * to disappear.
     */
    public static String SHARED_PREFERENCE="com.app.myfutball";

    public static void setNotificationCount(Context c,int count)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("notification_count",count);
        // commit() blocks the calling thread until the write reaches disk, unlike apply(). Every
        // setter here follows this pattern.
        editor.commit();
    }

    public static int getNotificationCount(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns 0 when no count has been stored.
        return sp.getInt("notification_count",0);
    }
    public static void setSyncing(Context c, boolean sync)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("sync",sync);
        editor.commit();
    }

    public static boolean isSyncing(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns false until setSyncing has stored a value.
        boolean sync= sp.getBoolean("sync",false);

        return sync;
    }

    public static void setTwitterAccessToken(Context c, String oauth_token)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("oauth_token",oauth_token);
        editor.commit();
    }

    public static String getTwitterAccessToken(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns an empty string when no token is stored, so a missing token and a stored empty
        // string look the same to callers.
        String oauth_token=sp.getString("oauth_token","");
        return oauth_token;
    }

    public static void setTwitterAccessSecret(Context c, String oauth_token_secret)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("oauth_token_secret",oauth_token_secret);
        editor.commit();
    }

    public static String getTwitterAccessSecret(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns an empty string when nothing is stored, the same way as the token getter.
        String oauth_token_secret=sp.getString("oauth_token_secret","");
        return oauth_token_secret;
    }



    public static void setTwitterScreenName(Context c, String twitter_screen_name)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("twitter_screen_name",twitter_screen_name);
        editor.commit();
    }

    public static String getTwitterScreenName(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns an empty string when no screen name has been saved.
        String twitter_screen_name=sp.getString("twitter_screen_name","");
        return twitter_screen_name;
    }

    public static void setTwitterUserName(Context c, String twitter_user_name)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("twitter_user_name",twitter_user_name);
        editor.commit();
    }

    public static String getTwitterUserName(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns an empty string when no user name has been saved.
        String twitter_user_name=sp.getString("twitter_user_name","");
        return twitter_user_name;
    }

    public static void setTwitterProfilePic(Context c, String twitter_profile_pic)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("twitter_profile_pic",twitter_profile_pic);
        editor.commit();
    }

    public static String getTwitterProfilePic(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // The value is stored and returned exactly as given. Returns an empty string when absent.
        String twitter_profile_pic=sp.getString("twitter_profile_pic","");
        return twitter_profile_pic;
    }

    /**
     * Despite the parameter name sync, this stores the Twitter login flag under
     * "is_twitter_loggedin", which is not the "sync" key.
     */
    public static void setTwitterLoggedIn(Context c, boolean sync)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("is_twitter_loggedin",sync);
        editor.commit();
    }

    public static boolean isTwitterLoggedIn(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Returns false when the flag has never been written.
        boolean sync= sp.getBoolean("is_twitter_loggedin",false);

        return sync;
    }


    /**
     * Passing null to putString removes the key in SharedPreferences, so setUserId(c, null) makes
     * isLoggedIn return false.
     */
    public static void setUserId(Context c, String user_id)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("user_id",user_id);
        editor.commit();
    }

    /**
     * Login state is derived from the stored user id alone, with no separate flag. For example, an
     * id of "" or no id gives false, while "42" gives true. TextUtils.isEmpty treats null and ""
     * alike.
     */
    public static boolean isLoggedIn(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        String id=sp.getString("user_id","");
        return !TextUtils.isEmpty(id);
    }

    public static void setNotificatonEnable(Context c,boolean notification_enable)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("notification_enable",notification_enable);
        editor.commit();
    }

    public static boolean isNotificatonEnable(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // Defaults to true, so notifications count as enabled until setNotificatonEnable(c, false)
        // is called.
        boolean enable= sp.getBoolean("notification_enable",true);

        return enable;
    }

    public static String getRcvdCardDate(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        // The date is kept as a plain string and is never parsed. Returns an empty string when
        // none has been received.
        String date= sp.getString("card_date","");

        return date;
    }
    public static void setRcvdCardDate(Context c,String card_date)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("card_date",card_date);
        editor.commit();
    }

    public static void setFbCardShare(Context c,boolean fb_card_share)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("fb_card_share",fb_card_share);
        editor.commit();
    }

    public static boolean isFbCardShare(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Each card-share flag has its own key and defaults to false, so the four networks are
        // tracked independently.
        return sp.getBoolean("fb_card_share",false);
    }

    public static void setTwitterCardShare(Context c,boolean twitter_card_share)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("twitter_card_share",twitter_card_share);
        editor.commit();
    }

    public static boolean isTwitterCardShare(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Returns false until setTwitterCardShare stores true.
        return sp.getBoolean("twitter_card_share",false);
    }

    public static void setGoogleCardShare(Context c,boolean google_card_share)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("google_card_share",google_card_share);
        editor.commit();
    }

    public static boolean isGoogleCardShare(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Returns false until setGoogleCardShare stores true.
        return sp.getBoolean("google_card_share",false);
    }

    public static void setwhatsappCardShare(Context c,boolean whatsapp_card_share)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("whatsapp_card_share",whatsapp_card_share);
        editor.commit();
    }

    public static boolean iswhatsappCardShare(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Returns false until setwhatsappCardShare stores true.
        return sp.getBoolean("whatsapp_card_share",false);
    }

    public static void setTokenSendToServer(Context c,boolean send)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        // The key "firebase_send" does not follow the method name. isTokenSendToServer must use
        // this same string.
        editor.putBoolean("firebase_send",send);
        editor.commit();
    }

    public static boolean isTokenSendToServer(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getBoolean("firebase_send",false);
    }


    public static void setAppVersion(Context c, int app_version)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("app_version",app_version);
        editor.commit();
    }

    public static int getAppVersion(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // The default Integer.MIN_VALUE marks a version that was never stored. For example, a
        // caller comparing this against the current version code sees a mismatch on a fresh
        // install.
        return sp.getInt("app_version",Integer.MIN_VALUE);
    }


    public static void setFirstLaunch(Context c, boolean first_launch)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("first_launch",first_launch);
        editor.commit();
    }

    public static boolean isFirstLaunch(Context c)
    {
        SharedPreferences sp=c.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first launch until setFirstLaunch(c,
        // false) is stored.
        return sp.getBoolean("first_launch",true);
    }
}

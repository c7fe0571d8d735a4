/*
 * Process-wide static helpers and shared state: a database handle opened by initializeDbInstance,
 * key and broadcast action strings, RSS date patterns, static lists and activity references that
 * screens share, one tracked progress dialog, a persisted device id, and conversions for numbers,
 * match status codes and dates. The date helpers form two families that both read "yyyy-MM-dd
 * HH:mm:ss": the Utc ones parse in UTC and format in the device zone, while parseDateTime and
 * printDifference parse in the device zone. formatDay produces every relative day string.
 */
package com.app.myfutball.myfutball.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.database.DBHelper;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class Constants {

    //-----------------Database
    public static DBHelper sqliteDB;
    /**
     * Writable database taken from the helper; it stays null until initializeDbInstance runs, so
     * that call must come before any code reads db.
     */
    public static SQLiteDatabase db;

    //-----------------Keys (placeholders, the real keys are not part of the sources)
    public static String api_token = "SPORTMONKS_API_TOKEN";
    public static String TWITTER_CONSUMER_KEY = "TWITTER_CONSUMER_KEY";
    public static String TWITTER_CONSUMER_SECRET = "TWITTER_CONSUMER_SECRET";
    public static String YOUTUBE_API_KEY = "YOUTUBE_API_KEY";
    // the Premier Futsal League's YouTube channel (a placeholder id, as the keys above)
    public static String FUTSAL_CHANNEL_ID = "PREMIER_FUTSAL_CHANNEL_ID";

    public static String SERVER_EXCEPTION_MSG = "Something went wrong, please try again later";

    //-----------------Broadcast actions
    public static String INTENT_NEWS_FEED = "com.app.myfutball.myfutball.NEWS_FEED";
    /**
     * Broadcast action names: a sender and its receivers must use the identical string, and the
     * package-name prefix keeps these apart from other apps' actions.
     */
    public static String INTENT_NEWS_FEED_UPDATE = "com.app.myfutball.myfutball.NEWS_FEED_UPDATE";
    public static String INTENT_COUNTRY_MATCHES_UPDATE = "com.app.myfutball.myfutball.COUNTRY_MATCHES_UPDATE";
    public static String INTENT_LIVE_MATCHES_UPDATE = "com.app.myfutball.myfutball.LIVE_MATCHES_UPDATE";
    public static String INTENT_MATCH_SCORE_UPDATE = "com.app.myfutball.myfutball.MATCH_SCORE_UPDATE";
    public static String INTENT_MATCH_SCORE_ADAPTER_NOTIFY = "com.app.myfutball.myfutball.MATCH_SCORE_ADAPTER_NOTIFY";
    // Global broadcast, received by receiver.RegistrationReceiver
    public static String INTENT_DEVICE_REGISTRATION = "com.app.myfutball.myfutball.DEVICE_REGISTRATION";

    //-----------------RSS feeds and the format of their pubDate
    public static String RSS_ESPN = "ESPN";
    public static String RSS_MIDDAY = "MIDDAY";
    public static String RSS_FIFA = "FIFA";
    public static String RSS_NEWS18 = "NEWS18";
    public static String RSS_MYFUTBALL = "MYFUTBALL";
    public static String RSS_GOAL = "GOAL";

    /**
     * Keyed by the RSS_ constants above, each value is the SimpleDateFormat pattern for that
     * feed's pubDate. All six entries hold the same RFC 822 style pattern, so a feed with a
     * different format needs only a new entry here. The map is public and mutable.
     */
    public static HashMap<String, String> dateFormatMap = new HashMap<String, String>();

    static {
        dateFormatMap.put(RSS_ESPN, "EEE, dd MMM yyyy HH:mm:ss z");
        dateFormatMap.put(RSS_MIDDAY, "EEE, dd MMM yyyy HH:mm:ss z");
        dateFormatMap.put(RSS_FIFA, "EEE, dd MMM yyyy HH:mm:ss z");
        dateFormatMap.put(RSS_NEWS18, "EEE, dd MMM yyyy HH:mm:ss z");
        dateFormatMap.put(RSS_MYFUTBALL, "EEE, dd MMM yyyy HH:mm:ss z");
        dateFormatMap.put(RSS_GOAL, "EEE, dd MMM yyyy HH:mm:ss z");
    }

    //-----------------Shared state
    public static ArrayList<FeedListModel> feedList;
    /**
     * These static lists and activity references exist once per process and are visible to every
     * screen. They start as null and are lost when the process ends, so readers must handle null.
     */
    public static ArrayList<FeedListModel> regionalFeedList;
    public static ArrayList<MatchModel> liveMatchList;
    public static JCVideoPlayer jcPlayer;
    public static Activity popupActivity;
    public static Activity liveMatchesActivity;

    /**
     * Shared image loader options: results are cached in memory and on disk, EXIF orientation is
     * honoured, and RGB_565 uses two bytes per pixel with no alpha, half the memory of ARGB_8888.
     */
    public static DisplayImageOptions optionsTeam = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Only one dialog is tracked at a time, and showProgressDialog and hideProgressDialog both go
     * through this field.
     */
    private static ProgressDialog progressDialog;

    /**
     * Despite its name, this pattern also parses local values in parseDateTime and
     * printDifference; only parseUtcDateTime sets the UTC zone.
     */
    private static final String UTC_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DB_DATE_FORMAT = "yyyy-MM-dd";
    private static final String FULL_DATE_FORMAT = "EEEE, dd MMMM yyyy";
    private static final String SHORT_DATE_FORMAT = "EEE, dd MMM yyyy";
    private static final String TIME_FORMAT = "hh:mm a";

    public static void initializeDbInstance(Context context) {
        sqliteDB = DBHelper.getInstance(context);
        db = sqliteDB.getWritableDatabase();
    }

    //-----------------Network
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as false rather than throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void ShowNetworkError(Context context) {
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    //-----------------Progress dialog
    public static void showProgressDialog(Context context) {
        // Dismissing any earlier dialog first keeps the single field pointing at the dialog on
        // screen; otherwise the old dialog would be left with no reference and never dismissed.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait));
        // The dialog is not cancelable, so the Back key cannot remove it and the caller must call
        // hideProgressDialog when the work ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when nothing was showing, so it never keeps the dialog or its
        // Context after a hide.
        progressDialog = null;
    }

    //-----------------Device
    public static String getUUID(Context context) {
        // The id is kept under the key device_uuid in private preferences, so it survives restarts
        // and stays the same until app data is cleared.
        SharedPreferences sp = context.getSharedPreferences(AppUtil.SHARED_PREFERENCE, Context.MODE_PRIVATE);
        String uuid = sp.getString("device_uuid", "");
        // An empty string, the default for a missing key, triggers creation of a random UUID,
        // which happens on the first call only.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("device_uuid", uuid);
            // commit writes synchronously, so a call made right after this one already reads the
            // stored id.
            editor.commit();
        }
        return uuid;
    }

    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            // Throws NameNotFoundException when no package has that name, which maps to false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which Math.round turns into 5.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int pxFromDp(Context context, int dp) {
        // Same conversion with truncation instead of rounding: 3 dp at density 1.5 gives 4 here
        // but 5 in dpToPx.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int stringToInteger(String value) {
        // Trims before parsing, so " 42 " gives 42. Null, empty text, decimals such as "4.5" and
        // values beyond the int range all throw and fall back to 0, so a real 0 can't be told
        // apart from a failed parse.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int stringToInt(String value) {
        // An alias that behaves exactly like stringToInteger.
        return stringToInteger(value);
    }

    //-----------------Match status (SportMonks codes) to display text
    public static String statusType(String status) {
        // Null or empty input gives an empty string before any trimming. Matching is
        // case-insensitive on the trimmed code, so " ft " gives Full Time.
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        String code = status.trim();
        if (code.equalsIgnoreCase("NS")) {
            return "Not Started";
        } else if (code.equalsIgnoreCase("LIVE")) {
            return "Live";
        } else if (code.equalsIgnoreCase("HT")) {
            return "Half Time";
        } else if (code.equalsIgnoreCase("FT")) {
            return "Full Time";
        } else if (code.equalsIgnoreCase("ET")) {
            return "Extra Time";
        } else if (code.equalsIgnoreCase("PEN_LIVE")) {
            return "Penalties";
        } else if (code.equalsIgnoreCase("AET")) {
            return "After Extra Time";
        } else if (code.equalsIgnoreCase("BREAK")) {
            return "Break";
        } else if (code.equalsIgnoreCase("FT_PEN")) {
            return "After Penalties";
        } else if (code.equalsIgnoreCase("CANCL")) {
            return "Cancelled";
        } else if (code.equalsIgnoreCase("POSTP")) {
            return "Postponed";
        } else if (code.equalsIgnoreCase("INT")) {
            return "Interrupted";
        } else if (code.equalsIgnoreCase("ABAN")) {
            return "Abandoned";
        } else if (code.equalsIgnoreCase("SUSP")) {
            return "Suspended";
        } else if (code.equalsIgnoreCase("AWARDED")) {
            return "Awarded";
        } else if (code.equalsIgnoreCase("DELAYED")) {
            return "Delayed";
        } else if (code.equalsIgnoreCase("TBA")) {
            return "To Be Announced";
        } else if (code.equalsIgnoreCase("WO")) {
            return "Walkover";
        } else if (code.equalsIgnoreCase("AU")) {
            return "Awaiting Updates";
        }
        // Unknown codes come back trimmed but otherwise unchanged, so a new status still shows its
        // raw code instead of a blank.
        return code;
    }

    //-----------------"x ago" for a local "yyyy-MM-dd HH:mm:ss" date-time
    public static String printDifference(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // No time zone is set, so the text is read as device-local wall time.
        SimpleDateFormat sdParse = new SimpleDateFormat(UTC_DATE_TIME_FORMAT, Locale.ENGLISH);
        Date date;
        try {
            date = sdParse.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The divisions truncate to whole units: 150 minutes gives hours 2, so the result is "2
        // hours ago".
        long diff = System.currentTimeMillis() - date.getTime();
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        // Months are 30-day blocks and years 365-day blocks, so 360 days gives months 12 and years
        // 0, printed as "12 months ago".
        long months = days / 30;
        long years = days / 365;

        // A time in the future gives a negative difference, which is below 1 minute and so also
        // prints "Just now".
        if (minutes < 1) {
            return "Just now";
        } else if (hours < 1) {
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        } else if (days < 1) {
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        } else if (months < 1) {
            return days + (days == 1 ? " day ago" : " days ago");
        } else if (years < 1) {
            return months + (months == 1 ? " month ago" : " months ago");
        }
        return years + (years == 1 ? " year ago" : " years ago");
    }

    //-----------------Current dates (local)
    public static String getCurrentDate() {
        // The three current-date getters all return today's local date as yyyy-MM-dd.
        return formatDay(0);
    }

    public static String getCurrentDateDB() {
        return formatDay(0);
    }

    public static String getCurrentLocalDate() {
        return formatDay(0);
    }

    public static Date getCurrentLocalDateObject() {
        SimpleDateFormat df = new SimpleDateFormat(DB_DATE_FORMAT, Locale.ENGLISH);
        try {
            // Formatting today and parsing it back drops the time of day, giving local midnight;
            // the result is null only if that round trip fails to parse.
            return df.parse(formatDay(0));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Previous matches are kept for the last six days, next matches for the coming six days
    public static String getNextOneDate() {
        return formatDay(1);
    }

    public static String getNextDate() {
        return formatDay(6);
    }

    public static String getPreviousOneDate() {
        return formatDay(-1);
    }

    public static String getPreviousSixDate() {
        return formatDay(-6);
    }

    /**
     * Ten days back, outside the six-day window that getDateRange uses.
     */
    public static String getPreviousTenDate() {
        return formatDay(-10);
    }

    // "from/to" for v2.0/fixtures/between/{from}/{to}
    public static String getDateRange() {
        // Both ends come from formatDay at the moment of the call, so ranges built just before and
        // just after local midnight differ by one day at each end.
        return getPreviousSixDate() + "/" + getNextDate();
    }

    private static String formatDay(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so an offset of -6 early in a month
        // lands in the previous month; the day is taken in the device zone.
        c.add(Calendar.DATE, offset);
        SimpleDateFormat df = new SimpleDateFormat(DB_DATE_FORMAT, Locale.ENGLISH);
        return df.format(c.getTime());
    }

    //-----------------SportMonks UTC date-time ("yyyy-MM-dd HH:mm:ss") to local
    private static Date parseUtcDateTime(String utcDateTime) {
        if (TextUtils.isEmpty(utcDateTime)) {
            return null;
        }
        SimpleDateFormat sdParse = new SimpleDateFormat(UTC_DATE_TIME_FORMAT, Locale.ENGLISH);
        // Reading in UTC and formatting later in the device zone is what shifts the clock: 20:00
        // UTC becomes 01:30 of the next day in a UTC+05:30 zone, so the local date can differ from
        // the UTC date.
        sdParse.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return sdParse.parse(utcDateTime.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String formatLocal(Date date, String format) {
        if (date == null) {
            // Every upstream parse failure arrives here as null and ends as an empty string, so
            // callers see no exception.
            return "";
        }
        SimpleDateFormat sdFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        sdFormat.setTimeZone(TimeZone.getDefault());
        return sdFormat.format(date);
    }

    public static String convertUtcDateTimeToLocalDate(String utcDateTime) {
        return formatLocal(parseUtcDateTime(utcDateTime), DB_DATE_FORMAT);
    }

    /**
     * Despite its name, this parses a plain yyyy-MM-dd date in the device zone and returns local
     * midnight; no UTC conversion happens.
     */
    public static Date convertUtcDateTimeToLocalDateObject(String localDate) {
        if (TextUtils.isEmpty(localDate)) {
            return null;
        }
        SimpleDateFormat df = new SimpleDateFormat(DB_DATE_FORMAT, Locale.ENGLISH);
        try {
            return df.parse(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String convertUtcDateTimeToLocalDateFull(String utcDateTime) {
        return formatLocal(parseUtcDateTime(utcDateTime), FULL_DATE_FORMAT);
    }

    public static String convertUtcDateTimeToLocalDateShort(String utcDateTime) {
        return formatLocal(parseUtcDateTime(utcDateTime), SHORT_DATE_FORMAT);
    }

    public static String convertUtcDateTimeToLocalTime(String utcDateTime) {
        return formatLocal(parseUtcDateTime(utcDateTime), TIME_FORMAT);
    }

    public static String convertUtcDateTimeToLocalDateTime(String utcDateTime) {
        // Keeps the same text layout as the input but moves the time from UTC to the device zone.
        return formatLocal(parseUtcDateTime(utcDateTime), UTC_DATE_TIME_FORMAT);
    }

    //-----------------Backend date-time ("yyyy-MM-dd HH:mm:ss", already local)
    private static Date parseDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        // The value is parsed in the device zone and formatted back in it, so the wall-clock time
        // stays unchanged and only the layout changes.
        SimpleDateFormat sdParse = new SimpleDateFormat(UTC_DATE_TIME_FORMAT, Locale.ENGLISH);
        try {
            return sdParse.parse(dateTime.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String convertDateTimeToDate(String dateTime) {
        return formatLocal(parseDateTime(dateTime), DB_DATE_FORMAT);
    }

    public static Date convertDateTimeToDateObject(String date) {
        // Delegates to the yyyy-MM-dd parser above; since SimpleDateFormat.parse need not consume
        // the whole text, a value with a trailing time part is still read by its date prefix.
        return convertUtcDateTimeToLocalDateObject(date);
    }

    public static String convertDateTimeToDateFull(String dateTime) {
        return formatLocal(parseDateTime(dateTime), FULL_DATE_FORMAT);
    }

    public static String convertDateTimeToTime(String dateTime) {
        return formatLocal(parseDateTime(dateTime), TIME_FORMAT);
    }
}

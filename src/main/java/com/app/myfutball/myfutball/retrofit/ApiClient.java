/*
 * Keeps the base URLs of the remote APIs and lazily builds one Retrofit instance per base URL.
 * Each instance is stored in a static field, so every later call reuses it. Clients that return
 * typed models are built with a Gson converter, and the feed client's Gson skips HTML escaping.
 * The YouTube and transfer clients add no converter, which leaves them with only Retrofit's
 * built-in raw body types.
 */
package com.app.myfutball.myfutball.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Each base ends in a slash, so ApiInterface's relative paths are appended to it instead of
     * replacing its last segment; for example "v2.0/livescores/now" resolves under the api/ path.
     */
    public static final String BASE_URL_UPDATE = "https://soccer.sportmonks.com/api/";
    public static final String BASE_URL_YT = "https://www.googleapis.com/youtube/v3/";
    public static final String BASE_URL_TRANSFERS = "http://www.goal.com/en/feeds/";
    public static final String FEED_BASE_URL = "https://backend.example/rss/";
    public static final String BASE_URL_FOOTBALL_DB = "https://backend.example/aqua/";
    public static final String BASE_URL_PRODUCT = "https://backend.example/wp-content/plugins/custom/";
    public static final String BASE_URL_INSTAGRAM = "https://www.instagram.com/";
    /**
     * Each field stays null until its getter first runs, then holds that one instance for the life
     * of the process.
     */
    private static Retrofit retrofit_update = null;
    private static Retrofit feed_retrofit= null;
    private static Retrofit retrofitYt = null;
    private static Retrofit retrofitTransfers = null;
    private static Retrofit retrofitFootballDb = null;
    private static Retrofit retrofitInstagram = null;
    private static Retrofit retrofitProduct = null;

    public static Retrofit getClientUpdate() {
       if (retrofit_update == null) {
            retrofit_update = new Retrofit.Builder()
                    .baseUrl(BASE_URL_UPDATE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit_update;
    }
    public static Retrofit getFeedClient() {
        if (feed_retrofit == null) {
           // disableHtmlEscaping only affects what this Gson writes, leaving characters such as <
           // and & literal instead of escaped.
           Gson gson= new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
            feed_retrofit = new Retrofit.Builder()
                    .baseUrl(FEED_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return feed_retrofit;
    }
    public static Retrofit getClientYt(){
        if(retrofitYt==null){
            // With no converter, methods called through this client must return a raw type such as
            // ResponseBody, as getYtFeeds does.
            retrofitYt=new Retrofit.Builder().baseUrl(BASE_URL_YT)
                    .client(new OkHttpClient())
                    .build();
        }
        return retrofitYt;
    }

    public static Retrofit getClientTransfer(){

        if(retrofitTransfers==null){
            // Built the same way as the YouTube client, so getTransferList's ResponseBody result
            // is the return type that works here.
            retrofitTransfers=new Retrofit.Builder().baseUrl(BASE_URL_TRANSFERS)
                    .client(new OkHttpClient())
                    .build();
        }
        return retrofitTransfers;
    }

    public static Retrofit getClientFootball() {
        if (retrofitFootballDb == null) {
            retrofitFootballDb = new Retrofit.Builder()
                    .baseUrl(BASE_URL_FOOTBALL_DB)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitFootballDb;
    }
    public static Retrofit getClientInstagram() {
        if (retrofitInstagram == null) {
            retrofitInstagram = new Retrofit.Builder()
                    .baseUrl(BASE_URL_INSTAGRAM)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitInstagram;
    }
    public static Retrofit getClientProduct() {
        if (retrofitProduct == null) {
            retrofitProduct = new Retrofit.Builder()
                    .baseUrl(BASE_URL_PRODUCT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitProduct;
    }
}

/*
 * Loads posts for a fixed Instagram account and shows them in a vertical list. Creating the view
 * checks the network and fires an asynchronous request. Its raw body is read as a string and
 * checked for a "status" of "ok", then parsed by JsonParser into models. Parsed items are appended
 * to feedList, and only then is an adapter built and attached, so the list has no adapter until a
 * non-empty result arrives. Any other status shows a one-button alert with the reply's "message".
 */
package com.app.myfutball.myfutball.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.InstagramFeedsAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.InstagramFeedsModel;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.UILApplication;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILeagueInstagram extends Fragment {
    private Context context;
    private InstagramFeedsAdapter adapter;
    private ArrayList<InstagramFeedsModel> feedList;
    private RecyclerView instagram_rv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity, kept as Context; it is cast back to Activity when the alert is
        // shown.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.instagram_frag, container, false);

        instagram_rv=(RecyclerView)view.findViewById(R.id.instagram_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        instagram_rv.setLayoutManager(linearLayoutManager);
        instagram_rv.setHasFixedSize(true);

        feedList=new ArrayList<>();

        if (Constants.isNetworkAvailable(context)) {
            getInstagramFeeds();
        } else {
            Constants.ShowNetworkError(context);
        }

        return view;
    }

    private void getInstagramFeeds() {
        // The account name is fixed here, so this fragment always shows the same feed.
        Call<ResponseBody> call = ApiClient.getClientInstagram().create(ApiInterface.class).getInstagramFeeds("ileagueofficial");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {
                        // string() reads the whole body once. An IOException from that read is
                        // caught below and sent to UILApplication's exception tracking.
                        String response_str = response.body().string();
                        if (!TextUtils.isEmpty(response_str)) {
                            try {
                                JSONObject joMain = new JSONObject(response_str);
                                // optString returns an empty string when "status" is missing, so a
                                // reply without it takes the alert branch.
                                if (joMain.optString("status").equalsIgnoreCase("ok")) {
                                    // The parser gets the full string again rather than joMain, so
                                    // the body is parsed twice.
                                    ArrayList<InstagramFeedsModel> tempList = new JsonParser().parseInstagramFeeds(response_str);
                                    if(tempList!=null && tempList.size()>0){
                                        feedList.addAll(tempList);
                                        // A new adapter is built over feedList on each successful
                                        // non-empty reply instead of notifying an existing one.
                                        adapter = new InstagramFeedsAdapter(context, feedList);
                                        instagram_rv.setAdapter(adapter);
                                    }
                                } else {
                                    // The cast holds because context came from getActivity(); the
                                    // alert text is whatever "message" holds, or empty if absent.
                                    GlobalAlertDialogs.createAlertSingle((Activity) context, joMain.optString("message"), "OK", false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IOException e) {
                    UILApplication.getInstance().trackException(e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Keeps navigation inside the WebView: it loads each requested URL itself and returns true so
     * the system does not handle it.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}

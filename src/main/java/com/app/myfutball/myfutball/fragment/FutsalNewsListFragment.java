/*
 * Fetches futsal news from the server and lists it in a vertical RecyclerView. onCreateView starts
 * GetNewsTask when a network is available. Its onPostExecute parses the whole body with JsonParser
 * and then either sets a FutsalNewsListAdapter and shows the list, or shows the no-data panel. On
 * every outcome, including offline, the host FutsalActivity gets news_bool set and hideProgressBAr
 * called, which is the state this fragment shares with it.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.FutsalNewsListAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.FutsalNewsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.HttpCall;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class FutsalNewsListFragment extends Fragment {
    private OnFragmentInteractionListener mListener;

    private ArrayList<FutsalNewsModel> news_list = new ArrayList<>();
    private Context context;
    private FutsalActivity mActivity;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;

    /**
     * Holds the adapter from the last successful load; each later successful load replaces it.
     */
    FutsalNewsListAdapter adapter;


    /**
     * The factory takes no arguments, so every instance starts the same.
     */
    public static FutsalNewsListFragment newInstance() {
        FutsalNewsListFragment fragment = new FutsalNewsListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // This cast in onCreate requires the fragment to be hosted by a FutsalActivity.
        mActivity = (FutsalActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.futsal_news_frag, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);

        // use a linear layout manager for recyclerView
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        // Offline, the error is shown first, and then the activity stops waiting for news.
        if (Constants.isNetworkAvailable(context)) {
            String url = "http://futsal-api.example/myfutball/index.php?action=getNews";
            new GetNewsTask().execute(url);
        } else {
            Constants.ShowNetworkError(context);
            mActivity.news_bool=true;

            mActivity.hideProgressBAr();
        }

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a timed analytics event and a screen view for the news screen.
        FlurryAgent.logEvent(GoogleAnalyticsConstants.FUTSAL_PFL_NEWS_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.FUTSAL_PFL_NEWS_FRAG);
    }



    private void noDataDisplay(){
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay(){
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Runs the GET on a worker thread; onPostExecute then runs on the main thread with the body,
     * or null when nothing came back.
     */
    private class GetNewsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            HttpCall httpCall = new HttpCall();
            String response = httpCall.callJsnGet(params[0]);


            return response;
        }

        @Override
        protected void onPostExecute(String resp) {
            if (resp != null) {

                try {

                    JsonParser jsonparser = new JsonParser();

                    // No status field is checked here: the parser's result alone decides the
                    // outcome, and a null or empty list leads to the no-data panel.
                    news_list = jsonparser.parseFutsalNewsList(resp);
                    // The flag is set and the progress hidden before the list is inspected, so the
                    // success path and the empty path both release the activity.
                    mActivity.news_bool=true;

                    mActivity.hideProgressBAr();

                    if (news_list != null && news_list.size() > 0) {
                        // Besides the context and the list, the adapter also receives the
                        // activity.
                        adapter = new FutsalNewsListAdapter(context, news_list,mActivity);
                        recyclerView.setAdapter(adapter);
                        // The list is made visible and the empty panel hidden, whatever state the
                        // layout starts in.
                        dataDisplay();
                    } else {
                        mActivity.news_bool=true;

                        mActivity.hideProgressBAr();
                        noDataDisplay();
                    }


                } catch (Exception e) {
                    // A parse failure or any other exception still releases the activity, then
                    // shows the no-data panel and a generic server error dialog.
                    mActivity.news_bool=true;

                    mActivity.hideProgressBAr();
                    noDataDisplay();
                    GlobalAlertDialogs.createAlertSingle(mActivity, Constants.SERVER_EXCEPTION_MSG, "OK", false);
                }
            } else {
                // A null body is reported as a server timeout after the activity is released.
                mActivity.news_bool=true;

                mActivity.hideProgressBAr();
                noDataDisplay();
                GlobalAlertDialogs.createAlertSingle(mActivity, "Timeout From Server.Please try again.", "OK", false);
            }
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @Override
    public String toString() {
        return super.toString();
    }


}

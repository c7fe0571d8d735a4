/*
 * Loads the futsal match list from the server and shows it in a vertical RecyclerView inside a
 * header view pager. onCreateView either starts GetMatchTask or, when offline, reports the network
 * error. The task downloads in the background, and onPostExecute checks the status field, parses
 * the list and sets a FutsalMatchAdapter, falling back to the no-data panel. Every path that ends
 * loading sets games_bool on the host FutsalActivity and calls its hideProgressBAr; that is the
 * state the fragment shares with its activity.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.FutsalMatchAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.FutsalMatchModel;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.HttpCall;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public class FutsalMatchFragment extends HeaderViewPagerFragment {
    private OnFragmentInteractionListener mListener;

    private ArrayList<FutsalMatchModel> matchList = new ArrayList<>();
    private Context context;
    private FutsalActivity mActivity;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;


    @SuppressLint("ValidFragment")
    public FutsalMatchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Because of this cast in onCreate, the fragment can only be attached to a FutsalActivity.
        mActivity = (FutsalActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.match_frag, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.match_rv);

        // use a linear layout manager for recyclerView
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fixed size lets RecyclerView skip relayout of itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        // The request is sent only when a network is reported. Offline, the same activity flag and
        // progress call are made as when the task finishes, so the activity is not left waiting.
        if (Constants.isNetworkAvailable(context)) {
            String url = "http://futsal-api.example/myfutball/index.php?action=getMatchScore";
            new GetMatchTask().execute(url);
        } else {
            mActivity.games_bool=true;

            mActivity.hideProgressBAr();


            Constants.ShowNetworkError(context);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, a timed analytics event and a screen view are recorded
        // under the same constant.
        FlurryAgent.logEvent(GoogleAnalyticsConstants.FUTSAL_GAMES_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.FUTSAL_GAMES_FRAG);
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
     * Runs the GET on a worker thread and hands the raw body, or null, to onPostExecute on the
     * main thread, where the views are touched.
     */
    private class GetMatchTask extends AsyncTask<String, Void, String> {

        public GetMatchTask() {

        }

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

                    // The flag and progress call come before any parsing, so they also run when
                    // the JSON is malformed and the catch branch is taken.
                    mActivity.games_bool=true;

                    mActivity.hideProgressBAr();
                    JSONObject jsonObject = new JSONObject(resp);
                    // A missing status reads as 0 and is handled like any other non-1 status: the
                    // no-data panel appears without an alert.
                    int status = jsonObject.optInt("status", 0);
                    if (status == 1) {
                    JsonParser jsonparser = new JsonParser();
                        // The parser gets the raw response string again rather than the parsed
                        // object, and its result replaces matchList.
                        matchList = jsonparser.parseFutsalMatchList(resp);



                        if (matchList != null && matchList.size() > 0) {
                            FutsalMatchAdapter adapter = new FutsalMatchAdapter(context, matchList);
                            recyclerView.setAdapter(adapter);
                        }
                        else{
                            noDataDisplay();
                        }

                    } else {
                        noDataDisplay();
                    }
                } catch (Exception e) {
                    // Any exception in the block, including malformed JSON, shows the no-data
                    // panel and a generic server error dialog.
                    noDataDisplay();
                    GlobalAlertDialogs.createAlertSingle(mActivity, Constants.SERVER_EXCEPTION_MSG, "OK", false);
                }
            } else {
                // A null body is reported to the user as a server timeout.
                mActivity.games_bool=true;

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


    @Override
    public View getScrollableView() {
        // The base pager class receives the RecyclerView as its scrollable view.
        return recyclerView;
    }
}

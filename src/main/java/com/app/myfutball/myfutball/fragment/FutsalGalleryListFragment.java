/*
 * Fetches the futsal gallery list from a fixed server URL with GetGalleryTask and shows it in a
 * RecyclerView. doInBackground does the GET through HttpCall; onPostExecute checks the JSON
 * status, parses the items with JsonParser, and either sets a new adapter or shows the empty view.
 * Each reply outcome and the offline path set gallery_bool and call hideProgressBAr on the hosting
 * FutsalActivity. A null response or an exception while handling the reply also shows an alert
 * dialog.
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
import com.app.myfutball.myfutball.adapter.FutsalGalleryListAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.FutsalNewsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.HttpCall;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows the futsal gallery list loaded from the server.
 */
public class FutsalGalleryListFragment extends Fragment {


    FutsalGalleryListAdapter adapter;
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;
    private Context context;
    /**
     * Starts empty and is replaced whole by the parsed result in onPostExecute.
     */
    private ArrayList<FutsalNewsModel> gallery_list=new ArrayList<>();
    private FutsalActivity mActivity;

    public FutsalGalleryListFragment() {
        // Required empty public constructor
    }


    public static FutsalGalleryListFragment newInstance() {
        FutsalGalleryListFragment fragment = new FutsalGalleryListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires a FutsalActivity host, and gallery_bool and hideProgressBAr are used
        // through it.
        mActivity = (FutsalActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.futsal_news_frag, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        // When offline, the host is told loading is done and an error is shown, but the empty view
        // is not switched on in this branch.
        if(Constants.isNetworkAvailable(context)) {
            String url="http://backend.example/app/index.php?action=getGallery";
            // One task is started per view creation, and its result is written into this
            // fragment's current views.
            new GetGalleryTask().execute(url);
        }
        else
        {
            mActivity.gallery_bool=true;
            mActivity.hideProgressBAr();
            Constants.ShowNetworkError(context);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.logEvent(GoogleAnalyticsConstants.FUTSAL_GALLERY_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.FUTSAL_GALLERY_FRAG);
    }

    private void noDataDisplay()
    {
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }
    private void dataDisplay()
    {
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    private class GetGalleryTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            HttpCall httpCall = new HttpCall();
            // A null result here reaches onPostExecute as null and produces the timeout alert.
            String resp = httpCall.callJsnGet(params[0]);
            return resp;
        }

        @Override
        protected void onPostExecute(String resp) {
            if (resp != null) {
                try {
                    mActivity.gallery_bool=true;
                        mActivity.hideProgressBAr();
                        JSONObject object = new JSONObject(resp);
                        // optInt returns 0 when status is missing or not a number, and only 1
                        // counts as success; a reply with status 0 shows the empty view without an
                        // alert.
                        int status = object.optInt("status", 0);
                    if (status == 1) {
                        // The parse result replaces the list; a null or empty result takes the
                        // empty-view branch below.
                        gallery_list=new JsonParser().parseFutsalGalleryList(resp);
                        if(gallery_list!=null&&gallery_list.size()>0)
                        {
                             // A new adapter is built for each successful load rather than
                             // updating an existing one.
                             adapter=new FutsalGalleryListAdapter(context,gallery_list);
                            recyclerView.setAdapter(adapter);
                            dataDisplay();
                        }
                        else
                        {
                            mActivity.gallery_bool=true;
                            mActivity.hideProgressBAr();
                            noDataDisplay();
                        }
                    }
                    else
                    {
                        mActivity.gallery_bool=true;
                        mActivity.hideProgressBAr();
                        noDataDisplay();
                    }

                } catch (Exception e) {
                    // Reached when the JSON cannot be read or anything later in this block throws;
                    // the user sees the empty view plus the server-error alert.
                    mActivity.gallery_bool=true;
                    mActivity.hideProgressBAr();
                    noDataDisplay();
                    GlobalAlertDialogs.createAlertSingle(mActivity,  Constants.SERVER_EXCEPTION_MSG, "OK", false);
                }
            } else {
                // A null response is shown as a server timeout.
                mActivity.gallery_bool=true;
                mActivity.hideProgressBAr();
                noDataDisplay();
                GlobalAlertDialogs.createAlertSingle(mActivity,  "Timeout From Server.Please try again.", "OK", false);
            }
        }
    }
}

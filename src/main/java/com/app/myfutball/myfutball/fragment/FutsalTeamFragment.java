/*
 * Shows a fixed list of six futsal teams in a vertical RecyclerView inside a header view pager,
 * without any network request. onCreateView rebuilds the list and sets a new FutsalTeamsAdapter
 * each time the view is created. onResume records analytics for the screen.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.FutsalTeamsAdapter;
import com.app.myfutball.myfutball.model.FutsalTeamModel;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class FutsalTeamFragment extends HeaderViewPagerFragment {
    private OnFragmentInteractionListener mListener;
    private int season_id;

    private ArrayList<FutsalTeamModel> team_list = new ArrayList<>();
    private Context context;
    private FutsalActivity mActivity;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;


    public static FutsalTeamFragment newInstance() {
        FutsalTeamFragment fragment = new FutsalTeamFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires a FutsalActivity host and fails in onCreate otherwise.
        mActivity = (FutsalActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_team_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);

        // use a linear layout manager for recyclerView
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fixed size lets RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        // fixed list of teams
        team_list.clear();
        // Each entry passes an int from 1 to 6 and the city name twice.
        team_list.add(new FutsalTeamModel(1,"Bangalore","Bangalore"));
        team_list.add(new FutsalTeamModel(2,"Chennai","Chennai"));
        team_list.add(new FutsalTeamModel(3,"Goa","Goa"));
        team_list.add(new FutsalTeamModel(4,"Kochi","Kochi"));
        team_list.add(new FutsalTeamModel(5,"Kolkata","Kolkata"));
        team_list.add(new FutsalTeamModel(6,"Mumbai","Mumbai"));


        // The list always holds six teams here, so noDataDisplay is never reached and the panel
        // stays as the layout declares it.
        FutsalTeamsAdapter adapter = new FutsalTeamsAdapter(context, team_list);
        recyclerView.setAdapter(adapter);

        return rootView;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a timed analytics event and a screen view for the team screen.
        FlurryAgent.logEvent(GoogleAnalyticsConstants.FUTSAL_TEAM_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.FUTSAL_TEAM_FRAG);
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

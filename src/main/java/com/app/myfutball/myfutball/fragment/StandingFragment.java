/*
 * Builds a tab strip of league standings, one page per league, each page a MenuStandingFragment
 * for that league's current season. The tab list starts with the leagues in the fixed league_id
 * string, looked up one at a time in the local SQLite store, then adds favourite leagues and then
 * the remaining "not-selected" ones, skipping ids already listed. The pager and tabs are set up
 * only when at least one league was found. The spinner is hidden straight away, since every league
 * comes from the local database.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class StandingFragment extends Fragment {

    private ProgressBar mLoadingView;
    private OnFragmentInteractionListener mListener;
    private Context context;
    private MainActivity mActivity;
    /**
     * Comma-separated league ids. filterLeague appends each newly added id here, so the string
     * records which ids leagueList already holds.
     */
    private String league_id = "8,564,82,301,384,2";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<LeagueData> leagueList;
    public StandingFragment() {
    }

    public static StandingFragment newInstance() {
        StandingFragment fragment = new StandingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires the host activity to be a MainActivity.
        mActivity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.games_frag, container, false);
        leagueList = new ArrayList<>();
        ArrayList<String> idList = new ArrayList<>(Arrays.asList(league_id.split(",")));
        for (int i = 0; i < idList.size(); i++) {
            // One model is added per id, in the order the ids appear in league_id, so these
            // leagues form the first tabs.
            leagueList.add(Constants.sqliteDB.getStandingCompetitionModel(Constants.db, idList.get(i)));
        }
         idList = new ArrayList<>();
        ArrayList<LeagueData> tempList = Constants.sqliteDB.getStandingCompetitionList(Constants.db, league_id, "favourites_league");
        // Favourites are merged before the not-selected leagues, so they come first after the
        // fixed leagues in the tab order.
        filterLeague(tempList);
        tempList = Constants.sqliteDB.getStandingCompetitionList(Constants.db, league_id, "not-selected");
        filterLeague(tempList);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        if (leagueList != null && leagueList.size() > 0) {
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        mLoadingView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        FlurryAgent.logEvent(GoogleAnalyticsConstants.STANDING_FROM_MENU, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.STANDING_FROM_MENU);

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The page, its title and the count all read leagueList, so each tab stays matched to
            // its league; the page is built from that league's current season id.
            return MenuStandingFragment.newInstance(leagueList.get(position).getCurrentSeasonId());
        }

        @Override
        public int getCount() {
            return leagueList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
             return leagueList.get(position).getName();
        }
    }
    // Appends leagues whose ids are not yet in league_id to the tab list
    private void filterLeague(ArrayList<LeagueData> tempList) {
        if (tempList != null && tempList.size() > 0) {
            ArrayList<String> idList = new ArrayList<>(Arrays.asList(league_id.split(",")));
            for (int i = 0; i < tempList.size(); i++) {
                if (!idList.contains("" + tempList.get(i).getId())) {
                    league_id = league_id + "," + tempList.get(i).getId();
                    leagueList.add(tempList.get(i));
                }
            }
            // Clears the caller's list once the new leagues have been added.
            tempList.clear();
        }
    }

}

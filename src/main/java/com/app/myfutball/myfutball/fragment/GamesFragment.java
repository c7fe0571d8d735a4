/*
 * Builds the tabbed matches screen from the local SQLite database. loadMatches reads today's
 * matches, gives each a local start date and sorts them ascending. It then copies into a
 * favourites list each match that passes the league or team check. setupViewPager adds tabs in a
 * fixed order: All Matches, Favourites, then six league tabs, each seeded with a season id from
 * the database. When the "see_all" argument is true, the pager switches to the Favourites tab once
 * the tabs are set up.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.sorting.MatchSortAscending;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GamesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GamesFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private Context context;
    private MainActivity mActivity;
    private ProgressBar mLoadingView;
    private ArrayList<MatchModel> gamesList = new ArrayList<MatchModel>();
    private ArrayList<MatchModel> favgamesList = new ArrayList<MatchModel>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Read from the "see_all" argument; newInstance does not set it, so it is false for fragments
     * made that way.
     */
    private boolean fromSeeAll;

    public GamesFragment() {
        // Required empty public constructor
    }

    public static GamesFragment newInstance() {
        GamesFragment fragment = new GamesFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.games_frag, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        if(getArguments() != null)
        fromSeeAll = getArguments().getBoolean("see_all",false);

        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        mLoadingView.setVisibility(View.GONE);

        // Must run after viewPager and tabLayout are found, because loadMatches ends by wiring
        // them up.
        loadMatches();
        return  rootView;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //send flurry event
        FlurryAgent.logEvent(GoogleAnalyticsConstants.GAMES_FRAG,true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.GAMES_FRAG);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The order of addFragment calls fixes tab positions, and loadMatches relies on Favourites
     * being at index 1. The two lists are handed to the child fragments under "games_list" and
     * "fav_games_list".
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Fragment fragment_all = new GamesxAllMatchesFragment();
        Bundle bundle_all = new Bundle();
        bundle_all.putParcelableArrayList("games_list", gamesList);
        fragment_all.setArguments(bundle_all);

        adapter.addFragment(fragment_all, "All Matches");

        Fragment fragment = new GamesFavMatchesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("fav_games_list", favgamesList);
        fragment.setArguments(bundle);

        adapter.addFragment(fragment, "Favourites");

        Fragment fragment_pl = new MenuMatchFragment();
        Bundle bundle_pl = new Bundle();
        // Each league tab gets its season id from getSeasonId, keyed by the integer passed for
        // that tab, and receives it under "season_id".
        bundle_pl.putInt("season_id", Constants.sqliteDB.getSeasonId(Constants.db, 8));
        fragment_pl.setArguments(bundle_pl);
        adapter.addFragment(fragment_pl, "PREMIER LEAGUE");

        Fragment fragment_ll = new MenuMatchFragment();
        Bundle bundle_ll = new Bundle();
        bundle_ll.putInt("season_id", Constants.sqliteDB.getSeasonId(Constants.db, 564));
        fragment_ll.setArguments(bundle_ll);
        adapter.addFragment(fragment_ll, "LA LIGA");

        Fragment fragment_b = new MenuMatchFragment();
        Bundle bundle_b = new Bundle();
        bundle_b.putInt("season_id", Constants.sqliteDB.getSeasonId(Constants.db, 82));
        fragment_b.setArguments(bundle_b);
        adapter.addFragment(fragment_b, "BUNDESLIGA");

        Fragment fragment_l1 = new MenuMatchFragment();
        Bundle bundle_l1 = new Bundle();
        bundle_l1.putInt("season_id", Constants.sqliteDB.getSeasonId(Constants.db, 301));
        fragment_l1.setArguments(bundle_l1);
        adapter.addFragment(fragment_l1, "LIGUE 1");

        Fragment fragment_sa = new MenuMatchFragment();
        Bundle bundle_sa = new Bundle();
        bundle_sa.putInt("season_id", Constants.sqliteDB.getSeasonId(Constants.db, 384));
        fragment_sa.setArguments(bundle_sa);
        adapter.addFragment(fragment_sa, "SERIE A");

        Fragment fragment_cl = new MenuMatchFragment();
        Bundle bundle_cl = new Bundle();
        bundle_cl.putInt("season_id", Constants.sqliteDB.getSeasonId(Constants.db, 2));
        fragment_cl.setArguments(bundle_cl);
        adapter.addFragment(fragment_cl, "CHAMPIONS LEAGUE");



        viewPager.setAdapter(adapter);
    }

    /**
     * Sets up the tabs even when no matches are found, in which case the All and Favourites tabs
     * receive empty lists.
     */
    public void loadMatches() {
        //now load today's matches
        ArrayList<MatchModel> matchList = Constants.sqliteDB.fetchTodayMatches(Constants.db);
        if (matchList != null && matchList.size() > 0) {

            // First pass converts each match's UTC start datetime to a local date string and
            // stores it with setLocalTime. Entries that are null, or that lack a time or start
            // datetime, are left unchanged.
            for (int i = 0; i < matchList.size(); i++) {
                MatchModel dataItemModel = matchList.get(i);

                Team awayTeamModel = new Team();
                TeamData awayTeamDataModel = new TeamData();
                Time time = new Time();

                StartingAt startingAt = new StartingAt();
                if (dataItemModel != null) {
                    awayTeamModel = dataItemModel.getVisitorTeam();
                    if (awayTeamModel != null)
                        awayTeamDataModel = awayTeamModel.getData();
                    time = dataItemModel.getTime();
                    if (time != null)
                        startingAt = time.getStartingAt();
                    if (startingAt != null && !TextUtils.isEmpty(startingAt.getDateTime())) {
                        String currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAt.getDateTime());
                        matchList.get(i).setLocalTime(currentPositionDate);
                    }
                }

            }

            // Clears both lists so that calling loadMatches again replaces their contents instead
            // of appending duplicates.
            gamesList.clear();
            favgamesList.clear();
            gamesList.addAll(matchList);

            //now sort matches in ascending order
            Collections.sort(gamesList, new MatchSortAscending());



            // Second pass builds the favourites from the sorted list, so favourites keep the same
            // ascending order.
            for (int i = 0; i < gamesList.size(); i++) {
                MatchModel dataItemModel = gamesList.get(i);

                Team awayTeamModel = new Team();
                TeamData awayTeamDataModel = new TeamData();

                // If the visitor team or its data is missing, awayTeamDataModel keeps the blank
                // TeamData made above, so getId is called on that blank object.
                if (dataItemModel != null) {
                    awayTeamModel = dataItemModel.getVisitorTeam();
                    if (awayTeamModel != null && awayTeamModel.getData() != null)
                        awayTeamDataModel = awayTeamModel.getData();
                }

                // The league check runs first and the team check only in the else branch. A match
                // that passes both checks is still added once.
                if (Constants.sqliteDB.isLeagueMatchExist(Constants.db, gamesList.get(i).getLeagueId())) {
                    favgamesList.add(gamesList.get(i));
                } else if (Constants.sqliteDB.isTeamMatchExist(Constants.db, gamesList.get(i).getLocalteamId(), awayTeamDataModel.getId())) {
                    favgamesList.add(gamesList.get(i));
                }
            }
        }

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        if(fromSeeAll) {
            // Posting to the tab layout defers the switch until the tabs just attached have been
            // processed on the UI thread. Index 1 is Favourites because of the addFragment order.
            tabLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    viewPager.setCurrentItem(1); // switch to the Favourites tab

                }
            });


        }


    }

    /**
     * Keeps fragments and titles in two parallel lists with the same index; addFragment is the
     * only way in, so they stay aligned. TabLayout.setupWithViewPager takes its tab labels from
     * getPageTitle.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


}

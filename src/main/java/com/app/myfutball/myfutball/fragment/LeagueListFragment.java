/*
 * Lists football leagues as one scrolling list made of sections joined by RvJoiner. The sections
 * are a header chosen by whether favourites exist, the favourite leagues, a divider, and all
 * countries with India first. Data comes from the local SQLite helper in Constants. The adapters
 * call markFavourite and deleteFavourite. These remember the league in tempModel, fire a backend
 * request and show a progress dialog. The reply arrives as a FavoritesActionEvent through
 * EventBus, and only status 1 changes the local favourites table before the adapters reload.
 * updateHeader swaps the top section when the favourite count changes.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.AllLeagueAdapter;
import com.app.myfutball.myfutball.adapter.FavLeagueAdapter;
import com.app.myfutball.myfutball.eventsmodel.FavoritesActionEvent;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

public class LeagueListFragment extends Fragment {

    private Context context;
    private RecyclerView recyclerView;
    private RvJoiner rvJoiner;

    /**
     * Both headers are kept as fields so updateHeader can remove one by identity and insert the
     * other.
     */
    private JoinableLayout joinable_header, joinable_nodata_header;

    private ArrayList<String> countryList;
    private FavLeagueAdapter favLeagueAdapter;
    private AllLeagueAdapter allLeagueAdapter;

    private MainActivity mActivity;
    /**
     * The league waiting for a backend reply. Only one is held, so a second tap before the first
     * event arrives overwrites it.
     */
    private LeagueData tempModel;

    ArrayList<LeagueData>fav_list=new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static LeagueListFragment newInstance() {
        LeagueListFragment leagueFragment = new LeagueListFragment();
        Bundle bundle = new Bundle();
        leagueFragment.setArguments(bundle);
        return leagueFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires MainActivity as host; the adapters receive it along with this
        // fragment.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_frag, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.league_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundResource(R.drawable.leagues_bg);

        // Subscribed before any favourite action can be sent, so FavoritesActionEvent replies
        // reach onEvent.
        if (!EventBus.getDefault().isRegistered(LeagueListFragment.this)) {
            EventBus.getDefault().register(LeagueListFragment.this);
        }

        rvJoiner = new RvJoiner();
        joinable_header = new JoinableLayout(R.layout.fav_header_shadow);
        joinable_nodata_header = new JoinableLayout(R.layout.fav_no_data_header);

        populateData();

        return view;
    }

    private void populateData() {
        // If the country list is null or empty, nothing is added to the joiner and the
        // RecyclerView gets no adapter.
        countryList = Constants.sqliteDB.getCountryList(Constants.db);
        if (countryList != null && countryList.size() > 0) {
            // Removing and re-adding at index 0 moves India to the top, e.g. [Brazil, India,
            // Spain] becomes [India, Brazil, Spain]. If India is absent, remove does nothing and
            // it is still inserted first.
            countryList.remove("India");
            countryList.add(0, "India");

            fav_list=Constants.sqliteDB.getFavouritesLeagueList(Constants.db);


            favLeagueAdapter=new FavLeagueAdapter(context,fav_list,mActivity,this);
            allLeagueAdapter=new AllLeagueAdapter(context,countryList,mActivity,this);

            // The header is chosen once here; later changes in the favourite count go through
            // updateHeader.
            if(fav_list!=null && fav_list.size()>0){
                rvJoiner.add(joinable_header);
            }else{
                rvJoiner.add(joinable_nodata_header);
            }
            rvJoiner.add(new JoinableAdapter(favLeagueAdapter));
            // A plain layout section separating favourites from the full country list.
            rvJoiner.add(new JoinableLayout(R.layout.fav_divider));
            rvJoiner.add(new JoinableAdapter(allLeagueAdapter));

            // The joiner's combined adapter maps each list position to the right section.
            recyclerView.setAdapter(rvJoiner.getAdapter());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.LEAGUES_LIST_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.LEAGUES_LIST_FRAG, true);
    }

    /**
     * Each adapter reloads its own data. The null checks cover calls made before populateData
     * built them, as happens when the country list was empty.
     */
    public void updateAdapter(){
        if(favLeagueAdapter!=null){
            favLeagueAdapter.updateData();
        }

        if(allLeagueAdapter!=null){
            allLeagueAdapter.updateData();
        }
    }

    /**
     * The header always goes at index 0. A count of 0 shows the no-data header; any other count
     * shows the normal one.
     */
    public void updateHeader(int fav_size){
        if(fav_size==0){
            rvJoiner.remove(joinable_header);
            rvJoiner.add(joinable_nodata_header,0);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }else{
            rvJoiner.remove(joinable_nodata_header);
            rvJoiner.add(joinable_header, 0);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }
    }

    public void markFavourite(LeagueData model) {
        if (Constants.isNetworkAvailable(context)) {
            tempModel = model;
            // The "add_fav" tag lets onEvent tell this reply apart. The progress dialog shown next
            // is hidden when the event arrives.
            BackendManager.getFavoritesLeagueAction("add_fav", Constants.getUUID(context), model, "add");
            Constants.showProgressDialog(context);
        } else {
            // Offline, no change is made, so the adapters reload from the stored favourites before
            // the error is shown.
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    public void deleteFavourite(LeagueData model) {
        if (Constants.isNetworkAvailable(context)) {
            tempModel = model;
            // Same flow as markFavourite, tagged "del_fav" so onEvent removes the league by id on
            // success.
            BackendManager.getFavoritesLeagueAction("del_fav", Constants.getUUID(context), model, "delete");
            Constants.showProgressDialog(context);
        } else {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The progress dialog is hidden for every event. A null response changes nothing. On status 1
     * the database is changed only if tempModel is still set, and it is cleared afterwards so a
     * repeated event cannot apply the change twice.
     */
    public void onEvent(FavoritesActionEvent event) {
        Constants.hideProgressDialog();
        if (event.type.equalsIgnoreCase("add_fav")) {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempModel != null) {
                        Constants.sqliteDB.addFavouriteLeagues(Constants.db, tempModel);
                        tempModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity, "Couldn't mark as favourite", "OK", false);
                }
            }
        } else if (event.type.equalsIgnoreCase("del_fav")) {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempModel != null) {
                        Constants.sqliteDB.removeFavouritesLeagues(Constants.db,tempModel.getId());
                        tempModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity, "Couldn't delete from favourite", "OK", false);
                }
            }
        }
    }

}

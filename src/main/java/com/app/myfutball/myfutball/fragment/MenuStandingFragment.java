/*
 * Loads and shows a competition's standings table for one season inside a header view pager.
 * newInstance stores the season id in the arguments. onCreateView reads the id back and sets up
 * the list; if the network is available it calls getStanding, and otherwise it shows the empty
 * state and a network error. getStanding fetches the standings asynchronously, and its callback
 * either fills a flat table from a single standings entry or builds a table grouped by group name
 * from several entries. The callback writes to the views and to standingList, both created in
 * onCreateView, so it relies on onCreateView having run first.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.TableAdapter;
import com.app.myfutball.myfutball.adapter.TableChampionsLeagueAdapter;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.sorting.StandingSortAscending;
import com.app.myfutball.myfutball.standing.DataItem;
import com.app.myfutball.myfutball.standing.StandingData;
import com.app.myfutball.myfutball.standing.StandingGsonModel;
import com.app.myfutball.myfutball.standing.StandingMainGsonModel;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuStandingFragment extends HeaderViewPagerFragment  {
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private Context context;
    private ProgressBar mLoadingView;
    private LinearLayout no_data_wrapper;
    private MainActivity mActivity;
    private   int season_id;
    /**
     * Rows for the single-table case; it is recreated empty in each onCreateView and appended to
     * by the response callback, so a fresh view starts with no rows from an earlier one.
     */
    private   ArrayList<DataItem> standingList=null;
    /**
     * The season id goes under the key "season_id", the same key onCreateView reads; fragment
     * arguments are kept when the system recreates the fragment.
     */
    public static MenuStandingFragment newInstance(int season_id) {
        MenuStandingFragment fragment = new MenuStandingFragment();
        Bundle args = new Bundle();
        args.putInt("season_id", season_id);
        fragment.setArguments(args);
        return fragment;
    }

    public MenuStandingFragment() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View getScrollableView() {
        // Null until onCreateView has inflated the layout.
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mActivity=(MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        standingList=new ArrayList<>();
        View rootView = inflater.inflate(R.layout.table_frag, container, false);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.table_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        Bundle bundle =this.getArguments();
        // Without arguments or without the key, season_id stays 0 (the field default or the getInt
        // fallback), and that 0 is still used for the request.
        if(bundle!=null)
            season_id=bundle.getInt("season_id",0);


        // Only the offline path sets the empty state here; when online, the loading view stays up
        // until the callback hides it.
        if (Constants.isNetworkAvailable(context))
        {
            getStanding(season_id);
        }
        else
        {

            {
                noDataDisplay();
                mLoadingView.setVisibility(View.GONE);
                Constants.ShowNetworkError(context);
            }
        }
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }



    private void noDataDisplay()
    {
        recyclerView.setVisibility(View.GONE) ;
        no_data_wrapper.setVisibility(View.VISIBLE) ;
    }

    private void dataDisplay()
    {
        recyclerView.setVisibility(View.VISIBLE) ;
        no_data_wrapper.setVisibility(View.GONE) ;
    }

    /**
     * Forwards to the listener only when one is set; otherwise nothing happens.
     */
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


    public void getStanding(int season_id) {
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        // The request carries the season id, the API token from Constants and the literal
        // "standings.team", and the response is parsed into StandingMainGsonModel.
        Call<StandingMainGsonModel> call = apiService.getStanding(season_id,Constants.api_token,"standings.team");
        // Logs only the encoded path of the request URL under the "debug" tag.
        Log.d("debug", "standing_url "+call.request().url().encodedPath());
        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<StandingMainGsonModel>() {
            @Override
            public void onResponse(Call<StandingMainGsonModel> call, Response<StandingMainGsonModel> response) {
                // The progress bar is hidden before any checks, so it goes away on every response,
                // including empty ones.
                mLoadingView.setVisibility(View.GONE);
                if (response.body() != null) {
                    StandingMainGsonModel model = response.body();
                    if (model != null) {
                            ArrayList<StandingGsonModel> standingGsonList = model.getData();
                        if (standingGsonList != null && standingGsonList.size() > 0)
                        {
                            // Exactly one standings entry means a single league table, shown flat.
                            if(standingGsonList.size()==1)
                            {
                                StandingGsonModel standingGsonModel = standingGsonList.get(0);
                                StandingData standings = standingGsonModel.getStandings();
                                ArrayList<DataItem> standingDatasList = new ArrayList<>();
                                if (standings != null) {
                                    standingDatasList.addAll(standings.getData());
                                    if (standingDatasList != null && standingDatasList.size() > 0)
                                    {
                                        // Rows are ordered with StandingSortAscending before being
                                        // appended to standingList and handed to TableAdapter.
                                        Collections.sort(standingDatasList, new StandingSortAscending());
                                        standingList.addAll(standingDatasList);
                                        TableAdapter adapter =
                                                new TableAdapter(context, standingList);
                                        recyclerView.setAdapter(adapter);
                                        dataDisplay();
                                    }
                                }

                            }
                            else
                            {
                                // Several standings: group the rows by their group name
                                TreeMap <String,ArrayList<DataItem>> standingTreeMap = new TreeMap<>();
                                // Rows from all entries are first merged into one list; entries
                                // whose standings are null are skipped.
                                ArrayList<DataItem> standingDatasList = new ArrayList<>();
                                for (int i = 0; i < standingGsonList.size(); i++)
                                {
                                    StandingGsonModel standingGsonModel = standingGsonList.get(i);
                                    StandingData standings = standingGsonModel.getStandings();
                                    if (standings != null)
                                        standingDatasList.addAll(standings.getData());
                                }
                                if (standingDatasList != null && standingDatasList.size() > 0)
                                {
                                    for(int i=0;i<standingDatasList.size();i++)
                                    {
                                        // Rows with a null or empty group name are left out of the
                                        // grouped view.
                                        if(!TextUtils.isEmpty(standingDatasList.get(i).getGroupName()))
                                        {
                                            // Finds this group's list, or creates it the first
                                            // time the group is seen; rows keep response order
                                            // within a group. Example: rows A1, B1, A2 give "A" →
                                            // [A1, A2] and "B" → [B1].
                                            ArrayList<DataItem> tempList=standingTreeMap.get(standingDatasList.get(i).getGroupName());
                                            if(tempList!=null)
                                            {
                                                tempList.add(standingDatasList.get(i));
                                            }
                                            else
                                            {
                                                ArrayList<DataItem> newList=new ArrayList<DataItem>();
                                                newList.add(standingDatasList.get(i));
                                                standingTreeMap.put(standingDatasList.get(i).getGroupName(),newList);
                                            }
                                        }
                                    }
                                     // TreeMap keeps keys in natural string order, so
                                     // TableChampionsLeagueAdapter receives the groups
                                     // alphabetically; "Group B" read before "Group A" still comes
                                     // after it.
                                     if (standingTreeMap != null && standingTreeMap.size() > 0)
                                     {
                                         TableChampionsLeagueAdapter adapter =
                                                 new TableChampionsLeagueAdapter(context, standingTreeMap);
                                         recyclerView.setAdapter(adapter);
                                         dataDisplay();
                                     }
                                }
                            }

                        }
                    }
                }
                else
                    noDataDisplay();
            }
            @Override
            public void onFailure(Call<StandingMainGsonModel> call, Throwable t) {
                // A network or parsing failure hides the loader and shows the empty state.
                mLoadingView.setVisibility(View.GONE);
                noDataDisplay();
            }
        });
    }


}

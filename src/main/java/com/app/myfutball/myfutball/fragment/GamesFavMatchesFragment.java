/*
 * Lists the favourite matches handed in under the "fav_games_list" argument, or shows the
 * no-matches text when that list is null or empty. While resumed, it listens for the match score
 * local broadcast and redraws the list through the adapter.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.GameAdapter;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;

public class GamesFavMatchesFragment extends Fragment {


    private TextView no_nmatches;
    private ArrayList<MatchModel> gamesList = new ArrayList<MatchModel>();
    private Context context;
    private GameAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MainActivity mActivity;
    public GamesFavMatchesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MainActivity)getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.games_fav_frag, container, false);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.games_rv);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        no_nmatches = (TextView) rootView.findViewById(R.id.no_nmatches);
        // Starts hidden and stays hidden if the fragment has no arguments bundle at all.
        no_nmatches.setVisibility(View.GONE);

        Bundle bundle = this.getArguments();
        if (bundle != null){
            // Replaces the field's empty default list and can yield null if the key is absent,
            // which the next check handles.
            gamesList = bundle.getParcelableArrayList("fav_games_list");

            // The adapter is only created for a non-empty list, so it stays null when the
            // placeholder text is shown.
            if(gamesList != null && gamesList.size() > 0){
                no_nmatches.setVisibility(View.GONE);
                adapter = new GameAdapter(context, mActivity, gamesList, this);
                recyclerView.setAdapter(adapter);
            } else {
                no_nmatches.setVisibility(View.VISIBLE);
            }

        }


        return rootView;
    }
    /**
     * Only redraws rows whose data may have changed elsewhere; the null checks cover the case
     * where no adapter was created.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (recyclerView != null && gamesList != null && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    // implement onResume() and onPause() to register to receive and unregister for broadcasts respectively
    @Override
    public void onResume() {
        super.onResume();
        // Register to receive match score updates.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY));
    }

    /**
     * Unregisters the receiver that onResume registered, keeping registrations paired across pause
     * and resume cycles.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }
}

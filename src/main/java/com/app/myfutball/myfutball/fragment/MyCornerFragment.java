/*
 * Shows a screen whose one wired control opens CardsActivity, and records an analytics screen view
 * and a Flurry event each time the screen resumes.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.myfutball.myfutball.CardsActivity;
import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

public class MyCornerFragment extends Fragment {

    private Context context;
    private MainActivity mActivity;
    private TextView view_all_cards;

    @SuppressLint("ValidFragment")
    public MyCornerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires a MainActivity host; mActivity is then the context for the cards
        // intent.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mycorner_frag, container, false);

        view_all_cards = (TextView) view.findViewById(R.id.view_all_cards);

        view_all_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(mActivity, CardsActivity.class);
                startActivity(i);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking runs in onResume rather than onCreate, so every return to this screen counts
        // again; passing true logs the Flurry event as a timed event.
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MY_PROFILE_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MY_PROFILE_FRAG,true);
    }

}

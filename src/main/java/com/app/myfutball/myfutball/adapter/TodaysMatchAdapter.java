/*
 * Pages through today's matches, creating a new TodaysMatchFragment for each page, with the count
 * capped at ten and the see-all flag passed to the last page. The constructor reads the list's
 * size at once, so the list passed in must not be null.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.fragment.TodaysMatchFragment;
import com.app.myfutball.myfutball.match.MatchModel;

import java.util.ArrayList;

public class TodaysMatchAdapter extends FragmentStatePagerAdapter {

    private ArrayList<MatchModel> adapterList;
    private Context context;
    private MainActivity mActivity;
    private int mCount;
    private boolean see_all_bool = false;

    public TodaysMatchAdapter(Context mContext, MainActivity activity, ArrayList<MatchModel> mAdapterList, FragmentManager fm) {
        super(fm);
        adapterList = mAdapterList;
        mCount = mAdapterList.size();
        context = mContext;
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        TodaysMatchFragment fragment;
        // the tenth page and beyond carry the see-all flag
        if (position >= 9) {
            see_all_bool = true;
        } else {
            see_all_bool = false;
        }
        // With the ten-page cap, only position 9 reaches the flag: 15 matches give pages 0 to 9,
        // and page 9 gets true.
        fragment = new TodaysMatchFragment(adapterList.get(position), context, mActivity, see_all_bool);
        return fragment;
    }

    @Override
    public int getCount() {
        // mCount is recomputed from the list on every call, e.g. 4 matches give 4 pages and 15
        // give 10; a null or empty list gives none.
        if (adapterList != null && adapterList.size() > 0) {
            // at most ten pages are shown
            if (adapterList.size() > 9) {
                mCount = 10;
            } else {
                mCount = adapterList.size();
            }
            return mCount;
        } else {
            return 0;
        }


    }


    /**
     * Only counts from 1 to 10 are accepted and anything else is ignored; notifyDataSetChanged
     * makes the pager ask getCount again.
     */
    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }


}

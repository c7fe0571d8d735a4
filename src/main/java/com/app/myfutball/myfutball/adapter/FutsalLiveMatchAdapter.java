/*
 * Supplies a ViewPager with one FutsalLiveMatchFragment per FutsalMatchModel, and takes the page
 * count from the list size.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.myfutball.myfutball.fragment.FutsalLiveMatchFragment;
import com.app.myfutball.myfutball.model.FutsalMatchModel;

import java.util.ArrayList;

public class FutsalLiveMatchAdapter extends FragmentPagerAdapter {

    private ArrayList<FutsalMatchModel> adapterList;
    private int mCount;
    private Context context;


    public FutsalLiveMatchAdapter(Context mContext, ArrayList<FutsalMatchModel> mAdapterList, FragmentManager fm) {

        super(fm);
        this.adapterList = mAdapterList;
        // Reads the size immediately, so the list passed in must not be null.
        mCount = adapterList.size();
        this.context = mContext;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position. Each
        // page's fragment is created with its match and the context.
        Fragment fragment = new FutsalLiveMatchFragment(adapterList.get(position), context);
        return fragment;
    }

    @Override
    public int getCount() {
        // Recomputes mCount from the list on each call. A null or empty list gives zero pages.
        if (adapterList != null && adapterList.size() > 0) {
            mCount = adapterList.size();
            return adapterList.size();
        }
        return 0;
    }

    public void setCount(int count) {
        // Only counts from 1 to 10 are stored and trigger a refresh. For example, 0 or 12 are
        // ignored.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}

/*
 * Pages through a fragment list that the caller owns and keeps filling. Each fragment the pager
 * currently holds is also recorded in a SparseArray by position, so getRegisteredFragment returns
 * the live instance, or null once that page has been destroyed.
 */
package com.app.myfutball.myfutball.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

// Pager over the caller's fragment list; keeps the fragments currently instantiated so callers can reach them
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so this map holds only
     * pages the pager has live.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The instance returned by super is the one recorded, because it is the fragment actually
        // attached to the page, which is not always the object getItem gives back.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}

/*
 * Hosts a tabbed pager whose pages and titles come from two parallel lists, fragmentList and
 * titleList, which the inner adapter reads directly. onCreateView always builds the profile and
 * favourites tabs. updateUI adds or removes a my-corner tab and then notifies the adapter.
 * getItemPosition reports each fragment's current index, or POSITION_NONE once it has left the
 * list, so the pager drops a removed page and keeps the others.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;

import java.util.ArrayList;

/**
 * The "My Profile" section: the profile, the favourites and, for a logged-in user, my corner, as tabs
 */
public class MyProfileFragment extends Fragment {

    private Context context;
    private MainActivity mActivity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProfilePagerAdapter pagerAdapter;
    private MyCornerFragment myCornerFragment;

    /**
     * Both lists must keep the same length and order, because getPageTitle reads titleList at the
     * same position as fragmentList.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    public static MyProfileFragment newInstance()
    {
        MyProfileFragment profileFragment = new MyProfileFragment();
        Bundle bundle = new Bundle();
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.my_profile_frag, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.profile_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.profile_viewpager);

        // Cleared first because the lists outlive the view and are rebuilt each time onCreateView
        // runs; any my-corner tab then stays gone until updateUI adds it again.
        fragmentList.clear();
        titleList.clear();
        fragmentList.add(new UserProfileFragment(MyProfileFragment.this));
        titleList.add(getString(R.string.tab_profile));
        fragmentList.add(UserFavoriteFragment.newInstance());
        titleList.add(getString(R.string.tab_favourites));

        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager());
        // With three tabs, a limit of two keeps every page alive, so no page is destroyed when
        // moving between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    /**
     * 1: a user is logged in, my corner shows; 0: logged out, it goes
     */
    public void updateUI(final int logged_in)
    {
        Log.d("devlog", "profile updateUI " + logged_in);
        // the pages change after the pager has finished adding the profile page
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Before the first login myCornerFragment is null, which the list does not
                // contain, so a tab is added. Another call with 1 finds it already there and adds
                // nothing.
                if (logged_in == 1 && !fragmentList.contains(myCornerFragment)) {
                    myCornerFragment = new MyCornerFragment();
                    fragmentList.add(myCornerFragment);
                    titleList.add(getString(R.string.tab_my_corner));
                    pagerAdapter.notifyDataSetChanged();
                } else if (logged_in == 0 && fragmentList.contains(myCornerFragment)) {
                    // The title is removed by the fragment's index before the fragment itself,
                    // because that index is gone once the fragment leaves the list.
                    titleList.remove(fragmentList.indexOf(myCornerFragment));
                    fragmentList.remove(myCornerFragment);
                    viewPager.setCurrentItem(0);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Example: after my corner is removed, profile and favourites report 0 and 1 as
            // before, while the removed fragment reports POSITION_NONE and the pager destroys its
            // page.
            return fragmentList.contains(object) ? fragmentList.indexOf(object) : PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}

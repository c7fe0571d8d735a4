/*
 * Hosts the six futsal tabs in a ViewPager with a TabLayout, and keeps a progress bar visible
 * until the tabs report in. There are five public flags, one for each tab except Teams.
 * hideProgressBAr reads them and hides the bar only when all five are true. ViewPagerAdapter keeps
 * fragments and titles in parallel lists, in the order they were added.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.fragment.FutsalFeedFragment;
import com.app.myfutball.myfutball.fragment.FutsalGalleryListFragment;
import com.app.myfutball.myfutball.fragment.FutsalMatchFragment;
import com.app.myfutball.myfutball.fragment.FutsalNewsListFragment;
import com.app.myfutball.myfutball.fragment.FutsalTeamFragment;
import com.app.myfutball.myfutball.fragment.FutsalVideosFragment;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The futsal section: scores, news, gallery, tweets, teams and videos in tabs, one progress bar until the tabs have loaded
 */
public class FutsalActivity extends AppCompatActivity {

    // set by the tabs once their data has arrived (or failed)
    public boolean games_bool, news_bool, gallery_bool, feed_bool, videos_bool;

    private Context context;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_futsal);

        context = this;
        Constants.initializeDbInstance(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.menu_futsal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.futsal_progress);
        progressBar.setVisibility(View.VISIBLE);

        // Six tabs are added. With an offscreen limit of 5, page 0 keeps pages 1 through 5 alive,
        // which covers all of them.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // every tab loads at once, so the progress bar can go when all have loaded
        viewPager.setOffscreenPageLimit(5);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from getPageTitle, so they follow the order of the addFrag calls.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Games uses the constructor, while the other tabs use newInstance.
        adapter.addFrag(new FutsalMatchFragment(), "Games");
        adapter.addFrag(FutsalNewsListFragment.newInstance(), "PFL News");
        adapter.addFrag(FutsalGalleryListFragment.newInstance(), "Gallery");
        adapter.addFrag(FutsalFeedFragment.newInstance(), "Twitter");
        // The Teams tab has no flag, so it never holds the progress bar.
        adapter.addFrag(FutsalTeamFragment.newInstance(), "Teams");
        adapter.addFrag(FutsalVideosFragment.newInstance(), "Videos");
        viewPager.setAdapter(adapter);
    }

    /**
     * Hides the progress bar once the scores, news, gallery, tweets and videos have loaded
     */
    public void hideProgressBAr() {
        // Logs the five flags on every call, which shows which tab is still missing.
        Log.d("devlog", "futsal loaded: games " + games_bool + " news " + news_bool + " gallery " + gallery_bool + " feed " + feed_bool + " videos " + videos_bool);
        // Every flag must be true. With videos_bool still false the bar stays, and the first call
        // made after the last flag turns true hides it.
        if (games_bool && news_bool && gallery_bool && feed_bool && videos_bool) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition follows super.onBackPressed, which finishes the activity. The up
        // arrow takes the same path.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Static, so it holds no reference to the activity. addFrag keeps both lists the same length,
     * so index i of each list describes the same tab.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter only calls getItem when the fragment manager holds no fragment
            // for that position. After recreation, the restored fragments are used instead of
            // these instances.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

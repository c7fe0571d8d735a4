/*
 * Shows one team: a header with its name and logo over an animated header image, and two tabs,
 * Media and Squad, that share one arguments bundle. The team comes either from the "team" extra or
 * from the "match_model" extra. With a match, type "away" picks the visitor side and any other
 * type picks the local side. onCreate reads the extras before calling setupToolbar and
 * setupViewPager, because both decide what to show from those fields.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.fragment.TeamSquadFragment;
import com.app.myfutball.myfutball.fragment.TwitterFeedFragment;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailActivity extends SuperUpdateLiveActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CollapsingToolbarLayout collapseToolbar;

    private TextView ld_toolbar_title;
    private ImageView ld_legue_icon, ld_header;

    private String tag, type;
    private MatchModel matchModel;
    private TeamData teamModel;
    private int season_id = 0;

    private Context context;
    private Bundle bundle;

    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_detail);

        context = this;
        Constants.initializeDbInstance(context);

        // Logo options: a placeholder while loading and on failure, memory and disk caching, and
        // RGB_565 bitmaps at two bytes per pixel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.menu_team).showImageOnFail(R.drawable.menu_team)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();

        ld_toolbar_title = (TextView) findViewById(R.id.ld_toolbar_title);
        ld_legue_icon = (ImageView) findViewById(R.id.ld_legue_icon);
        ld_header = (ImageView) findViewById(R.id.ld_header);

        // Without extras, team and match both stay null, so the title and logo are left unset and
        // both tabs get an empty bundle.
        if (getIntent().getExtras() != null) {
            season_id = getIntent().getExtras().getInt("season_id");
            tag = getIntent().getExtras().getString("tag");
            matchModel = getIntent().getExtras().getParcelable("match_model");
            teamModel = getIntent().getExtras().getParcelable("team");

            type = getIntent().getExtras().getString("type");
        }

        setupToolbar();
        setupViewPager();
        setupCollapsingToolbar();
        // Glide plays the raw resource in the header through a drawable target, which can display
        // animated images.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(ld_header);
        Glide.with(this).load(R.raw.league).into(imageViewTarget);
    }

    private void setupCollapsingToolbar() {
        collapseToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        collapseToolbar.setTitleEnabled(false);
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // With only two tabs, this keeps both fragments alive while switching between them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A direct team takes precedence over a match. The action bar title is blanked because the
        // name goes into the custom title view.
        if (teamModel != null) {
            getSupportActionBar().setTitle("");

            ld_toolbar_title.setText(teamModel.getName());

            if (!TextUtils.isEmpty(teamModel.getLogo_path())) {
                imageLoader.displayImage(teamModel.getLogo_path(), ld_legue_icon);
            }
        } else if (matchModel != null) {
            Team localTeam = matchModel.getLocalTeam();
            Team visitorTeam = matchModel.getVisitorTeam();

            // Both start as empty TeamData; a side's name and logo are only read when that side's
            // Team object exists.
            TeamData localLimitedTeamModel = new TeamData();
            TeamData visitorLimitedTeamModel = new TeamData();

            if (visitorTeam != null) {
                visitorLimitedTeamModel = visitorTeam.getData();
            }

            if (localTeam != null) {
                localLimitedTeamModel = localTeam.getData();
            }

            // Case is ignored, so "Away" or "AWAY" selects the visitor; any other value, such as
            // "home", shows the local team.
            if (type.equalsIgnoreCase("away")) {
                getSupportActionBar().setTitle("");

                if (visitorTeam != null) {
                    ld_toolbar_title.setText(visitorLimitedTeamModel.getName());
                }

                if (visitorTeam != null && !TextUtils.isEmpty(visitorLimitedTeamModel.getLogo_path())) {
                    imageLoader.displayImage(visitorLimitedTeamModel.getLogo_path(), ld_legue_icon);
                }
            } else {
                getSupportActionBar().setTitle("");

                if (localTeam != null) {
                    ld_toolbar_title.setText(localLimitedTeamModel.getName());
                }

                if (localTeam != null && !TextUtils.isEmpty(localLimitedTeamModel.getLogo_path())) {
                    imageLoader.displayImage(localLimitedTeamModel.getLogo_path(), ld_legue_icon);
                }
            }
        }

        // The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Both fragments get the same Bundle instance: the team alone when present, otherwise the type
     * plus the match. Tab order follows addFrag order, with Media first and Squad second.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        bundle = new Bundle();
        if (teamModel != null) {
            bundle.putParcelable("team", teamModel);
        } else if (matchModel != null) {
            bundle.putString("type", type);
            bundle.putParcelable("match_model", matchModel);
        }

        TwitterFeedFragment twitterFeedFragment = new TwitterFeedFragment();
        twitterFeedFragment.setArguments(bundle);
        adapter.addFrag(twitterFeedFragment, "Media");

        TeamSquadFragment tableFragment = new TeamSquadFragment();
        tableFragment.setArguments(bundle);
        adapter.addFrag(tableFragment, "Squad");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their tab titles in two parallel lists; addFrag appends to both, so each
     * index names a matching pair. FragmentPagerAdapter keeps created fragments in the fragment
     * manager, so getItem is only called for a page the manager does not already hold.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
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

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * The up arrow leaves the screen with the bottom-in/top-out transition and reports the item as
     * handled; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}

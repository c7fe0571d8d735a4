/*
 * Shows one match's detail screen: the team names, logos and score in the header, plus a tabbed
 * pager of match fragments, all built from the match id and MatchModel passed in the launching
 * Intent. onCreate reads those extras before building the pager, because setupViewPager copies
 * match_id and model into the Bundle that every tab receives. Tapping the home or away row opens
 * TeamDetailActivity with the same model. While the screen is resumed, a local broadcast receiver
 * refreshes the score for this match, and leaving the screen always reports RESULT_OK.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.fragment.EventFragment;
import com.app.myfutball.myfutball.fragment.GameStatsFragment;
import com.app.myfutball.myfutball.fragment.LiveTickerFragment;
import com.app.myfutball.myfutball.fragment.OverviewFragment;
import com.app.myfutball.myfutball.fragment.SquadFragment;
import com.app.myfutball.myfutball.fragment.VideoHighlightsFragment;
import com.app.myfutball.myfutball.match.League;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the model from the Intent for the screen's whole life; the header, the click listener, the
 * tab bundle and the score receiver all read this same instance.
 */
public class MatchDetailActivity extends SuperUpdateLiveActivity {
    private Context context;
    private int match_id;
    private MatchModel model;
    private TextView md_score, md_home_country, md_away_country;
    private ImageView md_header,md_away_country_iv,md_home_country_iv;
    private RelativeLayout md_away_Row,md_home_Row;
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;
    private String tag = "";
    private Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        context = this;
        Constants.initializeDbInstance(context);
        // These image options show the team placeholder while loading and on failure, so a logo
        // view never stays blank. They cache in memory and on disk and decode as RGB_565.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.menu_team)
                .showImageOnFail(R.drawable.menu_team).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        md_score = (TextView) findViewById(R.id.md_score);
        md_home_country = (TextView) findViewById(R.id.md_home_country);
        md_away_country = (TextView) findViewById(R.id.md_away_country);
        md_header = (ImageView) findViewById(R.id.md_header);
        md_away_Row = (RelativeLayout) findViewById(R.id.md_away_Row);
        md_home_Row = (RelativeLayout) findViewById(R.id.md_home_Row);
        md_away_Row.setOnClickListener(mClickListener);
        md_home_Row.setOnClickListener(mClickListener);

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(md_header);
        // Plays the raw match animation in the header through Glide, which is separate from the
        // ImageLoader used for team logos.
        Glide.with(this).load(R.raw.match).into(imageViewTarget);
        md_away_country_iv = (ImageView) findViewById(R.id.md_away_country_iv);
        md_home_country_iv = (ImageView) findViewById(R.id.md_home_country_iv);


        // With no extras, match_id stays 0 and model stays null. The pager is still built, with
        // the live-ticker tab included, but the header block below is skipped.
        if(getIntent().getExtras() != null){
            match_id = getIntent().getExtras().getInt("match_id", 0);
            model = getIntent().getExtras().getParcelable("match_model");
        }
        // This must run after the extras are read, because setupViewPager puts match_id and model
        // into the fragments' Bundle at this point.
        setupToolbar();
        setupViewPager();
        if(model != null){
            Team homeModel = model.getLocalTeam();
            Team awayModel = model.getVisitorTeam();
            League leagueModel = model.getLeague();
            StartingAt startingAt = new StartingAt();
            Scores scoreModel = model.getScores();
            // These empty defaults are replaced by getData() when the team exists, and getData()
            // may return null, so the null checks below are still needed.
            TeamData homeDataModel = new TeamData();
            TeamData awayDataModel = new TeamData();
            LeagueData leagueDataModel = new LeagueData();
            if(awayModel != null){
                awayDataModel = awayModel.getData();
            }
            if(homeModel != null){
                homeDataModel = homeModel.getData();
            }
            Time timemodel = model.getTime();
            if(leagueModel != null){
                leagueDataModel = leagueModel.getData();
            }
            if(timemodel != null){
                startingAt = timemodel.getStartingAt();
            }
            if(homeDataModel != null){
                md_home_country.setText(homeDataModel.getName());
                // leagues 278 and 352 take team logos from the image server by team id
                if (model.getLeagueId() == 278 || model.getLeagueId() == 352) {
                    imageLoader.displayImage("http://teamlogos.example/aqua/images/team/team_" + homeDataModel.getId() + ".png", md_home_country_iv, options);
                } else {
                    // In other leagues the logo comes from the team's own logo_path. An empty
                    // path, or a missing team, shows the placeholder drawable instead.
                    if(homeModel != null){
                        if (!TextUtils.isEmpty(homeDataModel.getLogo_path())) {
                            imageLoader.displayImage(homeDataModel.getLogo_path(), md_home_country_iv, options);
                        } else {
                            md_home_country_iv.setImageResource(R.drawable.menu_team);
                        }
                        md_home_country.setText(homeDataModel.getName());
                    }else{
                        md_home_country_iv.setImageResource(R.drawable.menu_team);
                    }
                }
            }
            if(awayDataModel != null){
                md_away_country.setText(awayDataModel.getName());
                if (model.getLeagueId() == 278 || model.getLeagueId() == 352) {
                    imageLoader.displayImage("http://teamlogos.example/aqua/images/team/team_" + awayDataModel.getId() + ".png", md_away_country_iv, options);
                } else {
                    if(awayModel != null){
                        if (!TextUtils.isEmpty(awayDataModel.getLogo_path())) {
                            imageLoader.displayImage(awayDataModel.getLogo_path(), md_away_country_iv, options);
                        } else {
                            md_away_country_iv.setImageResource(R.drawable.menu_team);
                        }
                        md_away_country.setText(awayDataModel.getName());
                    }else {
                        md_away_country_iv.setImageResource(R.drawable.menu_team);
                    }
                }
            }

            // A missing time model or status "NS" shows "- : -". Any other status shows the score,
            // for example local 2 and visitor 1 gives "2:1", or "0:0" when there are no scores.
            if(timemodel != null && (timemodel != null && !timemodel.getStatus().equalsIgnoreCase("NS"))){
                if(scoreModel != null){
                    md_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" + Integer.toString(scoreModel.getVisitorteamScore()));
                }else{
                    md_score.setText("0" + ":" + "0");
                }
            }else{
                md_score.setText("- : -");
            }
        }
    }

    private void setupCollapsingToolbar() {

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);
    }

    private void setupViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // The pager has at most six tabs, so a limit of five keeps every page it has created alive
        // instead of rebuilding it on swipes.
        viewPager.setOffscreenPageLimit(5);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Each row opens the team screen with the whole match model and a "type" of "home" or "away"
     * to choose the side. It does nothing while model is null.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.md_home_Row:
                    if(model != null){
                        Intent intent = new Intent(context, TeamDetailActivity.class);
                        intent.putExtra("match_model", model);
                        intent.putExtra("type", "home");
                        ((MatchDetailActivity)context).startActivity(intent);
                        ((MatchDetailActivity)context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                    }
                    break;
                case R.id.md_away_Row:
                    if(model != null){
                        Intent intent = new Intent(context, TeamDetailActivity.class);
                        intent.putExtra("match_model", model);
                        intent.putExtra("type", "away");
                        ((MatchDetailActivity)context).startActivity(intent);
                        ((MatchDetailActivity)context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                    }
                    break;
            }
        }
    };

    /**
     * All tabs share one Bundle instance. The tab order is OverView, Statistics, Highlights,
     * Live-Ticker, Line-Up and Video Highlights, and Live-Ticker is dropped only when the league
     * id is 278, which gives five tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        bundle = new Bundle();
        bundle.putInt("match_id", match_id);
        bundle.putParcelable("match_model", model);
        LiveTickerFragment liveTickerFragment = new LiveTickerFragment();
        liveTickerFragment.setArguments(bundle);
        GameStatsFragment gameStatsFragment = new GameStatsFragment();
        gameStatsFragment.setArguments(bundle);
        EventFragment eventFragment = new EventFragment();
        eventFragment.setArguments(bundle);
        SquadFragment squadFragment = new SquadFragment();
        squadFragment.setArguments(bundle);
        OverviewFragment overviewFragment = new OverviewFragment();
        overviewFragment.setArguments(bundle);
        VideoHighlightsFragment videoHighlightsFragment = new VideoHighlightsFragment();
        videoHighlightsFragment.setArguments(bundle);
        adapter.addFrag(overviewFragment, "OverView");
        adapter.addFrag(gameStatsFragment, "Statistics");
        adapter.addFrag(eventFragment, "Highlights");
        if(model == null || model.getLeagueId() != 278){
            adapter.addFrag(liveTickerFragment, "Live-Ticker");
        }
        adapter.addFrag(squadFragment, "Line-Up");
        adapter.addFrag(videoHighlightsFragment, "Video Highlights");
        viewPager.setAdapter(adapter);
    }


    /**
     * Keeps fragments and titles in two parallel lists indexed by pager position. All tabs are
     * added before setAdapter, because this adapter does not signal later changes.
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

        /**
         * Adding to both lists in one call keeps each title at the same index as its fragment,
         * which getPageTitle relies on.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();

        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // onBackPressed already sets RESULT_OK and finishes, so the extra finish() only
                // adds the closing transition.
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    /**
     * Broadcasts for other matches are ignored by comparing the extra match_id with model.getId().
     * For this match, status "NS" first shows "- : -", but a score model that is present then
     * overwrites it, so an NS broadcast carrying scores 0 and 0 ends as "0:0".
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Scores scoreModel = intent.getParcelableExtra("score_model");
            Time mytime = intent.getParcelableExtra("time_model");
            int match_id = intent.getExtras().getInt("match_id");
            if(model != null && match_id == model.getId()){
                if(mytime != null && mytime.getStatus().equalsIgnoreCase("NS")){
                    md_score.setText("- : -");
                }
                if(scoreModel != null){
                    md_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" + Integer.toString(scoreModel.getVisitorteamScore()));
                }
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so score updates reach the header only while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_MATCH_SCORE_UPDATE));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty Intent, so the caller receives no data, only the signal
        // that the screen was closed.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

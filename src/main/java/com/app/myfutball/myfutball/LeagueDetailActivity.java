/*
 * Shows one league's screen: a header with its name and logo, a tabbed pager of fragments, a
 * slide-up share panel and a draggable YouTube player panel. onCreate reads the league from the
 * "league" extra, wires every panel button to one shared click listener, and then builds the
 * toolbar, the pager and the collapsing toolbar. openSharePanel and openDraggablePanel are public
 * entry points that set the state the click listener and onBackPressed later read: shareTitle,
 * shareLink and draggableState. Back unwinds an open share panel first, then a maximized player,
 * and only then finishes.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.adapter.LeagueYoutubeAdapterDragPanel;
import com.app.myfutball.myfutball.fragment.ILeagueGames;
import com.app.myfutball.myfutball.fragment.ILeagueInstagram;
import com.app.myfutball.myfutball.fragment.LeagueTwitterFeedFragment;
import com.app.myfutball.myfutball.fragment.LeagueVideosFragment;
import com.app.myfutball.myfutball.fragment.MatchFragment;
import com.app.myfutball.myfutball.fragment.TableFragment;
import com.app.myfutball.myfutball.fragment.TeamListFragment;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.SharePanel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.List;

public class LeagueDetailActivity extends SuperUpdateLiveActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CollapsingToolbarLayout collapseToolbar;

    private TextView ld_toolbar_title;
    private ImageView ld_legue_icon, ld_header;

    /**
     * Not null once onCreate has run, because a blank LeagueData replaces a missing extra, so
     * later getName and getId calls need no null check.
     */
    private LeagueData leagueModel;

    private Context context;

    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    private SlidingUpPanelLayout slideUpPanel;
    private String shareTitle;
    private String shareLink;

    // The draggable video panel: the player on top, the league's other videos below
    private LinearLayout draggablePanel;
    private View playerWrapper;
    private YouTubePlayerView youTubePlayerView;
    private LeagueYoutubeAdapterDragPanel dragPanelAdapter;
    /**
     * Starts closed, so back skips the minimize step until a video has been opened.
     */
    private DraggableState draggableState = DraggableState.CLOSED_AT_RIGHT;
    /**
     * The same list object is handed to dragPanelAdapter, so it must be changed in place, not
     * reassigned, for the adapter to see the change.
     */
    public ArrayList<YoutubeFeedsModel> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_detail_panels);

        context = this;
        Constants.initializeDbInstance(context);

        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_league).showImageOnFail(R.drawable.no_league)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();

        ld_toolbar_title = (TextView) findViewById(R.id.ld_toolbar_title);
        ld_legue_icon = (ImageView) findViewById(R.id.ld_legue_icon);
        ld_header = (ImageView) findViewById(R.id.ld_header);

        if (getIntent().getExtras() != null) {
            leagueModel = getIntent().getExtras().getParcelable("league");
        }
        // Covers both a missing extras bundle and a missing "league" key.
        if (leagueModel == null) {
            leagueModel = new LeagueData();
        }

        slideUpPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        findViewById(R.id.cross).setOnClickListener(mClickListener);
        findViewById(R.id.facebook_wrapper).setOnClickListener(mClickListener);
        findViewById(R.id.twitter_wrapper).setOnClickListener(mClickListener);
        findViewById(R.id.gplus_wrapper).setOnClickListener(mClickListener);
        findViewById(R.id.whatsapp_wrapper).setOnClickListener(mClickListener);

        draggablePanel = (LinearLayout) findViewById(R.id.draggable_panel);
        playerWrapper = findViewById(R.id.player_wrapper);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        youTubePlayerView.setPlaybackEventListener(playbackEventListener);
        findViewById(R.id.player_minimize).setOnClickListener(mClickListener);
        findViewById(R.id.player_close).setOnClickListener(mClickListener);
        playerWrapper.setOnClickListener(mClickListener);
        RecyclerView draggableRv = (RecyclerView) findViewById(R.id.draggable_rv);
        draggableRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dragPanelAdapter = new LeagueYoutubeAdapterDragPanel(context, videoList, this);
        draggableRv.setAdapter(dragPanelAdapter);

        // Must run after the leagueModel fallback and the header lookups above, since setupToolbar
        // and setupViewPager both read leagueModel and setupToolbar writes to those header views.
        setupToolbar();
        setupViewPager();
        setupCollapsingToolbar();
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(ld_header);
        // A GlideDrawableImageViewTarget lets an animated raw resource play in the header instead
        // of showing only its first frame.
        Glide.with(this).load(R.raw.league).into(imageViewTarget);
    }

    private void setupCollapsingToolbar() {
        collapseToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        // Disabled so the collapsing layout does not draw its own title over ld_toolbar_title.
        collapseToolbar.setTitleEnabled(false);
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Keeps two pages on each side of the current tab alive, so moving to a neighbouring tab
        // does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Scrollable because there are five or six tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blank because the custom TextView ld_toolbar_title shows the name instead.
        getSupportActionBar().setTitle("");

        // A name equal to "isl" in any letter case is shown as the R.string.isl text; any other
        // name, including null, is shown as it is.
        if (!TextUtils.isEmpty(leagueModel.getName()) && leagueModel.getName().equalsIgnoreCase("isl"))
            ld_toolbar_title.setText(getResources().getString(R.string.isl));
        else
            ld_toolbar_title.setText(leagueModel.getName());

        // Id 1390 gets a bundled icon; otherwise the remote logo is loaded only when non-empty,
        // and if neither applies the layout's own image stays.
        if (leagueModel.getId() == 1390) {
            ld_legue_icon.setImageResource(R.drawable.menu_fifa);
        } else if (!TextUtils.isEmpty(leagueModel.getLogo())) {
            imageLoader.displayImage(leagueModel.getLogo(), ld_legue_icon, options);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // An "I-League" name in any case changes the tab set: a games tab replaces fixtures, and
        // an Instagram tab follows tweets.
        boolean iLeague = !TextUtils.isEmpty(leagueModel.getName()) && leagueModel.getName().equalsIgnoreCase("I-League");

        // One bundle with season_id and league_id is shared by the fixtures, table and teams
        // fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("season_id", leagueModel.getCurrentSeasonId());
        bundle.putInt("league_id", leagueModel.getId());

        // Example: an I-League name gives six tabs (games, table, teams, tweets, Instagram,
        // videos); any other name gives five (fixtures, table, teams, tweets, videos).
        if (iLeague) {
            adapter.addFrag(new ILeagueGames(), getString(R.string.tab_games));
        } else {
            MatchFragment matchFragment = new MatchFragment();
            matchFragment.setArguments(bundle);
            adapter.addFrag(matchFragment, getString(R.string.tab_fixtures));
        }

        TableFragment tableFragment = new TableFragment();
        tableFragment.setArguments(bundle);
        adapter.addFrag(tableFragment, getString(R.string.tab_table));

        TeamListFragment teamListFragment = TeamListFragment.newInstance();
        teamListFragment.setArguments(bundle);
        adapter.addFrag(teamListFragment, getString(R.string.tab_teams));

        Bundle twitterBundle = new Bundle();
        twitterBundle.putString("screen_name", getTwitterScreenName(leagueModel.getId(), iLeague));
        LeagueTwitterFeedFragment twitterFeedFragment = new LeagueTwitterFeedFragment();
        twitterFeedFragment.setArguments(twitterBundle);
        adapter.addFrag(twitterFeedFragment, getString(R.string.tab_tweets));

        if (iLeague) {
            adapter.addFrag(new ILeagueInstagram(), getString(R.string.tab_instagram));
        }

        Bundle videoBundle = new Bundle();
        // The channel depends only on the id, so a league matched by name as I-League gets ""
        // unless its id is one of the listed five.
        videoBundle.putString("channel_id", getYoutubeChannelId(leagueModel.getId()));
        LeagueVideosFragment videosFragment = new LeagueVideosFragment();
        videosFragment.setArguments(videoBundle);
        adapter.addFrag(videosFragment, getString(R.string.tab_videos));

        viewPager.setAdapter(adapter);
    }

    // The league's own Twitter account
    private String getTwitterScreenName(int league_id, boolean iLeague) {
        if (iLeague)
            return "ILeagueOfficial";
        switch (league_id) {
            case 8:
                return "premierleague";
            case 564:
                return "LaLiga";
            case 384:
                return "SerieA";
            case 82:
                return "Bundesliga_EN";
            case 2:
                return "ChampionsLeague";
            default:
                return "";
        }
    }

    // The league's own YouTube channel
    private String getYoutubeChannelId(int league_id) {
        switch (league_id) {
            case 8:
                return "UCG5qGWdu8nIRZqJ_GgDwQ-w";
            case 564:
                return "UCTv-XvfzLX3i4IGWAm4sbmA";
            case 384:
                return "UCBJeMCIeLQos7wacox4hmLQ";
            case 82:
                return "UC6UL29enLNe4mqwTfAyeNuw";
            case 2:
                return "UCyGa1YEx9ST66rYrJTGIKOw";
            default:
                return "";
        }
    }

    /**
     * Fragments and titles sit in two parallel lists that addFrag appends to together, so index i
     * names the same tab in both. Every tab must be added before setAdapter, since nothing here
     * calls notifyDataSetChanged.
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
     * Keeps the text and link for the share buttons and expands the slide-up panel; the click
     * listener reads them when a share target is tapped.
     */
    public void openSharePanel(String shareText, String shareURL) {
        shareTitle = shareText;
        shareLink = shareURL;
        slideUpPanel.setPanelState(PanelState.EXPANDED);
    }

    /**
     * Blanks the stored values so a later tap cannot share an earlier item.
     */
    public void closeSharePanel() {
        shareTitle = "";
        shareLink = "";
        slideUpPanel.setPanelState(PanelState.COLLAPSED);
    }

    /**
     * Plays a YouTube video in the draggable panel, maximized, with the league's other videos below it
     */
    public void openDraggablePanel(String videoId) {
        Log.d("devlog", "openDraggablePanel " + videoId);
        youTubePlayerView.loadVideo(videoId);
        // The list below the player may have changed since the panel was last shown, so the
        // adapter is refreshed before the panel becomes visible.
        dragPanelAdapter.notifyDataSetChanged();
        draggablePanel.setVisibility(View.VISIBLE);
        maximizePanel();
    }

    /**
     * Maximized means the panel fills its parent and shows the video list; requestLayout applies
     * the changed height.
     */
    private void maximizePanel() {
        draggableState = DraggableState.MAXIMIZED;
        draggablePanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        findViewById(R.id.draggable_rv).setVisibility(View.VISIBLE);
        draggablePanel.requestLayout();
    }

    /**
     * Minimized wraps to the player alone; the list uses GONE rather than INVISIBLE so it takes no
     * space.
     */
    private void minimizePanel() {
        draggableState = DraggableState.MINIMIZED;
        draggablePanel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        findViewById(R.id.draggable_rv).setVisibility(View.GONE);
        draggablePanel.requestLayout();
    }

    /**
     * Loads an empty video id into the player and hides the panel; returning to the closed state
     * makes back finish the activity again.
     */
    private void closeDraggablePanel() {
        draggableState = DraggableState.CLOSED_AT_RIGHT;
        youTubePlayerView.loadVideo("");
        draggablePanel.setVisibility(View.GONE);
    }

    /**
     * Only onPlaying does anything, logging that playback started; the other events are ignored.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            Log.d("devlog", "youtube playing");
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    };

    /**
     * One listener serves the player controls and the share buttons; each handled id returns, so a
     * click that reaches the network check comes from a share target.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.player_minimize) {
                minimizePanel();
                return;
            }
            if (v.getId() == R.id.player_close) {
                closeDraggablePanel();
                return;
            }
            // A tap on the player expands it only from the minimized state; a tap while maximized
            // does nothing.
            if (v.getId() == R.id.player_wrapper) {
                if (draggableState == DraggableState.MINIMIZED)
                    maximizePanel();
                return;
            }
            if (v.getId() == R.id.cross) {
                closeSharePanel();
                return;
            }
            // With no network the panel is closed and an error is shown instead of sharing.
            if (!Constants.isNetworkAvailable(context)) {
                closeSharePanel();
                Constants.ShowNetworkError(context);
                return;
            }
            // Copied first, because closeSharePanel blanks the fields before SharePanel.share
            // runs.
            String title = shareTitle;
            String link = shareLink;
            // The WhatsApp button leaves the panel open; every other target closes it before
            // sharing.
            if (v.getId() != R.id.whatsapp_wrapper)
                closeSharePanel();
            SharePanel.share(LeagueDetailActivity.this, v.getId(), title, link);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 105 is handled: a result other than OK that carries a non-empty
        // "error_message" shows that text in an alert, and anything else is ignored.
        if (requestCode == 105 && resultCode != Activity.RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("error_message")))
            GlobalAlertDialogs.createAlertSingle(LeagueDetailActivity.this, data.getStringExtra("error_message"), "OK", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                // onBackPressed may close a panel instead of finishing, and the transition
                // override runs in both cases.
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Example: with the share panel expanded and the player maximized, the first back closes
        // the share panel, the second minimizes the player, and the third finishes with RESULT_OK.
        // A minimized player does not stop the activity from finishing.
        if (slideUpPanel.getPanelState() == PanelState.EXPANDED) {
            closeSharePanel();
        } else if (draggableState == DraggableState.MAXIMIZED) {
            minimizePanel();
        } else {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}

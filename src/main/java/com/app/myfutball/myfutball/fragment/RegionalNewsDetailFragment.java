/*
 * Shows one regional feed item, either as a video player or as a scrollable article with a header
 * image, title, category, relative time, a share button and an image strip that opens a gallery.
 * newInstance stores the item in the arguments, onCreate reads it back and keeps the host
 * activity, and onCreateView picks the layout mode from the item's media type. onLoad must run
 * after onCreateView: it releases any video tracked in the static Constants.jcPlayer, then either
 * sets up the player or fills the description. onStop releases videos again, and onAttach requires
 * the host to implement OnFragmentInteractionListener.
 */
package com.app.myfutball.myfutball.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.FeedGallery;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.RegionalDetailActivity;
import com.app.myfutball.myfutball.customfontviews.ObservableScrollView;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.superclass.SuperFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.ihsanbal.wiv.MediaView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.jsoup.select.Elements;

/**
 * A simple {@link android.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link RegionalNewsDetailFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link RegionalNewsDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegionalNewsDetailFragment extends SuperFragment {
    /**
     * Bundle key that newInstance writes the parcelable model under and onCreate reads it from.
     */
    private static final String ARG_PARAM1 = "feed_model";
    private OnFragmentInteractionListener mListener;
    private Context context;
    private RegionalDetailActivity mActivity;
    /**
     * Set only from the arguments in onCreate, and later methods use it without a null check, so
     * the fragment has to be built through newInstance.
     */
    private FeedListModel feedModel;
    private DisplayImageOptions options;
    private TextView descriptionTxtVw,nameTxtVw,nl_source,nl_timestamp,nl_share;
    private ImageView imageView;
    ImageLoader imageLoader = null;
    private ObservableScrollView scrollView;
    private JCVideoPlayer jcVideoPlayerStandard;
    private RelativeLayout video_view;
    MediaView moreImages;
    Elements paragraphs;
    String body;
    /**
     * Image addresses shared by the MediaView strip and the FeedGallery intent; filled only in
     * article mode when the item has an image URL.
     */
    ArrayList<String> medias = new ArrayList<String>();

    public RegionalNewsDetailFragment() {
        // Required empty public constructor
    }

    public static RegionalNewsDetailFragment newInstance(FeedListModel feedModel) {
        RegionalNewsDetailFragment fragment = new RegionalNewsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, feedModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedModel = getArguments().getParcelable(ARG_PARAM1);
        }

        // Both fields hold the host activity; the cast means only a RegionalDetailActivity can
        // host this fragment, and mActivity is later used for the share panel and the gallery
        // intent.
        context =getActivity();
        mActivity=(RegionalDetailActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_news_detail, container, false);
        // Loading and failure placeholders, memory and disk caching, and RGB_565 decoding, which
        // takes 2 bytes per pixel instead of ARGB_8888's 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading) // resource or drawable
                .showImageOnFail(R.drawable.no_img) // resource or drawable
                .showImageForEmptyUri(R.drawable.no_img) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        //initialize view
        imageView=(ImageView)view.findViewById(R.id.imageView);
        moreImages=(MediaView)view.findViewById(R.id.more_images);
        nameTxtVw=(TextView)view.findViewById(R.id.name);
        nl_source = (TextView)view.findViewById(R.id.cost);
        nl_timestamp = (TextView)view.findViewById(R.id.nl_timestamp);
        nl_share=(TextView)view.findViewById(R.id.buy_now);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);

        video_view = (RelativeLayout) view.findViewById(R.id.video_view);
        jcVideoPlayerStandard = (JCVideoPlayer) view.findViewById(R.id.custom_videoplayer_standard);

        // Video mode needs all three: a non-empty media type, that type equal to "video" ignoring
        // case, and a non-empty video URL; a "video" item without a URL falls back to article
        // mode. Only visibility is set here; onLoad configures the player with the same test.
        if (!TextUtils.isEmpty(feedModel.getMedia_type()) && feedModel.getMedia_type().equalsIgnoreCase("video") && !TextUtils.isEmpty(feedModel.getFeed_video_url())) {
            video_view.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            video_view.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedModel.getFeed_image_url())) {
                imageLoader.displayImage(feedModel.getFeed_image_url(), imageView, options);
                // medias is a field that outlives the view, so clearing it keeps a recreated view
                // from doubling the entries; the feed image goes in at index 0, followed by three
                // fixed addresses.
                medias.clear();
                medias.add(feedModel.getFeed_image_url());
                medias.add("http://media.gettyimages.com/photos/taiwo-awoniyi-of-nec-nijmegen-jeffrey-leiwakabessy-of-nec-the-dutch-picture-id679992284?s=612x612");
                medias.add("https://ichef.bbci.co.uk/images/ic/480x270/p05394v7.jpg");
                medias.add("http://independent.ng/wp-content/uploads/2016/06/Taiwo_Awoniyi-324x160.jpg");
            } else {
                imageView.setImageResource(R.drawable.no_img);
            }
            // Html.fromHtml turns any markup in the title into styled text instead of showing raw
            // tags.
            nameTxtVw.setText(Html.fromHtml(feedModel.getTitle()));
            //the rich text is parsed as simple text here
            descriptionTxtVw = (TextView) view.findViewById(R.id.description);
            if (!TextUtils.isEmpty(feedModel.getCategories())) {
                nl_source.setText(feedModel.getCategories());
            }
            // Shown even when categories are empty, in which case the layout's own text stays.
            nl_source.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedModel.getPublishdate())) {
                nl_timestamp.setText(Constants.printDifference(feedModel.getPublishdate()));
            } else {
                nl_timestamp.setText("");
            }

            nl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_REGIONAL_FEED_ACTION, true);
                    UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_REGIONAL_FEED_ACTION, GoogleAnalyticsConstants.SHARE_REGIONAL_FEED_VALUE);

                    // The shared title and WordPress URL come straight from the model; the
                    // activity builds the share panel.
                    mActivity.openSharePanel(feedModel.getTitle(), feedModel.getWp_url());
                }
            });
            //manage scrollView scrolling
            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // Parallax: the header image moves down by half the scroll offset, using
                    // integer division, so scrollY 101 gives a translation of 50.
                    View view = scrollView.findViewById(R.id.imageView);
                    if (view != null) {
                        view.setTranslationY(scrollView.getScrollY() / 2);
                    }
                }
            });
            moreImages.setOnMediaClickListener(new MediaView.OnMediaClickListener() {
                @Override
                public void onMediaClick(View view, int position) {
                    UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.REGIONAL_FEED_GALLERY);
                    FlurryAgent.logEvent(GoogleAnalyticsConstants.REGIONAL_FEED_GALLERY, true);
                    // The gallery receives the whole medias list; the tapped position is not
                    // passed on.
                    Intent i = new Intent(mActivity, FeedGallery.class);
                    i.putStringArrayListExtra("gallery_list", medias);
                    ((RegionalDetailActivity) context).startActivity(i);
                    ((RegionalDetailActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                }
            });
            moreImages.setMedias(medias);
        }
        return view;
    }

    /**
     * Releases whatever player is registered in Constants.jcPlayer, possibly from another
     * fragment, before setting this one up. It then registers this fragment's player so later
     * calls and onStop can release it. A missing title falls back to "MYFUTBALL".
     */
    public void onLoad() {
        if (Constants.jcPlayer != null) {
            JCVideoPlayer.releaseAllVideos();
        }
        if (!TextUtils.isEmpty(feedModel.getMedia_type()) && feedModel.getMedia_type().equalsIgnoreCase("video") && !TextUtils.isEmpty(feedModel.getFeed_video_url())) {
            if (!TextUtils.isEmpty(feedModel.getTitle())) {
                jcVideoPlayerStandard.setUp(feedModel.getFeed_video_url(), feedModel.getTitle());
            } else {
                jcVideoPlayerStandard.setUp(feedModel.getFeed_video_url(), "MYFUTBALL");
            }
            Constants.jcPlayer = jcVideoPlayerStandard;
            // The thumbnail is loaded without the options built in onCreateView, so no
            // placeholders are applied.
            ImageLoader.getInstance().displayImage(feedModel.getFeed_image_url(), jcVideoPlayerStandard.ivThumb);
        } else {
            if (!TextUtils.isEmpty(feedModel.getDescription())) {
                descriptionTxtVw.setText(feedModel.getDescription());
            }
        }

    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time for any host without the interface, and the rethrow
            // adds the host's name to the message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // releaseAllVideos is static and stops every player, not only this fragment's; it runs
        // only once some player has been registered.
        if (Constants.jcPlayer != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed does nothing after detach and the fragment drops its
        // reference to the activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}

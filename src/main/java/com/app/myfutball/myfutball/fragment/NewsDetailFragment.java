/*
 * Shows one news feed item, passed in as a Parcelable FeedListModel, either as a video player or
 * as an article with a header image, title, relative timestamp, share button, image gallery and
 * optional ad banner. onCreateView picks the mode from the media type and video URL, then fills
 * the article views. onLoad needs those views, so it must run after onCreateView; it then sets up
 * the video player or the description text. The static Constants.jcPlayer holds the last player
 * set up, and onLoad and onStop release all videos whenever it is set. The host must be a
 * DetailActivity that implements OnFragmentInteractionListener.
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

import com.app.myfutball.myfutball.DetailActivity;
import com.app.myfutball.myfutball.FeedGallery;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.customfontviews.ObservableScrollView;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.superclass.SuperFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.ihsanbal.wiv.AspectRatioLayout;
import com.ihsanbal.wiv.MediaView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thefinestartist.finestwebview.FinestWebView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.jsoup.select.Elements;

public class NewsDetailFragment extends SuperFragment {
    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private static final String ARG_PARAM1 = "feed_model";
    private OnFragmentInteractionListener mListener;
    private FeedListModel feedModel;
    private TextView descriptionTxtVw;
    private ImageView imageView, ad;
    private TextView nameTxtVw, nl_source, nl_timestamp;
    private Context context;
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;
    private DetailActivity mActivity;
    private TextView nl_share;
    private ObservableScrollView scrollView;
    private JCVideoPlayer jcVideoPlayerStandard;
    private RelativeLayout video_view;
    private AspectRatioLayout more_imag_parent;
    MediaView moreImages;
    /**
     * Gallery URLs, with the header image first and then the post images; filled in onCreateView
     * and handed to FeedGallery on tap.
     */
    ArrayList<String> medias = new ArrayList<>();
    String body;
    Elements paragraphs;

    public static NewsDetailFragment newInstance(FeedListModel feedModel) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, feedModel);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView and onLoad read feedModel without a null check, so arguments built by
            // newInstance are a precondition.
            feedModel = getArguments().getParcelable(ARG_PARAM1);
        }
        context = getActivity();
        // The cast requires a DetailActivity host, which is used for sharing, the gallery intent
        // and the ad web view.
        mActivity = (DetailActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        // Shows a loading placeholder, falls back to no_img on failure or an empty URI, caches in
        // memory and on disk, and decodes as RGB_565, which uses half the memory per pixel of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading)
                .showImageOnFail(R.drawable.no_img)
                .showImageForEmptyUri(R.drawable.no_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        more_imag_parent = (AspectRatioLayout) view.findViewById(R.id.more_imag_parent);
        // The gallery and the ad start hidden and are shown only when their data is present.
        more_imag_parent.setVisibility(View.GONE);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        ad = (ImageView) view.findViewById(R.id.ad);
        ad.setVisibility(View.GONE);
        moreImages = (MediaView) view.findViewById(R.id.more_images);
        nameTxtVw = (TextView) view.findViewById(R.id.name);
        nl_source = (TextView) view.findViewById(R.id.cost);
        nl_timestamp = (TextView) view.findViewById(R.id.nl_timestamp);
        nl_share = (TextView) view.findViewById(R.id.buy_now);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        video_view = (RelativeLayout) view.findViewById(R.id.video_view);
        jcVideoPlayerStandard = (JCVideoPlayer) view.findViewById(R.id.custom_videoplayer_standard);
        // Video mode needs the media type to equal "video" ignoring case and a non-empty video
        // URL. Example: type "VIDEO" with a URL shows the player; type "video" with an empty URL
        // falls through to the article.
        if (!TextUtils.isEmpty(feedModel.getMedia_type()) && feedModel.getMedia_type().equalsIgnoreCase("video") && !TextUtils.isEmpty(feedModel.getFeed_video_url())) {
            video_view.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            video_view.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedModel.getFeed_image_url())) {
                imageLoader.displayImage(feedModel.getFeed_image_url(), imageView, options);
            } else {
                imageView.setImageResource(R.drawable.no_img);
            }
            nameTxtVw.setText(Html.fromHtml(feedModel.getTitle()));
            // descriptionTxtVw is assigned only in the article branch, and onLoad writes to it
            // only in the matching non-video case.
            descriptionTxtVw = (TextView) view.findViewById(R.id.description);
            nl_source.setText(feedModel.getRss_type());
            // The source text is set but the view is then hidden.
            nl_source.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(feedModel.getPublishdate())) {
                // A non-empty publish date is turned into display text by
                // Constants.printDifference; a missing date leaves the timestamp blank.
                nl_timestamp.setText(Constants.printDifference(feedModel.getPublishdate()));
            } else {
                nl_timestamp.setText("");
            }
            nl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_FEED_ACTION, GoogleAnalyticsConstants.SHARE_FEED_VALUE);
                    FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_FEED_ACTION, true);
                    // The share panel gets the item's title and its wp_url, after the event is
                    // logged to both analytics services.
                    mActivity.openSharePanel(feedModel.getTitle(), feedModel.getWp_url());
                }
            });
            // Move the header image at half the scroll speed
            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    View view = scrollView.findViewById(R.id.imageView);
                    if (view != null) {
                        // Parallax: the header image moves at half the scroll speed, using integer
                        // division; for example, a scrollY of 301 translates it by 150.
                        view.setTranslationY(scrollView.getScrollY() / 2);
                    }
                }
            });

            // The gallery is shown only when there are post images; the list is cleared first so a
            // rebuilt view does not duplicate URLs. Example: a header image plus 3 post images
            // gives 4 entries, with the header at index 0.
            if (feedModel != null && feedModel.getPost_images() != null && feedModel.getPost_images().size() > 0) {
                medias.clear();
                if (!TextUtils.isEmpty(feedModel.getFeed_image_url()))
                    medias.add(feedModel.getFeed_image_url());
                medias.addAll(feedModel.getPost_images());
                moreImages.setMedias(medias);
                more_imag_parent.setVisibility(View.VISIBLE);
            }

        }

        moreImages.setOnMediaClickListener(new MediaView.OnMediaClickListener() {
            @Override
            public void onMediaClick(View view, int index) {
                UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.RSS_FEED_GALLERY);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.RSS_FEED_GALLERY, true);
                Intent intent = new Intent(mActivity, FeedGallery.class);
                // The whole list goes to FeedGallery under "gallery_list"; the tapped index is not
                // passed on.
                intent.putStringArrayListExtra("gallery_list", medias); //Prepare list for next activity,
                ((DetailActivity) context).startActivity(intent);
                ((DetailActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        // The ad banner needs both an image and a link; with either one missing it stays hidden.
        if (!TextUtils.isEmpty(feedModel.getAd_image()) && !TextUtils.isEmpty(feedModel.getAdv_link())) {
            ad.setVisibility(View.VISIBLE);
            imageLoader.displayImage(feedModel.getAd_image(), ad, options);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ad link in an in-app web view with file access turned off and
                    // JavaScript, DOM storage and app cache turned on; back press or the close
                    // icon dismisses it.
                    new FinestWebView.Builder(mActivity).webViewAllowContentAccess(true).webViewAllowFileAccess(false).webViewAllowFileAccessFromFileURLs(false).webViewAllowUniversalAccessFromFileURLs(false).webViewJavaScriptEnabled(true).webViewDomStorageEnabled(true).webViewAppCacheEnabled(true).backPressToClose(true).showIconClose(true).showIconBack(true).show(feedModel.getAdv_link());
                }
            });
        } else {
            ad.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Uses views from onCreateView, so it must be called after the view exists.
     */
    public void onLoad() {
        // Any registered player is released first so that a previous video stops before a new one
        // is set up.
        if (Constants.jcPlayer != null)
            JCVideoPlayer.releaseAllVideos();
        if (!TextUtils.isEmpty(feedModel.getMedia_type()) && feedModel.getMedia_type().equalsIgnoreCase("video") && !TextUtils.isEmpty(feedModel.getFeed_video_url())) {
            if (!TextUtils.isEmpty(feedModel.getTitle()))
                jcVideoPlayerStandard.setUp(feedModel.getFeed_video_url(), feedModel.getTitle());
            else
                jcVideoPlayerStandard.setUp(feedModel.getFeed_video_url(), "MYFUTBALL");

            // Recorded statically so that onStop and the next onLoad know a player exists to
            // release.
            Constants.jcPlayer = jcVideoPlayerStandard;
            // The feed image URL is loaded as the player's thumbnail.
            ImageLoader.getInstance().displayImage(feedModel.getFeed_image_url(), jcVideoPlayerStandard.ivThumb);
        } else if (!TextUtils.isEmpty(feedModel.getDescription())) {

            descriptionTxtVw.setText(feedModel.getDescription());
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fails fast when the host does not implement the listener, naming the activity in the
     * message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment stops playback of any registered video.
        if (Constants.jcPlayer != null)
            JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so the fragment holds no reference to the detached activity.
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}

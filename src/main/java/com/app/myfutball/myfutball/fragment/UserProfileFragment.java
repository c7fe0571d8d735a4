/*
 * Shows the profile of the locally stored Facebook user: reward points, a notification switch, a
 * page like button and link, a friend-invite action and sign-out. Without a stored user it shows
 * the logged-out panel with a login entry. Login runs in LoginActivity and returns the user
 * through onActivityResult, and every other activity result is forwarded to the Facebook
 * CallbackManager so the invite dialog's callback fires. A successful invite asks the backend for
 * 10 points; the reply arrives as a RewardPointEvent, updates and re-stores the user, and shows a
 * reward dialog. The parent MyProfileFragment learns the login state through updateUI(1) or
 * updateUI(0).
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.app.myfutball.myfutball.LoginActivity;
import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.eventsmodel.RewardPointEvent;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.LikeView;
import com.flurry.android.FlurryAgent;
import com.thefinestartist.finestwebview.FinestWebView;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class UserProfileFragment extends Fragment {

    private MainActivity mActivity;
    private Context context;
    private Switch not_switch;
    private LinearLayout fb_wrappper;
    private LinearLayout fb_like_wrappper;
    private LinearLayout invite_wrappper;
    /**
     * Created in onCreateView before any invite dialog registers on it; onActivityResult passes it
     * every result that is not a login result.
     */
    CallbackManager callbackManager;
    private LinearLayout loggedin_panel;
    private LinearLayout loggedout_panel;

    private TextView reward_points;
    private TextView signout;
    /**
     * The current user, where null means logged out. It is loaded from the store in onCreateView,
     * replaced after login, cleared on sign-out, and given new points in onEvent.
     */
    private FacebookLoginModel facebookLoginModel;
    private LikeView likeView;
    /**
     * Parent to notify of login state. The one-argument constructor sets it; when the system
     * recreates the fragment through the no-argument constructor, onCreate looks it up instead.
     */
    private MyProfileFragment fragment;

    /**
     * The system uses this constructor when it recreates the fragment; fragment stays null until
     * onCreate fills it.
     */
    public UserProfileFragment() {
    }

    @SuppressLint("ValidFragment")
    public UserProfileFragment(MyProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MainActivity) getActivity();
        // This fallback means a fragment built with the no-argument constructor must be nested
        // inside a MyProfileFragment, or the cast throws.
        if (fragment == null)
            fragment = (MyProfileFragment) getParentFragment();
        // Opens the database here, before onCreateView reads the stored user through
        // Constants.sqliteDB.
        Constants.initializeDbInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.user_profile_frag, container, false);

        // A null result leads setUpLoggedInUser to show the logged-out panel.
        facebookLoginModel = Constants.sqliteDB.fetchUser(Constants.db);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        not_switch = (Switch) view.findViewById(R.id.not_switch);
        // The switch is set before its listener is attached further down, so this initial
        // setChecked does not write the preference back.
        if (AppUtil.isNotificatonEnable(context)) {
            not_switch.setChecked(true);
        } else {
            not_switch.setChecked(false);
        }

        fb_wrappper = (LinearLayout) view.findViewById(R.id.fb_wrappper);
        fb_like_wrappper = (LinearLayout) view.findViewById(R.id.fb_like_wrappper);

        likeView = (LikeView) view.findViewById(R.id.like_view);
        // The like button and the page link opened further down point at the same page.
        likeView.setObjectIdAndType("https://social.example/page/",LikeView.ObjectType.OPEN_GRAPH);
        likeView.setForegroundColor(Color.YELLOW);

        invite_wrappper = (LinearLayout) view.findViewById(R.id.invite_wrappper);

        loggedout_panel = (LinearLayout) view.findViewById(R.id.loggedout_panel);
        loggedin_panel = (LinearLayout) view.findViewById(R.id.loggedin_panel);

        reward_points = (TextView) view.findViewById(R.id.points);
        signout = (TextView) view.findViewById(R.id.signout);

        callbackManager = CallbackManager.Factory.create();

        // Runs only after every panel view has been found, because it toggles their visibility; it
        // also needs fragment, which onCreate has already set.
        setUpLoggedInUser();

        fb_wrappper.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (Constants.isNetworkAvailable(context))
                {
                    Intent i = new Intent(context, LoginActivity.class);
                    // Request code 106 sends the login result to the branch in onActivityResult
                    // that reads the returned user.
                    startActivityForResult(i, 106);
                } else {
                    Constants.ShowNetworkError(context);
                }
            }
        });

        fb_like_wrappper.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Constants.isNetworkAvailable(context)) {
                    // Opens the page in an in-app browser; a back press closes it.
                    new FinestWebView.Builder(context)
                            .titleDefault("MyFutball")
                            .showIconMenu(false)
                            .dividerHeight(0)
                            .toolbarColorRes(R.color.colorAccent)
                            .titleColorRes(R.color.finestWhite)
                            .backPressToClose(true)
                            .showIconClose(true)
                            .showIconBack(true)
                            .gradientDivider(false)
                            .show("https://social.example/page/");
                } else {
                    Constants.ShowNetworkError(context);
                }
            }
        });

        not_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store the new state, so the stored preference always follows the
                // switch.
                if (isChecked) {
                    AppUtil.setNotificatonEnable(context,isChecked);
                }else{
                    AppUtil.setNotificatonEnable(context,isChecked);
                }
            }
        });

        invite_wrappper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.isNetworkAvailable(context)) {
                    FlurryAgent.logEvent(GoogleAnalyticsConstants.INVITE_FRIENDS_ACTION, true);
                    UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.INVITE_FRIENDS_CATEGORY,
                            GoogleAnalyticsConstants.INVITE_FRIENDS_ACTION, GoogleAnalyticsConstants.INVITE_FRIENDS_VALUE);

                    String appLinkUrl = "https://applink.example/APP_LINK_ID";
                    String previewImageUrl = context.getString(R.string.invitation_custom_image);

                    AppInviteDialog appInviteDialog = new AppInviteDialog(UserProfileFragment.this);
                    // Only success reacts; cancel and error do nothing. Success sends a 10-point
                    // gain for the stored user's id, and onEvent later hides the progress dialog
                    // shown here.
                    appInviteDialog.registerCallback(callbackManager, new FacebookCallback < AppInviteDialog.Result > () {
                        @Override
                        public void onSuccess(AppInviteDialog.Result result) {
                            if (Constants.isNetworkAvailable(context)) {
                                Constants.showProgressDialog(context);
                                BackendManager.setRewardPoints("reward", "userPoint", facebookLoginModel.getUser_id(), 10, "points_invite", "gain");
                            } else {
                                Constants.ShowNetworkError(context);
                            }
                        }
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException e) {
                        }
                    });
                    AppInviteContent content = new AppInviteContent.Builder()
                            .setApplinkUrl(appLinkUrl)
                            .setPreviewImageUrl(previewImageUrl)
                            .build();
                    appInviteDialog.show(content);
                } else {
                    Constants.ShowNetworkError(context);
                }
            }
        });

        signout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sign-out clears the stored user and the user id, flips the panels and tells the
                // parent with updateUI(0). setUpLoggedInUser is not used here because its null
                // branch does not notify the parent.
                Constants.sqliteDB.deleteUser(Constants.db);
                AppUtil.setUserId(context, null);
                facebookLoginModel = null;
                loggedin_panel.setVisibility(View.GONE);
                loggedout_panel.setVisibility(View.VISIBLE);
                fragment.updateUI(0);
            }
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MY_PROFILE_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MY_PROFILE_FRAG, true);
    }

    @Override
    public void onDestroyView()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 106)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                FlurryAgent.logEvent(GoogleAnalyticsConstants.FACEBOOK_LOGIN_ACTION, true);
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.FACEBOOK_LOGIN_CATEGORY,
                        GoogleAnalyticsConstants.FACEBOOK_LOGIN_ACTION, GoogleAnalyticsConstants.FACEBOOK_LOGIN_VALUE);
                // Without extras the previous user value is kept, and setUpLoggedInUser shows
                // whichever state that value gives.
                if (data != null) {
                    facebookLoginModel = data.getParcelableExtra("FacebookLoginModel");
                }
                  setUpLoggedInUser();
            }
        }else{
            // Every other request code, including the invite dialog's, goes to the Facebook
            // callback manager, which dispatches the result to the callback registered on that
            // dialog.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The single place that maps facebookLoginModel to the two panels. Only the logged-in branch
     * notifies the parent, with updateUI(1); the logged-out branch only changes visibility.
     */
    public void setUpLoggedInUser() {
        if (facebookLoginModel != null) {
            loggedin_panel.setVisibility(View.VISIBLE);
            loggedout_panel.setVisibility(View.GONE);
            reward_points.setText(facebookLoginModel.getPoints());

            fragment.updateUI(1);

        } else {
            loggedin_panel.setVisibility(View.GONE);
            loggedout_panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the reward confirmation as a full-screen, non-cancelable dialog with a transparent,
     * undimmed background, closed only by its confirm image. The no-title feature is requested
     * before setContentView because Android requires window features to be set before content is
     * added.
     */
    public void createAlertRefreshUser(String points, String message)
    {
        final Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_reward);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView reward_points = (TextView) dialog.findViewById(R.id.reward_points);
        reward_points.setText(points);

        TextView reward_text = (TextView) dialog.findViewById(R.id.reward_text);
        reward_text.setText(message);

        ImageView btnConfirm = (ImageView) dialog.findViewById(R.id.confirm);

        btnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Handles the backend reply to the invite reward request, hiding the progress dialog first.
     * With status 1, the user's points are replaced by the server's total and the user is stored
     * again, so the next onCreateView reads the new points. The panels are then refreshed and a
     * fixed message shows 10, the amount that was sent. Another type or status, or a null
     * response, only hides the dialog.
     */
    public void onEvent(RewardPointEvent event)
    {
        Constants.hideProgressDialog();
        if(event.type.equalsIgnoreCase("reward"))
        {
            if(event.rewardPointResponse != null)
            {
                RewardPointResponse model = event.rewardPointResponse;
                if(model != null && model.getStatus() == 1)
                {
                    facebookLoginModel.setPoints(model.getPoints());
                    Constants.sqliteDB.insertUser(Constants.db, facebookLoginModel);
                    setUpLoggedInUser();
                    createAlertRefreshUser("10","You have earned rewards points from inviting friends on facebook.");
                }
            }
        }
    }

}

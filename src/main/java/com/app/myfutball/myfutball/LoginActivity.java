/*
 * Starts a Facebook login as soon as the activity is created, reads the user's profile with a
 * Graph request, and then sends that profile to the backend. Control runs from the Facebook
 * callback's onSuccess to fetchFacebookUser and then to doUserLogin, and facebookLoginModel
 * carries the parsed profile between the last two steps. A progress dialog is shown from the Graph
 * request until the backend answers. Every failure path sets RESULT_CANCELED and shows an alert,
 * and the backend failure paths also log out of Facebook.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.retrofitresponsemodel.UserResponse;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the user in with Facebook, sends the user to the backend (device_mapping.php) and keeps it, with the points
 * that the backend keeps for the user, in the user table.
 * Started for result (106): RESULT_OK with the extra "FacebookLoginModel", otherwise RESULT_CANCELED.
 */
public class LoginActivity extends AppCompatActivity {

    private Context context;
    /**
     * Must receive every onActivityResult, because the Facebook SDK delivers the login outcome
     * through it.
     */
    private CallbackManager callbackManager;
    private FacebookLoginModel facebookLoginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        context = this;
        Constants.initializeDbInstance(context);

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchFacebookUser(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onError(FacebookException e) {
                Log.d("devlog", "facebook_login " + e.getMessage());
                setResult(Activity.RESULT_CANCELED);
                GlobalAlertDialogs.createAlertSingle(LoginActivity.this, Constants.SERVER_EXCEPTION_MSG, "OK", true);
            }
        });

        // Login starts only on a fresh create; after a recreation the pending result still arrives
        // through callbackManager.
        if (savedInstanceState == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    /**
     * The logged-in user's profile from the Graph API
     */
    private void fetchFacebookUser(AccessToken accessToken) {
        Constants.showProgressDialog(context);
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null Graph object reaches the parser as null; a null model stops the flow,
                // hides the dialog and reports an error.
                facebookLoginModel = new JsonParser().parseFacebookLogin(object != null ? object.toString() : null);
                if (facebookLoginModel != null) {
                    doUserLogin();
                } else {
                    Constants.hideProgressDialog();
                    setResult(Activity.RESULT_CANCELED);
                    GlobalAlertDialogs.createAlertSingle(LoginActivity.this, Constants.SERVER_EXCEPTION_MSG, "OK", true);
                }
            }
        });
        Bundle parameters = new Bundle();
        // Asks only for these fields, which are what doUserLogin sends: the id, the first and last
        // names, the email and a large picture.
        parameters.putString("fields", "id,first_name,last_name,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Sends the user to the backend; once it is stored there it is kept in the user table and returned
     */
    private void doUserLogin() {
        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        Call<UserResponse> call = apiService.doUserLogin("login", facebookLoginModel.getId(), facebookLoginModel.getFirst_name(),
                facebookLoginModel.getLast_name(), facebookLoginModel.getEmail(), facebookLoginModel.getProfile_pic());
        Log.d("devlog", "log_login " + call.request().url());
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Constants.hideProgressDialog();
                // Success needs both a parsed body and status 1; anything else, including an HTTP
                // error with no body, takes the failure path.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The Facebook id becomes the user id, and the backend's points are set on the
                    // model before it is saved to the user table and the id is stored through
                    // AppUtil.
                    facebookLoginModel.setUser_id(facebookLoginModel.getId());
                    facebookLoginModel.setPoints(response.body().getData().getPoints());
                    Constants.sqliteDB.insertUser(Constants.db, facebookLoginModel);
                    AppUtil.setUserId(context, facebookLoginModel.getUser_id());
                    Intent data = new Intent();
                    data.putExtra("FacebookLoginModel", facebookLoginModel);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    // A rejected backend login also ends the Facebook session.
                    LoginManager.getInstance().logOut();
                    setResult(Activity.RESULT_CANCELED);
                    GlobalAlertDialogs.createAlertSingle(LoginActivity.this, Constants.SERVER_EXCEPTION_MSG, "OK", true);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Constants.hideProgressDialog();
                LoginManager.getInstance().logOut();
                setResult(Activity.RESULT_CANCELED);
                GlobalAlertDialogs.createAlertSingle(LoginActivity.this, "Timeout From Server.Please try again.", "OK", true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the callback registered in onCreate is never called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}

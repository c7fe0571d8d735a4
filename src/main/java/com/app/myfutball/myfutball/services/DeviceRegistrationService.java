/*
 * Sends this device's UUID and the push token from the "token" extra to the server. The result is
 * recorded with AppUtil.setTokenSendToServer. Only a JSON reply whose "status" is 1 records true.
 * A null or empty body, a body that is not valid JSON, a missing status, or any thrown exception
 * records false. With no network, nothing is sent and the flag is left as it was.
 */
package com.app.myfutball.myfutball.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DeviceRegistrationService extends IntentService {

    private Context context;
    private String token;

    public DeviceRegistrationService() {
        super("DeviceRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try{
            context = getApplicationContext();
            // Null when the extra is missing; it is passed on unchanged.
            token = intent.getStringExtra("token");
            if(Constants.isNetworkAvailable(context)) {
                //--------------------Device identification call-----------------------
                ApiInterface apiService =
                        ApiClient.getClientFootball().create(ApiInterface.class);
                Log.d("devlog", "dbg_device " + Constants.getUUID(context));
                Call<ResponseBody> call = apiService.saveRegistrationToServer("deviceInfo", Constants.getUUID(context), token, "android");
                try{
                    ResponseBody reponse = call.execute().body();
                    if (reponse != null) {
                        try{
                            String resp = reponse.string();
                            if(!TextUtils.isEmpty(resp)) {
                                // Starts at -1, so the flag is set to true only when getInt reads
                                // a status of exactly 1.
                                int status = -1;
                                try {
                                    JSONObject responseObj = new JSONObject(resp);
                                    status = responseObj.getInt("status");
                                    // Any other parsed status sets nothing, leaving the earlier
                                    // stored value in place.
                                    if(status == 1)
                                        AppUtil.setTokenSendToServer(context, true);
                                } catch (JSONException e) {
                                    // Reached both when the body is not valid JSON and when
                                    // "status" is missing or not a number.
                                    AppUtil.setTokenSendToServer(context, false);
                                }
                            } else
                                AppUtil.setTokenSendToServer(context, false);

                        }catch (IOException ex){
                            AppUtil.setTokenSendToServer(context, false);
                        }
                    } else
                        AppUtil.setTokenSendToServer(context, false);
                }catch (Exception ex){
                    // Also catches the IOException and runtime errors that the blocking execute
                    // can throw.
                    AppUtil.setTokenSendToServer(context, false);
                }
            }
        }catch (Exception e){}
    }
}

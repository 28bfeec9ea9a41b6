/*
 * Fetches AppRF data for one identifier type and detail type, reusing Realm-cached rows when they
 * are recent enough and otherwise calling the API through NetworkOperations. Cached rows are found
 * by a combined key and checked against the refresh interval in GlobalVariables. When a call is
 * needed, the rows are handed to Parser.deleteObject, and Parser then checks and parses the
 * response. The RequestCallback fires once per path, either at once from cache or from the
 * Retrofit callback.
 */
package com.valrorio.arubacentral.android.networkcalls.request;

import android.util.Log;

import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All HTTP network request calls to handle the response based on API calls
 */
public class AppRFHTTPRequests {

    /**
     * Shared singleton supplying the access token, time range and refresh interval read by the
     * request.
     */
    public static GlobalVariables globalVariables = GlobalVariables.getInstance();

    // this function use to get AppRF data; cached data is reused while it is newer than the refresh interval
    public void getAppRFData(String identifierType, String appRFDetailsType, String identifier, Boolean doRefresh, RequestCallback requestCallback) {
        NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
        Log.i("AppRFHTTPRequests", "getAppRFData() >>> appRFType " + appRFDetailsType + " >>> doRefresh "+doRefresh);
        // The cache key joins both types with an underscore, so identifierType "A" and
        // appRFDetailsType "B" look up "A_B".
        RealmResults<AppRFModel> appRFModelList=Realm.getDefaultInstance().where(AppRFModel.class)
                .equalTo("key",identifierType+"_"+appRFDetailsType)
                .findAll();
        boolean makeAPICall=true;
        if(!doRefresh && appRFModelList.size()>0) {
            long previousTimestamp = appRFModelList.get(0).getUpdatedAt();
            long currentTimestamp=globalVariables.getCurrentTimeStamp();
            // Only the first cached row's timestamp is checked; e.g. updatedAt 1000, now 1500 and
            // interval 600 gives an age of 500, under 600, so the cache is used and no request is
            // made.
            if((currentTimestamp-previousTimestamp) < globalVariables.dataRefreshInterval){
                makeAPICall=false;
                requestCallback.responseStatus(true);
            }
        }
        if(makeAPICall) {
            // Reached on forced refresh, empty cache or stale cache; the existing rows for this
            // key are passed to Parser.deleteObject before the request goes out, not after it
            // succeeds.
            Parser.deleteObject(appRFModelList);
            networkOperations.getAppRFData(appRFDetailsType, globalVariables.accessToken, globalVariables.interval, globalVariables.fromTimeStamp(), globalVariables.toTimeStamp()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {

                        try {
                            String jsondata = response.body().string();
                            JSONObject jsonObject = new JSONObject(jsondata);
                            Parser.checkResponse(jsonObject, Parser.readFile("AppRF/App_Data"), "Main_AppRF_" + appRFDetailsType);
                            // Parsing runs only when result holds a non-empty array under the
                            // identifier name; an empty array still reports success, and a missing
                            // result or array throws JSONException, which is reported as failure.
                            if (jsonObject.getJSONObject("result").getJSONArray(identifier).length() > 0)
                                new Parser().parseAppRF("OVERVIEW", "overview", appRFDetailsType, identifier, jsonObject);
                            requestCallback.responseStatus(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            requestCallback.responseStatus(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            requestCallback.responseStatus(false);
                        }
                    } else {
                        requestCallback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    requestCallback.responseStatus(false);
                }
            });
        }

    }

}

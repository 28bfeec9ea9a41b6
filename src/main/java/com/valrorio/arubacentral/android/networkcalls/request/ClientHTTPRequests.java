/*
 * Loads wireless and wired client lists page by page into Realm, with the same flow for both
 * kinds. Each public entry point first checks the APIGW token for the logged-in customer's email
 * and refreshes it through APIGWTokenManager if needed. Only then does it call the matching
 * data-list method. That method derives the page offset from how many rows are already stored,
 * requests the next page, and lets Parser store the total and the rows, reporting the outcome once
 * through the RequestCallback.
 */
package com.valrorio.arubacentral.android.networkcalls.request;

import android.util.Log;

import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;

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
public class ClientHTTPRequests {

    public static GlobalVariables globalVariables = GlobalVariables.getInstance();
    /**
     * Both fields are shared by the wireless and wired paths; the parser is used inside the
     * Retrofit callbacks.
     */
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    Parser parser = new Parser();

    // this function use to get Wireless clients list data, refreshing the access token first if needed
    public void getWirelessClientList(Boolean doRefresh, RequestCallback requestCallback) {
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            getWirelessDataList(doRefresh, requestCallback);
        } else {
            // The stored token record supplies the refresh token; on a failed refresh the caller
            // gets false and no client request is made.
            APIGWTokenModel tokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean success) {
                    if (success) {
                        // The list request is issued only from inside this callback, after the
                        // refresh has reported success.
                        getWirelessDataList(doRefresh, requestCallback);
                    } else {
                        requestCallback.responseStatus(false);
                    }
                }
            });
        }
    }

    public void getWirelessDataList(Boolean doRefresh, RequestCallback requestCallback) {
        NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;

        // The offset equals the number of wireless clients already in Realm, so with 40 cached
        // rows the request asks for the page starting at 40, following those rows.
        int offset = getWirelessClientCountFromRealm();

        // A refresh restarts paging at 0 and hands all cached wireless rows to
        // Parser.deleteObject, so paging starts over instead of continuing.
        if (doRefresh) {
            offset=0;
            RealmResults<WirelessClientModel> wirelessClientList = Realm.getDefaultInstance().where(WirelessClientModel.class).findAll();
            Parser.deleteObject(wirelessClientList);
        }
        Log.i("ClientHTTPRequests", "getWirelessClientList() >>> doRefresh " + doRefresh + " >>> offset " + offset);
        // The access token is read from the singleton at this point, not captured earlier.
        networkOperations.getPaginationWirelessClientsList(offset, GlobalVariables.getInstance().accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String jsonResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonResponse);

                        // getInt throws JSONException when count or total is absent, and that is
                        // reported as failure.
                        int count = jsonObject.getInt("count");
                        int totalCount = jsonObject.getInt("total");

                        // A page with count 0 stores nothing and leaves the saved total untouched,
                        // yet still reports success.
                        if (count > 0) {
                            parser.updateTotalCount(totalCount, "wirelessClients", "total");
                            parser.parseWirelessClients(jsonObject);
                        }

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
                // Network or conversion failures from Retrofit also report false, so each request
                // ends in exactly one callback.
                requestCallback.responseStatus(false);
            }
        });
    }

    /**
     * Counts every stored WirelessClientModel row; used as the next page offset.
     */
    public int getWirelessClientCountFromRealm() {
        RealmResults<WirelessClientModel> realmResults = Realm.getDefaultInstance().where(WirelessClientModel.class).findAll();
        return realmResults.size();
    }

    // this function use to get Wired clients list data, refreshing the access token first if needed
    public void getWiredClientList(Boolean doRefresh, RequestCallback requestCallback) {
        // Same token check and refresh flow as the wireless list, leading to getWiredDataList.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            getWiredDataList(doRefresh, requestCallback);
        } else {
            APIGWTokenModel tokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean success) {
                    if (success) {
                        getWiredDataList(doRefresh, requestCallback);
                    } else {
                        requestCallback.responseStatus(false);
                    }
                }
            });
        }
    }


    public void getWiredDataList(Boolean doRefresh, RequestCallback requestCallback) {
        NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
        // The offset rule matches the wireless path: e.g. 25 stored wired clients gives offset 25,
        // and doRefresh true resets it to 0 after handing the cached rows to Parser.deleteObject.
        int offSet = getWiredClientCountFromRealm();
        if (doRefresh) {
            offSet=0;
            RealmResults<WiredClientsModel> wiredClientsList = Realm.getDefaultInstance().where(WiredClientsModel.class).findAll();
            Parser.deleteObject(wiredClientsList);
        }

        Log.i("ClientHTTPRequests", "getWiredClientList() >>> doRefresh " + doRefresh + " >>> offset " + offSet);
        networkOperations.getPaginationWiredClientsList(offSet, GlobalVariables.getInstance().accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String jsonResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonResponse);

                        int count = jsonObject.getInt("count");
                        int totalCount = jsonObject.getInt("total");

                        // Stores the total under the wiredClients key and parses rows only when
                        // the page is non-empty; an empty page still reports success.
                        if (count > 0) {
                            parser.updateTotalCount(totalCount, "wiredClients", "total");
                            parser.parseWiredClients(jsonObject);
                        }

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

    /**
     * Counts every stored WiredClientsModel row for use as the page offset.
     */
    public int getWiredClientCountFromRealm() {
        RealmResults<WiredClientsModel> realmResults = Realm.getDefaultInstance().where(WiredClientsModel.class).findAll();
        return realmResults.size();
    }
}

package com.valrorio.arubacentral.android.networkcalls.request;

import android.util.Log;

import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the access point, switch and gateway requests share: the token check before each call, one
 * page of a device list stored through Parser, and the total of a group or label filter. Every
 * path ends in the caller's callback, since the screens count callbacks and stop spinners in them.
 * Nothing runs at construction.
 */
abstract class DeviceHTTPRequests {

    Parser parser = new Parser();

    /**
     * Builds one page request from the offset and the access token.
     */
    interface PageCall {
        Call<ResponseBody> call(NetworkOperations networkOperations, int offset, String accessToken);
    }

    /**
     * Stores the devices of one page.
     */
    interface PageParser {
        void parse(JSONObject page) throws JSONException;
    }

    /**
     * Builds one filter-count request from the access token.
     */
    interface CountCall {
        Call<ResponseBody> call(NetworkOperations networkOperations, String accessToken);
    }

    /**
     * Receives a filter total, or false and 0 on failure.
     */
    interface CountCallback {
        void total(Boolean success, int total);
    }

    /**
     * Runs the request at once while the stored token is valid, otherwise after refreshing it.
     * Without a signed-in customer or a stored token, or when the refresh fails, onFailure runs.
     */
    void whenTokenValid(final Runnable request, final Runnable onFailure) {
        APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
        LoggedInCustomerModel customer = GlobalVariables.getInstance().loggedInCustomer;
        if (customer != null && tokenManager.doesTokenValid(customer.getEmailID())) {
            request.run();
            return;
        }
        APIGWTokenModel tokenModel = customer == null ? null : tokenManager.getAPIGWToken(customer.getEmailID());
        if (tokenModel == null) {
            onFailure.run();
            return;
        }
        tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
            @Override
            public void refreshTokenCallback(Boolean success) {
                if (success) {
                    request.run();
                } else {
                    onFailure.run();
                }
            }
        });
    }

    /**
     * Loads one page of a device list. The number of cached rows of the model is the offset; a
     * refresh deletes those rows first and starts at 0. A page with devices stores the server's
     * total under device/"total" in StatusModel and the devices through pageParser.
     */
    <T extends RealmObject> void getDeviceList(final Boolean doRefresh, final Class<T> model, final String device,
                                               final PageCall pageCall, final PageParser pageParser,
                                               final RequestCallback requestCallback) {
        whenTokenValid(new Runnable() {
            @Override
            public void run() {
                RealmResults<T> cached = Realm.getDefaultInstance().where(model).findAll();
                int offset = cached.size();
                if (doRefresh) {
                    offset = 0;
                    Parser.deleteObject(cached);
                }
                Log.i("DeviceHTTPRequests", device + " list >>> doRefresh " + doRefresh + " >>> offset " + offset);
                NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
                pageCall.call(networkOperations, offset, GlobalVariables.getInstance().accessToken).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            requestCallback.responseStatus(false);
                            return;
                        }
                        try {
                            JSONObject page = new JSONObject(response.body().string());
                            if (page.getInt("count") > 0) {
                                parser.updateTotalCount(page.getInt("total"), device, "total");
                                pageParser.parse(page);
                            }
                            requestCallback.responseStatus(true);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            requestCallback.responseStatus(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        requestCallback.responseStatus(false);
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                requestCallback.responseStatus(false);
            }
        });
    }

    /**
     * Asks for the total number of devices in a group or label and hands it on.
     */
    void getFilterTotalCount(final CountCall countCall, final CountCallback countCallback) {
        whenTokenValid(new Runnable() {
            @Override
            public void run() {
                NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
                countCall.call(networkOperations, GlobalVariables.getInstance().accessToken).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                countCallback.total(true, new JSONObject(response.body().string()).getInt("total"));
                                return;
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                        countCallback.total(false, 0);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        countCallback.total(false, 0);
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                countCallback.total(false, 0);
            }
        });
    }
}

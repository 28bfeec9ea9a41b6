package com.valrorio.arubacentral.android.common;

import android.os.Handler;
import android.os.Looper;

import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.LogoutCallback;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the signed-in customer and its API gateway token in Realm. The token is stored with the
 * time it arrived, and it is valid until expires_in seconds after that. Callbacks run on the main
 * thread, since the callers touch views in them.
 */
public class APIGWTokenManager {

    private static final APIGWTokenManager instance = new APIGWTokenManager();

    public static APIGWTokenManager getInstance() {
        return instance;
    }

    /**
     * The stored customer, or null when nobody is signed in.
     */
    public LoggedInCustomerModel getLoggedInUser() {
        return Realm.getDefaultInstance().where(LoggedInCustomerModel.class).findFirst();
    }

    /**
     * The stored token of that customer, or null.
     */
    public APIGWTokenModel getAPIGWToken(String email) {
        return Realm.getDefaultInstance().where(APIGWTokenModel.class).equalTo("emailID", email).findFirst();
    }

    /**
     * True while a token is stored for the email and has not expired.
     */
    public boolean doesTokenValid(String email) {
        APIGWTokenModel token = getAPIGWToken(email);
        return token != null
                && GlobalVariables.getInstance().getCurrentTimeStamp() < token.getUpdatedAt() + token.getExpiresIn();
    }

    /**
     * Stores the customer as the only signed-in one.
     */
    public void updateLoggedInCustomerDetails(final LoggedInCustomerModel customer) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(LoggedInCustomerModel.class).findAll().deleteAllFromRealm();
                realm.copyToRealmOrUpdate(customer);
            }
        });
    }

    /**
     * Stores the token under the signed-in customer's email, stamped now, and makes its access
     * token the current one.
     */
    public void updateLoggedInCustomerToken(APIGWTokenDetails details) {
        LoggedInCustomerModel customer = getLoggedInUser();
        final APIGWTokenModel token = new APIGWTokenModel();
        token.setEmailID(customer == null ? null : customer.getEmailID());
        token.setAccessToken(details.getAccessToken());
        token.setRefreshToken(details.getRefreshToken());
        token.setExpiresIn(details.getExpiresIn());
        token.setUpdatedAt(GlobalVariables.getInstance().getCurrentTimeStamp());
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(token);
            }
        });
        GlobalVariables.getInstance().accessToken = details.getAccessToken();
    }

    /**
     * Trades the refresh token for a new token and stores it. The callback gets false when the
     * server refuses or cannot be reached.
     */
    public void refreshAccessToken(String refreshToken, final APIGWCallback callback) {
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        NetworkClient.getInstance().networkOperations.refreshAccessToken(globalVariables.getClientId(),
                globalVariables.getClientSecret(), refreshToken, "refresh_token").enqueue(new Callback<APIGWTokenDetails>() {
            @Override
            public void onResponse(Call<APIGWTokenDetails> call, final Response<APIGWTokenDetails> response) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = response.isSuccessful() && response.body() != null;
                        if (success) {
                            updateLoggedInCustomerToken(response.body());
                        }
                        callback.refreshTokenCallback(success);
                    }
                });
            }

            @Override
            public void onFailure(Call<APIGWTokenDetails> call, Throwable t) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.refreshTokenCallback(false);
                    }
                });
            }
        });
    }

    /**
     * Removes the customer, its token and all cached data, and forgets the session. Works with
     * nobody signed in, as on a change of cluster.
     */
    public void logout(final LogoutCallback callback) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        globalVariables.loggedInCustomer = null;
        globalVariables.accessToken = null;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

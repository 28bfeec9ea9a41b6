/*
 * Runs the username check and the browser-based sign-in exchange that ends in a stored API gateway
 * token. validateUsername posts the username to the orders service and tells LoginActivityNew to
 * open its web login or reset its form. checkLoginSuccess receives page URLs and, on the
 * service-selection page, fetches it and pulls a one-time authz_ott value out of an inline script
 * with parseToken. getAuthCode trades that value for an auth code, and generateAccessToken trades
 * the code for tokens. That last step saves the customer and token through APIGWTokenManager and
 * opens InitializationActivity, which reads them back. The context passed in must be a
 * LoginActivityNew, since the callbacks cast it to reach its views and methods.
 */
package com.valrorio.arubacentral.android.activities.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.cookie.WebViewCookieHandler;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class LoginAPICalls {

    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();

    private Context context;
    private String baseURL;
    private String ordersURL;
    private String clientID;
    private String clientSecret;

    /**
     * One OkHttp client serves every raw call here, with WebViewCookieHandler as its cookie jar,
     * so the select_service fetch and the authorize post share the same cookie handling.
     */
    private OkHttpClient client;

    LoginAPICalls(Context context) {
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        this.context = context;

        // Endpoints and client credentials are copied from GlobalVariables once, at construction,
        // so later changes there are not seen by this object.
        baseURL = globalVariables.cdpUrl;
        ordersURL = globalVariables.ordersURL;
        clientID = globalVariables.getClientId();
        clientSecret = globalVariables.getClientSecret();

        buildLoginClient();
    }

    private void buildLoginClient() {
        client = new OkHttpClient.Builder()
                .cookieJar(new WebViewCookieHandler())
                .build();
    }

    void validateUsername(final String username) {
        String endPoint = ordersURL + "/platform/login/validate/userid";

        RequestBody requestBody = new FormBody.Builder()
                .add("userid", username)
                .build();
        Request request = new Request.Builder()
                .url(endPoint)
                .post(requestBody)
                .build();

        // Cast up front; a context that is not a LoginActivityNew fails here with a
        // ClassCastException.
        final LoginActivityNew activity = (LoginActivityNew) context;

        // OkHttp runs both callbacks off the main thread, so every view and Toast change is posted
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                        activity.resetView();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the background thread, because reading it is I/O and a
                // response body can be read only once.
                final String responseData = response.body().string();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any non-2xx reply, or valid set to false, unlocks the form again; only
                        // valid set to true moves on to the web login.
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                boolean isValid = jsonObject.getBoolean("valid");
                                if (isValid) {
                                    activity.startWebViewLogin();
                                } else {
                                    activity.resetView();
                                }
                            } catch (JSONException e) {
                                // A reply without a boolean valid field only prints the stack
                                // trace, and the view is left as it is.
                                e.printStackTrace();
                            }
                        } else {
                            activity.resetView();
                        }
                    }
                });
            }
        });
    }

    void checkLoginSuccess(String url) {

        // Callers may pass any URL; only the service-selection page starts the token exchange.
        if (!url.contains("oauth2/authorize/central/select_service"))
            return;

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    // getAuthCode returns at once for null, so when no authz_ott is found the
                    // exchange simply stops here.
                    String token = parseToken(response.body().string());
                    getAuthCode(token);

                    // The web view is hidden and its chrome client removed only when a token was
                    // found, posted to the UI thread because this callback runs on an OkHttp
                    // thread.
                    if (token != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LoginActivityNew) context).loginWebView.setVisibility(View.GONE);
                                ((LoginActivityNew) context).loginWebView.setWebChromeClient(null);
                            }
                        });
                    }
                }
            }
        });
    }

    private String parseToken(String responseData) {

        String token = null;

        // Parses the page as an HTML body fragment and searches only script elements under body
        // whose type attribute contains text/javascript.
        Document document = Jsoup.parseBodyFragment(responseData);
        Elements body = document.select("body");

        Elements scriptElements = body.first().getElementsByAttributeValueContaining("type", "text/javascript");
        for (Element element : scriptElements) {
            if (element.toString().contains("authz_ott")) {
                Log.d("LoginActivity", "JavaScript with authz_ott found");
                // Takes the first data node, which is the raw script text, and splits it into
                // statements on ';'.
                String script = element.dataNodes().get(0).toString().trim();

                // Create the array
                String[] javaScriptArray = script.split(";");
                ArrayList<String> lines = new ArrayList<String>(
                        Arrays.asList(javaScriptArray));

                // Go through the rows to find what you need
                for (String data : lines) {
                    if (data.contains("authz_ott")) {
                        Log.i("LoginActivity", "Login Successful");
                        // Keeps the text between the first and second single quote of the matching
                        // statement. For a statement like var authz_ott = 'abc', the split gives
                        // "var authz_ott = ", "abc" and an empty string, and index 1 is abc. The
                        // statement must hold a quoted value for index 1 to exist, and later
                        // matches overwrite earlier ones, so the last match wins.
                        token = data.split("'")[1];
                    }
                }
            }
        }
        // Null when no script statement mentions authz_ott.
        return token;
    }

    private void getAuthCode(String token) {
        if (token == null)
            return;

        // Authorize endpoint on the cluster base URL, with client id and secret as query
        // parameters; the one-time token goes in the JSON body together with scope all.
        String endPoint = baseURL + "/oauth2/authorize/central?response_type=code&client_id="
                + clientID + "&client_secret=" + clientSecret;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scope", "all");
        jsonObject.addProperty("authz_ott", token);

        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(endPoint)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply carrying an auth_code string continues the chain; a JSON error
                // is printed and nothing further happens.
                if (response.isSuccessful()) {
                    String responseData = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        String authCode = jsonObject.getString("auth_code");

                        generateAccessToken(authCode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void generateAccessToken(String authCode) {
        NetworkClient networkClient = NetworkClient.getInstance();
        // This step uses Retrofit through NetworkClient, not the OkHttp client above, to trade the
        // auth code and client credentials for APIGWTokenDetails.
        retrofit2.Call<APIGWTokenDetails> call = networkClient.networkOperations.getAccessToken(clientID, clientSecret, authCode);
        call.enqueue(new retrofit2.Callback<APIGWTokenDetails>() {
            @Override
            public void onResponse(retrofit2.Call<APIGWTokenDetails> call, retrofit2.Response<APIGWTokenDetails> response) {
                if (response.isSuccessful()) {
                    try {
                        // The email is read back from the username field, so the form must still
                        // hold the validated address; it becomes the key InitializationActivity
                        // uses to find the token.
                        String email = ((LoginActivityNew) context).usernameEditText.getText().toString();
                        LoggedInCustomerModel loggedInCustomer = new LoggedInCustomerModel();
                        loggedInCustomer.setCdpPointed(GlobalVariables.getInstance().cdp);
                        loggedInCustomer.setEmailID(email);
                        // The customer is saved before the token, and both before
                        // InitializationActivity starts, since its onCreate looks up the saved
                        // customer first and then the token by that customer's email.
                        tokenManager.updateLoggedInCustomerDetails(loggedInCustomer);
                        tokenManager.updateLoggedInCustomerToken(response.body());

                        HashMap<String, Object> props = new HashMap<>();
                        props.put("Email", loggedInCustomer.getEmailID());
                        props.put("Cluster", loggedInCustomer.getCdpPointed());
                        new Analytics().logMixpanelEvent("Login successful", "Login Activity", props);

                        Intent intent = new Intent(context, InitializationActivity.class);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any exception while saving or launching is only printed, and the form is
                        // not reset in this case.
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx token reply shows a server error and unlocks the form for another
                    // try.
                    Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    ((LoginActivityNew) context).resetView();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<APIGWTokenDetails> call, Throwable t) {
                // Retrofit on Android calls back on the main thread, so the Toast is shown and
                // the form unlocked directly here.
                Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                ((LoginActivityNew) context).resetView();
            }
        });
    }
}

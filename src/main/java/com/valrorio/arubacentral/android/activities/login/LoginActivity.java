/*
 * Runs the sign-in screen: it checks the form, then either loads a web sign-in page in a WebView
 * for usernames with one email domain or hands the typed credentials to loginArubaSSO. It then
 * chains Retrofit calls: an optional two-factor check, a select-service POST whose Set-Cookie
 * headers fill csrfToken and sessionId, a customer list that sets customerID, an auth-code request
 * and finally an access-token request. The token result is stored through APIGWTokenManager before
 * InitializationActivity starts. The region chosen in a dialog lives in globalVariables, is saved
 * to preferences and rebuilds networkOperations. Every failing step ends in loginFailureWithError,
 * which puts the form back.
 */
package com.valrorio.arubacentral.android.activities.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.activities.login.MultiCustomer.MultiCustomerListAdapter;
import com.valrorio.arubacentral.android.activities.login.MultiCustomer.MultiCustomerListDataSet;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.callback.LoginCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.LogoutCallback;
import com.valrorio.arubacentral.android.networkcalls.cookie.WebViewCookieHandler;
import com.valrorio.arubacentral.android.networkcalls.requestBody.AuthCodePOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.LoginSessionPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.networkcalls.response.AuthCodeResponse;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each login step runs in an async callback and starts the next one. Steps pass data to each other
 * only through this activity's fields, so a step must not run before the step that fills the
 * fields it reads.
 */
@Deprecated
public class LoginActivity extends AppCompatActivity {
    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Kept so the anonymous WebChromeClient in initiateHPELogin can call setProgress on this
     * activity.
     */
    final Activity activity = this;
    public EditText username, password;
    public CheckBox rememberUser;
    TextView regionTextView, samlTextView;
    SharedPreferences userPreference;
    WebView hpeWebView;
    /**
     * Shown while the sign-in web page loads and dismissed when its progress reaches 100.
     */
    ProgressDialog dialog;
    Button loginButton;
    ProgressBar spinnerLogin;
    /**
     * Set here and set again in onCreate; both give the same singleton, which holds the selected
     * region value read by the dialog and by generateAccessToken.
     */
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    Analytics analytics;
    /**
     * The context is set in onCreate, and startTwoFactorAuth may give it this activity's
     * OkHttpClient, so it works on the same client as the rest of the chain.
     */
    LoginArubaSSO loginArubaSSO = new LoginArubaSSO();
    LinearLayout loginLayout;
    Retrofit retrofit;
    /**
     * Rebuilt by initiateNetworkClient each time the region changes; networkOperations is created
     * from it and replaced with it.
     */
    OkHttpClient client;
    View twoFactorAuthView;
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    /**
     * csrfToken and sessionId are written by parseCSRFToken after postSelectService. customerID is
     * written by getCustomerList or by a tap in the customer list. generateAuthCode and
     * generateAccessToken read all three, so they stay empty until those steps have run.
     */
    private String csrfToken = "",
            sessionId = "",
            customerID = "";
    NetworkOperations networkOperations;
    /**
     * The one list shared with multiCustomerListAdapter; showCustomerListPopup clears and refills
     * it in place, and a tapped row's index is read back from it.
     */
    ArrayList<MultiCustomerListDataSet> multiCustomerArray;
    MultiCustomerListAdapter multiCustomerListAdapter;
    LinearLayout multiCustomerListContainer;
    ListView multiCustomerList;
    /**
     * Holds the region dialog from viewDialogMenu so cdpRadioOnClick can close it; it is null
     * until that dialog has been shown once.
     */
    AlertDialog alertDialog;

    /**
     * Order matters here: all views, including the two-factor panel, are found before setActions
     * wires listeners. getUserPreferences sets the saved region on globalVariables before
     * initiateNetworkClient builds the client. createMultiCustomerList must also run before any
     * stopLogin call, because stopLogin hides multiCustomerListContainer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i("LoginActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        globalVariables = GlobalVariables.getInstance();
        tokenManager = APIGWTokenManager.getInstance();
        // This file holds "rememberUser", "username" and "cdpSelected".
        userPreference = getApplicationContext()
                .getSharedPreferences("LoggedUser", Context.MODE_PRIVATE);
        analytics = Analytics.initWithContext(this);

        loginLayout = findViewById(R.id.parentLayout);
        hpeWebView = findViewById(R.id.hpeWebView);
        username = findViewById(R.id.UsernameEditText);
        password = findViewById(R.id.PasswordEditText);
        rememberUser = findViewById(R.id.rememberUserCheckbox);
        loginButton = findViewById(R.id.loginButton);
        spinnerLogin = findViewById(R.id.spinnerLogin);
        regionTextView = findViewById(R.id.regionTextView);
        samlTextView = findViewById(R.id.samlTextView);
        twoFactorAuthView = findViewById(R.id.twoFactorAuthView);
        loginArubaSSO.context = LoginActivity.this;

        dialog = new ProgressDialog(LoginActivity.this);
        dialog.setTitle("Secure Connection");
        dialog.setMessage("Redirecting...");

        setActions();
        getUserPreferences();
        initiateNetworkClient();
        createMultiCustomerList();
    }

    /**
     * Wires the login button, the keyboard Done action on the password field, the region label and
     * the label that opens LoginActivityNew.
     */
    public void setActions() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActiveNetworkInfo returns null when there is no active network, so both the
                // null check and isConnected must pass before validation runs; otherwise only the
                // no-internet message is shown and the form is reset.
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    loginValidation();
                } else {
                    loginFailureWithError(getString(R.string.check_internet));
                }
            }
        });

        // Done on the password keyboard behaves like tapping login. Returning false lets the
        // system's default handling of the action still run.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginButton.performClick();
                }
                return false;
            }
        });

        regionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDialogMenu();
            }
        });

        samlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other login screen without finishing this one, so pressing back there
                // returns here.
                Intent samlLoginIntent = new Intent(getApplicationContext(), LoginActivityNew.class);
                startActivity(samlLoginIntent);
            }
        });
    }

    /**
     * Builds the region menu and pre-checks the radio button whose host matches
     * globalVariables.cdp. A value with no matching case only logs, and the dialog then opens with
     * no button checked.
     */
    private void viewDialogMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.cdp_menu_layout, null);
        builder.setView(dialogView);

        switch (globalVariables.cdp) {
            case "eu-apigw.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.eu_1_radio)).setChecked(true);
                break;
            case "app1-apigw.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.us_1_radio)).setChecked(true);
                break;
            case "apigw-prod2.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.us_2_radio)).setChecked(true);
                break;

            case "apigw-ca.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.canada_1_radio)).setChecked(true);
                break;

            case "apigw.central.valrorio.com.cn":
                ((RadioButton) dialogView.findViewById(R.id.china_1_radio)).setChecked(true);
                break;

            case "gateway-a.example":
                ((RadioButton) dialogView.findViewById(R.id.internal_radio)).setChecked(true);
                break;

            case "gateway-b.example":
                ((RadioButton) dialogView.findViewById(R.id.malshi_radio)).setChecked(true);
                break;

            case "gateway-c.example":
                ((RadioButton) dialogView.findViewById(R.id.developer_radio)).setChecked(true);
                break;

            case "gateway-d.example":
                ((RadioButton) dialogView.findViewById(R.id.uber_radio)).setChecked(true);
                break;

            case "gateway-e.example":
                ((RadioButton) dialogView.findViewById(R.id.yoda_radio)).setChecked(true);
                break;

            case "api-ap.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.apac_south_1_radio)).setChecked(true);
                break;

            case "apigw-apacsouth.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.apac_southeast_1_radio)).setChecked(true);
                break;

            case "apigw-apaceast.central.valrorio.com":
                ((RadioButton) dialogView.findViewById(R.id.apac_northeast_1_radio)).setChecked(true);
                break;

            default:
                Log.i("viewDialogMenu()", "error");
        }

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Takes the clicked radio view, stores the host for its id in globalVariables only when the
     * button is checked, and then applies the change. After the switch it saves the region,
     * rebuilds the Retrofit client, calls tokenManager.logout with a callback that does nothing,
     * and closes alertDialog. Because alertDialog is dismissed here, viewDialogMenu must have run
     * first.
     */
    public void cdpRadioOnClick(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.eu_1_radio:
                if (checked) {
                    globalVariables.setCdp("eu-apigw.central.valrorio.com");
                }
                break;

            case R.id.us_1_radio:
                if (checked) {
                    globalVariables.setCdp("app1-apigw.central.valrorio.com");
                }
                break;

            case R.id.us_2_radio:
                if (checked) {
                    globalVariables.setCdp("apigw-prod2.central.valrorio.com");
                }
                break;

            case R.id.canada_1_radio:
                if (checked) {
                    globalVariables.setCdp("apigw-ca.central.valrorio.com");
                }
                break;

            case R.id.china_1_radio:
                if (checked) {
                    globalVariables.setCdp("apigw.central.valrorio.com.cn");
                }
                break;

            case R.id.internal_radio:
                if (checked) {
                    globalVariables.setCdp("gateway-a.example");
                }
                break;

            case R.id.malshi_radio:
                if (checked) {
                    globalVariables.setCdp("gateway-b.example");
                }
                break;

            case R.id.developer_radio:
                if (checked) {
                    globalVariables.setCdp("gateway-c.example");
                }
                break;

            case R.id.uber_radio:
                if (checked) {
                    globalVariables.setCdp("gateway-d.example");
                }
                break;

            case R.id.yoda_radio:
                if (checked) {
                    globalVariables.setCdp("gateway-e.example");
                }
                break;

            case R.id.apac_south_1_radio:
                if (checked) {
                    globalVariables.setCdp("api-ap.central.valrorio.com");
                }
                break;

            case R.id.apac_southeast_1_radio:
                if (checked) {
                    globalVariables.setCdp("apigw-apacsouth.central.valrorio.com");
                }
                break;

            case R.id.apac_northeast_1_radio:
                if (checked) {
                    globalVariables.setCdp("apigw-apaceast.central.valrorio.com");
                }
                break;

            default:
                Log.i("cdpRadioOnClick", "Error");
        }

        // These steps run for every click, even an id that reached the default case; in that case
        // the stored region is unchanged but is saved again and the client is still rebuilt.
        RadioButton button  = (RadioButton) view;
        Toast.makeText(this, button.getText() + " selected", Toast.LENGTH_SHORT).show();
        updateCDPSelected();
        initiateNetworkClient();
        tokenManager.logout(new LogoutCallback() {
            @Override
            public void execute() {
            }
        });
        alertDialog.dismiss();
    }

    /**
     * The checkbox is ticked on every start, whatever was saved. The saved username is filled in
     * only when the rememberUser flag was true at the last login.
     */
    public void getUserPreferences() {
        rememberUser.setChecked(true);
        if (userPreference.getBoolean("rememberUser", false)) {
            username.setText(userPreference.getString("username", null));
        }
        // With no saved region, app1-apigw.central.valrorio.com is used.
        globalVariables.setCdp(userPreference.getString("cdpSelected", "app1-apigw.central.valrorio.com"));
    }

    /**
     * Saves the current globalVariables.cdp under "cdpSelected" so getUserPreferences restores it
     * next launch.
     */
    private void updateCDPSelected() {
        SharedPreferences.Editor editor = userPreference.edit();
        editor.putString("cdpSelected", globalVariables.cdp);
        editor.apply();
    }

    /** To Remember the user logged in name for next subsequent login*/
    private void rememberLoggedUser() {
        // An unticked box only writes the flag as false and leaves the old username stored.
        // getUserPreferences ignores that username while the flag is false.
        SharedPreferences.Editor editor = userPreference.edit();
        if (rememberUser.isChecked()) {
            editor.putBoolean("rememberUser", true);
            editor.putString("username", username.getText().toString());
        } else {
            editor.putBoolean("rememberUser", false);
        }
        editor.apply();
        // apply updates the in-memory preferences at once, so these reads already show the values
        // just written even though the disk write may still be pending.
        Log.i("Remember", " >>> "
                + userPreference.getString("username", null)
                + " >>>> " + userPreference.getBoolean("rememberUser", false));
    }

    /** To Validate the username and password fields and start login process */
    private void loginValidation() {
        // An empty username or password stops here with the credentials message; nothing is sent
        // and no preference is written.
        if (username.getText().length() == 0 || password.getText().length() == 0) {
            loginFailureWithError(getString(R.string.check_credentials));
            return;
        }

        // The form is locked and the cookies are cleared before either login path starts. The
        // username is saved at this point, before the server has accepted it.
        initiateLogin();
        rememberLoggedUser();

        /** To detect if email contains @hpe.com user to perform HPE SSO
         * */
        if (username.getText().toString().contains("@hpe.com")) {
            initiateHPELogin();
        } else {
            initiateArubaLogin();
        }
    }

    /** To actually start login process */
    public void initiateLogin() {
        // Disables every input so a second login cannot start while callbacks from the first are
        // still pending; stopLogin undoes each of these steps.
        clearCookies();
        username.setEnabled(false);
        password.setEnabled(false);
        loginButton.setEnabled(false);
        loginButton.animate().alpha(0.5f);
        rememberUser.setEnabled(false);
        spinnerLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the UI thread so network callbacks can call it from any thread. An empty
     * errorString shows no toast but still resets the form, which onBackPressed relies on. Because
     * stopLogin is in finally, the form is reset even if the toast throws.
     */
    public void loginFailureWithError(final String errorString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "Error: " + errorString);
                    if (errorString.length() > 0) {
                        Toast.makeText(LoginActivity.this, errorString, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    stopLogin();
                }
            }
        });
    }

    /**
     * Shows the two-factor panel. When the user has not registered, it shows a message instead of
     * the code field and hides the verify button. A registered user's six-character code is sent
     * through loginArubaSSO.verifyTwoFactorAuth. Success hides the panel and reports "SUCCESS" to
     * loginCallback, and the caller goes on from there.
     */
    public void startTwoFactorAuth(final Boolean isTwoFactorAuthRegistered, final LoginCallback loginCallback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final TextView codeTextView = twoFactorAuthView.findViewById(R.id.codeTextView);
                final EditText codeEditText = twoFactorAuthView.findViewById(R.id.codeEditText);
                final FloatingActionButton codeVerifyButton = twoFactorAuthView.findViewById(R.id.codeVerifyButton);

                twoFactorAuthView.setVisibility(View.VISIBLE);
                codeVerifyButton.show();
                codeEditText.setVisibility(View.VISIBLE);
                codeTextView.setText(R.string.enter_verification_code);
                codeEditText.setLetterSpacing(0.1f);

                if (!isTwoFactorAuthRegistered) {
                    codeTextView.setText(R.string.register_google_athenticator);
                    codeEditText.setVisibility(View.GONE);
                    codeVerifyButton.hide();
                }

                codeVerifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For an unregistered user, a click reports success with no code, so the
                        // login chain goes on without a verification step.
                        if (!isTwoFactorAuthRegistered) {
                            twoFactorAuthView.setVisibility(View.GONE);
                            loginCallback.loginCallback("SUCCESS", "", "");
                            return;
                        }
                        // Only a code of exactly 6 characters is sent; for example, "12345" gets
                        // the invalid-code toast and no request is made.
                        if (codeEditText.getText().toString().length() == 6) {
                            // The field stays disabled while verification is in flight, so the
                            // text watcher cannot submit again. It is enabled again only when
                            // verification fails; on success the panel is hidden.
                            codeEditText.setEnabled(false);
                            // When loginArubaSSO has no client of its own, it is given the one
                            // from initiateNetworkClient.
                            if (loginArubaSSO.arubaSSOClient == null) {
                                loginArubaSSO.arubaSSOClient = client;
                            }
                            loginArubaSSO.verifyTwoFactorAuth(codeEditText.getText().toString(), new LoginCallback() {
                                @Override
                                public void loginCallback(final String status, String message, String data) {
                                    // verifyTwoFactorAuth's callback thread is not set here, so
                                    // the result is handled on the UI thread before any views are
                                    // touched.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (status.equals("SUCCESS")) {
                                                twoFactorAuthView.setVisibility(View.GONE);
                                                loginCallback.loginCallback("SUCCESS", "", "");
                                            } else {
                                                codeEditText.setEnabled(true);
                                                Toast.makeText(LoginActivity.this, R.string.invalid_code, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LoginActivity.this, R.string.invalid_code, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });

                // Done on the keyboard and reaching six characters both go through performClick,
                // so all submissions share the click handler's length check.
                codeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            codeVerifyButton.performClick();
                        }
                        return false;
                    }
                });

                codeEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Submits as soon as the sixth character is typed, with no need to press
                        // verify.
                        if (codeEditText.length() == 6) {
                            codeVerifyButton.performClick();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reverses initiateLogin and also hides the customer list, so an abandoned customer choice is
     * cleared. The sign-in WebView and two-factor panel are not hidden here.
     */
    public void stopLogin() {
        spinnerLogin.setVisibility(View.INVISIBLE);
        loginButton.setEnabled(true);
        loginButton.animate().alpha(1.0f);
        rememberUser.setEnabled(true);
        username.setEnabled(true);
        password.setEnabled(true);
        multiCustomerListContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads every Set-Cookie header value. A cookie containing "csrftoken" sets csrfToken from the
     * part before its first ';' with a fixed-length prefix cut off. Any other cookie sets
     * sessionId from the part after the 8-character "session=" prefix. With several non-CSRF
     * cookies, the last one wins.
     */
    private void parseCSRFToken(Headers headers) {
        if (headers.values("Set-Cookie").size() > 0) {
            for (String set_cookie : headers.values("Set-Cookie")) {
                if (set_cookie.contains("csrftoken")) {
                    csrfToken = set_cookie.split(";")[0].substring(12);
                } else {
                    sessionId = set_cookie.split(";")[0].substring(8);
                }
            }
        }
    }

    //*****Login api call goes from here*********

    private void initiateArubaLogin() {
        try {
            // Credentials are handed over through public fields before validateClientID runs, so
            // they must be set first.
            loginArubaSSO.loginUsername = username.getText().toString();
            loginArubaSSO.loginPassword = password.getText().toString();
            loginArubaSSO.validateClientID(new LoginCallback() {
                @Override
                public void loginCallback(String status, String message, String data) {
                    // On this path a successful validation goes straight to postSelectService; the
                    // two-factor check in this class runs only on the web sign-in path.
                    if (status.equals("SUCCESS")) {
                        postSelectService();
                    } else {
                        // The message text from loginArubaSSO becomes the toast; an empty message
                        // resets the form without a toast.
                        loginFailureWithError(message);
                    }
                }
            });
        } catch (IOException e) {
            // An IOException thrown while the call is being set up is caught here and ends as the
            // generic login-failed message.
            e.printStackTrace();
            loginFailureWithError(getString(R.string.login_failed));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initiateHPELogin() {
        // Sends an analytics event with the entered email, then shows the WebView and loads
        // globalVariables.hpeSSOURL with JavaScript on.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Email_ID", username.getText().toString());
        analytics.logMixpanelEvent("HPE_login_attempt", "Login", params);
        hpeWebView.setVisibility(View.VISIBLE);
        hpeWebView.getSettings().setJavaScriptEnabled(true);
        hpeWebView.loadUrl(globalVariables.hpeSSOURL);

        hpeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.i("Url def ", "" + hpeWebView.getUrl());
                Log.i("url redirect", "" + url);
                if (url.contains("oauth2/authorize/central/select_service?")
                        ||   url.contains("/oauth2/authorize/central/login/twofa")) {

                    Toast.makeText(LoginActivity.this, "Login Successful", Toast.LENGTH_SHORT).show();
                    hpeWebView.setVisibility(View.GONE);
                    startTwoFactorAuth(new LoginCallback() {
                        @Override
                        public void loginCallback(String status, String message, String data) {
                            if (status.equals("SUCCESS")) {
                                postSelectService();
                            } else {
                                // On failure the status is the login_failed text itself, so it is
                                // shown as the toast message.
                                loginFailureWithError(status);
                            }
                        }
                    });
                }
                return false;
            }
        });

        hpeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // show is called on every progress update and dismiss only at 100.
                // Activity.setProgress expects 0 to 10000, so the WebView's 0 to 100 is scaled by
                // 100; for example, 45 becomes 4500.
                dialog.show();
                activity.setProgress(progress * 100);
                if (progress == 100) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server whether two-factor is enabled and registered. Enabled opens the code panel.
     * Disabled reports "SUCCESS" straight away. On a non-200 response, a parse error or a network
     * failure, the login_failed string is passed as the status.
     */
    void startTwoFactorAuth(final LoginCallback loginCallback) {
        // The request goes through networkOperations, so it uses the client and cookies from the
        // latest initiateNetworkClient call.
        networkOperations.checkTwoFactorAuth().enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseJson = new JSONObject(responseString);
                        // getBoolean throws when either key is missing or not a boolean, which
                        // ends in the catch and reports login_failed.
                        boolean twoFactorAuthEnabled = responseJson.getBoolean("twofa_enable");
                        boolean twoFactorAuthRegistered = responseJson.getBoolean("twofa_registered");
                        if (twoFactorAuthEnabled) {
                            // Opens the panel on the UI thread; only when twofa_enable is true
                            // does twofa_registered matter.
                            startTwoFactorAuth(twoFactorAuthRegistered, loginCallback);
                        } else {
                            loginCallback.loginCallback("SUCCESS", "", "");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        loginCallback.loginCallback(getString(R.string.login_failed), "", "");
                    }
                } else {
                    loginCallback.loginCallback(getString(R.string.login_failed), "", "");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loginCallback.loginCallback(getString(R.string.login_failed), "", "");
            }
        });
    }


    /**
     * Sends "all" and "code" with the client id and secret from globalVariables. Only a successful
     * response reads its cookies into csrfToken and sessionId, and those must be set before
     * generateAuthCode reads them. A non-success status or transport failure ends in login_failed.
     */
    public void postSelectService() {
        networkOperations.postSelectService("all", "code",
                globalVariables.getClientId(),
                globalVariables.getClientSecret()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        parseCSRFToken(response.headers());
                        getCustomerList();
                    } catch (Exception e) {
                        // A problem in parsing cookies or starting the customer request is only
                        // printed here; loginFailureWithError is not called.
                        e.printStackTrace();
                    }
                } else {
                    loginFailureWithError(getString(R.string.login_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loginFailureWithError(getString(R.string.login_failed));
            }
        });
    }


    /**
     * A 200 response is read as a "customers" array. One entry is picked without asking. More than
     * one fills the on-screen list for the user to choose. A 401 shows the credentials message;
     * any other status or a failure shows login_failed.
     */
    public void getCustomerList() {
        networkOperations.getCustomersList().enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseJSON = new JSONObject(responseString);
                        JSONArray customersArray = responseJSON.getJSONArray("customers");

                        // For example, one customer with id "42" sets customerID to "42" and goes
                        // straight to generateAuthCode with the stored tokens. Three customers
                        // instead show a three-row list.
                        if (customersArray.length() == 1) {
                            JSONObject listItemJSON = customersArray.getJSONObject(0);
                            customerID = listItemJSON.getString("id");

                            LoginSessionPOSTBody postLoginSessionBody = new LoginSessionPOSTBody(csrfToken, sessionId);
                            generateAuthCode(postLoginSessionBody);
                        } else if (customersArray.length() > 1){
                            // Retrofit on Android delivers enqueue callbacks on the main thread,
                            // so this view update needs no runOnUiThread.
                            showCustomerListPopup(customersArray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {
                    loginFailureWithError(getString(R.string.check_credentials));
                } else {
                    loginFailureWithError(getString(R.string.login_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loginFailureWithError(getString(R.string.login_failed));
            }
        });
    }

    /**
     * Sets up the customer list once, at creation. A tap hides the list, takes the customer at the
     * tapped index of multiCustomerArray, stores its id and starts generateAuthCode with the
     * tokens saved by parseCSRFToken.
     */
    private void createMultiCustomerList() {
        multiCustomerListContainer = findViewById(R.id.multiCustomerListContainer);
        multiCustomerList = findViewById(R.id.multi_customer_list);
        multiCustomerArray = new ArrayList<MultiCustomerListDataSet>();
        multiCustomerListAdapter = new MultiCustomerListAdapter(this, multiCustomerArray);
        multiCustomerList.setAdapter(multiCustomerListAdapter);
        multiCustomerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                multiCustomerListContainer.setVisibility(View.INVISIBLE);
                MultiCustomerListDataSet itemDataSet = multiCustomerArray.get(index);
                Toast.makeText(getApplicationContext(), itemDataSet.getName(), Toast.LENGTH_SHORT).show();
                // Appending "" turns the stored id into a String, whatever type getCustomerID
                // returns.
                customerID = itemDataSet.getCustomerID() + "";
                Log.i(TAG, "Selected Customer ID: " + customerID + " >>> " + itemDataSet.getCustomerID() + " >>> " + itemDataSet.getName());
                LoginSessionPOSTBody postLoginSessionBody = new LoginSessionPOSTBody(csrfToken, sessionId);
                generateAuthCode(postLoginSessionBody);
            }
        });
    }

    /**
     * Each entry must have "id", "name" and "email"; a missing key throws JSONException out to
     * getCustomerList's catch. The container is made visible before the loop, so it can show even
     * when that happens.
     */
    private void showCustomerListPopup(JSONArray customerArray) throws JSONException {
        multiCustomerArray.clear();
        multiCustomerListContainer.setVisibility(View.VISIBLE);

        for (int i = 0; i < customerArray.length(); i++) {
            JSONObject customerJSON = customerArray.getJSONObject(i);
            String customerID = customerJSON.getString("id");
            String customerName = customerJSON.getString("name");
            String email = customerJSON.getString("email");
            MultiCustomerListDataSet multiCustomerListDataSet = new MultiCustomerListDataSet();

            multiCustomerListDataSet.setName(customerName);
            multiCustomerListDataSet.setCustomerID(customerID);
            multiCustomerListDataSet.setCustomerEmail(email);
            multiCustomerArray.add(multiCustomerListDataSet);
        }
        // The adapter holds the same list object, so notifying it is enough to redraw the rows.
        multiCustomerListAdapter.notifyDataSetChanged();
    }

    /**
     * Requests an auth code for customerID, which is sent both in the body and as a separate
     * argument. The cookie header is built from the session id and CSRF token captured earlier,
     * and the token is also passed as its own argument. A successful code goes to
     * generateAccessToken.
     */
    private void generateAuthCode(final LoginSessionPOSTBody postLoginSessionBody) {
        AuthCodePOSTBody authCodePostBody = new AuthCodePOSTBody(customerID);

        networkOperations.getAuthCode(GlobalVariables.getInstance().getClientId(),
                GlobalVariables.getInstance().getClientSecret(),
                authCodePostBody,
                customerID,
                "session="
                        + postLoginSessionBody.getSessionId()
                        + "; csrftoken="
                        + "##"
                        + postLoginSessionBody.getCsrfToken(),
                "##"
                        + postLoginSessionBody.getCsrfToken())
                .enqueue(new retrofit2.Callback<AuthCodeResponse>() {
                    @Override
                    public void onResponse(Call<AuthCodeResponse> call, Response<AuthCodeResponse> response) {
                        if (response.isSuccessful()) {
                            try {
                                // A missing body or auth code throws here and is only logged; the
                                // form is not reset.
                                String authCode = response.body().getAuthCode();
                                generateAccessToken(authCode);
                            } catch (Exception e) {
                                Log.d("onResponse", "There is an error");
                                e.printStackTrace();
                            }
                        } else {
                            loginFailureWithError(getString(R.string.login_failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthCodeResponse> call, Throwable t) {
                        loginFailureWithError(getString(R.string.login_failed));
                    }
                });
    }

    /**
     * Trades the auth code and client credentials for API tokens. On success it records the
     * customer id, typed username and current region with tokenManager, then stores the token
     * body. It then logs an analytics event and starts InitializationActivity.
     */
    private void generateAccessToken(String authCode) {
        networkOperations.getAccessToken(GlobalVariables.getInstance().getClientId(),
                GlobalVariables.getInstance().getClientSecret(),
                authCode).enqueue(new retrofit2.Callback<APIGWTokenDetails>() {
            @Override
            public void onResponse(Call<APIGWTokenDetails> call, Response<APIGWTokenDetails> response) {
                if (response.isSuccessful()) {
                    try {
                        LoggedInCustomerModel loggedInCustomerModel = new LoggedInCustomerModel();
                        loggedInCustomerModel.setCustomerID(customerID);
                        loggedInCustomerModel.setEmailID(username.getText().toString());
                        loggedInCustomerModel.setCdpPointed(globalVariables.cdp);

                        // Customer details are stored before the token, so they are in place when
                        // updateLoggedInCustomerToken runs.
                        tokenManager.updateLoggedInCustomerDetails(loggedInCustomerModel);
                        tokenManager.updateLoggedInCustomerToken(response.body());

                        //Mixpanel track login successful
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("Email", loggedInCustomerModel.getEmailID());
                        params.put("ID", loggedInCustomerModel.getCustomerID());
                        params.put("CDP", loggedInCustomerModel.getCdpPointed());
                        analytics.logMixpanelEvent("Login_Successful", "Login", params);

                        // This activity is not finished here, so it stays below
                        // InitializationActivity in the back stack.
                        Intent intent = new Intent(getApplicationContext(), InitializationActivity.class);
                        startActivity(intent);

                    } catch (Exception e) {
                        Log.d("onResponse", "There is an error");
                        e.printStackTrace();
                    }
                } else {
                    loginFailureWithError(getString(R.string.login_failed));
                }
            }

            @Override
            public void onFailure(Call<APIGWTokenDetails> call, Throwable t) {
                Log.e(TAG, t.toString());
                loginFailureWithError(getString(R.string.login_failed));
            }
        });
    }

    /**
     * clearCookies runs first, so the WebView cookie store starts empty for the new client. The
     * base URL is read from GlobalVariables.cdpUrl when the client is built, so a region change
     * needs this method to run again. Read and connect timeouts are both 120 seconds.
     */
    public void initiateNetworkClient() {
        Log.i("LoginActivity", "initiateNetworkClient()");
        clearCookies();

        client = new OkHttpClient.Builder()
                .cookieJar(new WebViewCookieHandler())
                .readTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(120L, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(GlobalVariables.getInstance().cdpUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // Replaces networkOperations; calls already enqueued keep the old client, and only later
        // calls use the new one.
        networkOperations = retrofit.create(NetworkOperations.class);
    }

    public void clearCookies() {
        // Removal runs asynchronously, and the null callback means nothing waits for it to finish.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the two-factor panel or the customer list and resets the form with no
        // toast. Only when neither is showing does it call finishAffinity, which closes this
        // activity and every activity below it in the same task.
        if (twoFactorAuthView.getVisibility() == View.VISIBLE) {
            twoFactorAuthView.setVisibility(View.GONE);
            loginFailureWithError("");
        } else if (multiCustomerListContainer.getVisibility() == View.VISIBLE) {
            loginFailureWithError("");
        } else {
            finishAffinity();  // to exit app
        }
    }
}

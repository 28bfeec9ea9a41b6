/*
 * Drives a login screen in two stages. A cluster chosen from a dialog is stored in shared
 * preferences and its gateway host is put in the GlobalVariables singleton. A username is then
 * handed to LoginAPICalls.validateUsername, but only when there is a network and the field is
 * non-empty; the form is locked and a progress indicator shown meanwhile. startWebViewLogin opens
 * the OAuth authorize page for the stored host in an embedded WebView, fills the username in by
 * script after each page load, and passes every redirect URL to LoginAPICalls.checkLoginSuccess.
 */
package com.valrorio.arubacentral.android.activities.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.LogoutCallback;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LoginActivityNew extends AppCompatActivity {

	/**
	 * globalVariables holds the cluster host that every login URL here is built from; tokenManager
	 * is only used to log out when the cluster changes.
	 */
	GlobalVariables globalVariables = GlobalVariables.getInstance();
	APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();

	WebView loginWebView;
	EditText clusterEditText, usernameEditText;
	/**
	 * Set by createDialogMenu and dismissed in cdpViewOnClick, so a cluster click relies on the
	 * menu having been opened first; each new menu replaces the reference.
	 */
	AlertDialog alertDialog;

	/**
	 * Undoes the locking done by validateUsername: re-enables the username field, hides the
	 * progress indicator and shows the login button again. The cluster field, disabled by
	 * startWebViewLogin, stays disabled.
	 */
	void resetView() {
		usernameEditText.setEnabled(true);
		findViewById(R.id.loginProgress).setVisibility(View.GONE);
		FloatingActionButton loginFAB = findViewById(R.id.loginFAB);
		loginFAB.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_web);
		getSupportActionBar().hide();

		loginWebView = findViewById(R.id.loginWebView);
		clusterEditText = findViewById(R.id.clusterEditText);
		usernameEditText = findViewById(R.id.usernameEditText);

		// Runs after the views are looked up, because it writes into clusterEditText and attaches
		// a listener to usernameEditText.
		initializeLogin();
	}

	private void initializeLogin() {
		// Restores the last chosen cluster, or US-1 and its default host when nothing is stored,
		// and pushes the host into GlobalVariables so later URLs point at it.
		SharedPreferences loginPrefs = getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
		String clusterName = loginPrefs.getString("CLUSTER_NAME", "US-1");
		String clusterURL = loginPrefs.getString("CLUSTER_URL", "app1-apigw.central.valrorio.com");

		clusterEditText.setText(clusterName);
		globalVariables.setCdp(clusterURL);

		// The keyboard's Done action submits like the login button; returning true consumes only
		// that action, and any other action keeps its default handling.
		usernameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					validateUsername(null);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Also the button's click target, which is why it takes a View it never reads. The network
	 * check comes first, then the empty check. Example: an empty field with a network only shows
	 * the invalid-username toast and locks nothing. A field of spaces passes, since only length is
	 * tested.
	 */
	public void validateUsername(View v) {
		String loginUsername = usernameEditText.getText().toString();

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() == null) {
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
		} else if (loginUsername.length() == 0) {
			Toast.makeText(this, R.string.invalid_username_error, Toast.LENGTH_SHORT).show();
		} else {
			usernameEditText.setEnabled(false);
			FloatingActionButton loginFAB = findViewById(R.id.loginFAB);
			loginFAB.hide();
			findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);

			// A fresh LoginAPICalls is made per attempt with this activity as its context; the
			// outcome comes back through that class.
			new LoginAPICalls(this).validateUsername(loginUsername);
		}
	}

	/**
	 * Each call builds a new dialog from the cluster menu layout and keeps it so the item click
	 * handler can close it.
	 */
	public void createDialogMenu(View view) {
		LayoutInflater inflater = getLayoutInflater();
		View alertDialogView = inflater.inflate(R.layout.cluster_menu_layout, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertDialogView);
		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Click handler for a cluster item: the TextView's text is looked up by position in
	 * cluster_name_list, and the URL at the same index in cluster_url_list is used. Both arrays
	 * must stay aligned. Example: a name at index 2 gives clusterURLs[2]. A name missing from the
	 * list gives index -1 and throws.
	 */
	public void cdpViewOnClick(View v) {
		String clusterName = ((TextView)v).getText().toString();

		String[] clusterNames = getResources().getStringArray(R.array.cluster_name_list);
		String[] clusterURLs = getResources().getStringArray(R.array.cluster_url_list);
		String clusterURL = clusterURLs[Arrays.asList(clusterNames).indexOf(clusterName)];

		clusterEditText.setText(clusterName);
		globalVariables.setCdp(clusterURL);

		// Persisted so initializeLogin shows this cluster the next time the screen opens.
		SharedPreferences pref = getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("CLUSTER_NAME", clusterName);
		editor.putString("CLUSTER_URL", clusterURL);
		editor.apply();

		// Logs out through the token manager with an empty callback, so nothing here waits for it
		// to finish.
		tokenManager.logout(new LogoutCallback() {
			@Override
			public void execute() { }
		});

		alertDialog.dismiss();
		Map<String, Object> eventParams = new HashMap<>();
		eventParams.put("Cluster name", clusterName);
		eventParams.put("Cluster URL", clusterURL);
		new Analytics().logMixpanelEvent("Cluster selected", "Login Activity", eventParams);
		Log.i("LoginActivity", "Cluster selected: " + clusterName + " | " + clusterURL);
	}

	public void startWebViewLogin() {
		String loginUsername = usernameEditText.getText().toString();

		// Authorize URL for the current host, with the client id from GlobalVariables and saml=1.
		final String loginURL = globalVariables.cdpUrl + "/oauth2/authorize/central?" +
				"response_type=code&scope=all&client_id=" + globalVariables.getClientId() + "&saml=1";

		// Username is inserted as an escaped string literal
		final String emailLoginJS = "javascript:document.getElementById('email').value = " + JSONObject.quote(loginUsername)
				+ ";document.getElementById('continue').click();";
		// Unlike emailLoginJS, this script only fills the field and clicks nothing.
		final String usernameLoginJS = "javascript:document.getElementById('username').value = " + JSONObject.quote(loginUsername) + ";";

		Log.d("LoginActivity", "WebView:" + globalVariables.cdpUrl + "/oauth2/authorize/central");

		// Cookies and cache are cleared so each WebView login starts without the state of an
		// earlier session.
		CookieManager.getInstance().removeAllCookies(null);
		loginWebView.clearCache(true);
		loginWebView.getSettings().setJavaScriptEnabled(true);
		loginWebView.getSettings().setLoadWithOverviewMode(true);
		loginWebView.getSettings().setUseWideViewPort(true);
		loginWebView.loadUrl(loginURL);
		// The cluster is locked for the rest of the WebView login, since the URL was already built
		// from it.
		clusterEditText.setEnabled(false);
		loginWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The log shows the page being left (getUrl), while url is the target. Returning
				// false lets the WebView still load every redirect after it is checked.
				Log.d("LoginActivity", "WebView Redirection:" + loginWebView.getUrl());
				new LoginAPICalls(LoginActivityNew.this).checkLoginSuccess(url);	// Check login status on URL redirection
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// On the authorize page the email is filled and continue clicked; on any other
				// page only a username field is filled. This runs after every page load, so a
				// return to the authorize page clicks continue again.
				if (url.contains("/oauth2/authorize/central")) {
					view.evaluateJavascript(emailLoginJS, null);
				} else {
					view.evaluateJavascript(usernameLoginJS, null);
				}
			}
		});
		loginWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The WebView is revealed once a load reaches 100 percent and is never hidden
				// again here.
				if (progress == 100) {
					loginWebView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// finishAffinity closes this activity and those below it in the task, so back leaves
		// rather than returning to an earlier screen.
		finishAffinity();
	}
}

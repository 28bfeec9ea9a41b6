/*
 * Performs a login as a chain of asynchronous OkHttp calls that share one client and its cookie
 * jar. validateClientID loads the OAuth authorize URL, pingSSO follows the page it lands on, and
 * postLoginCredentials posts the stored credentials. The returned HTML form is then parsed for
 * SAMLResponse and RelayState and posted, and the next form is parsed for TargetResource and REF
 * and posted once more. Each step starts the next from its response callback on an OkHttp thread.
 * A non-200 status, a network error or a parse error ends the chain with one FAILURE call to the
 * LoginCallback. The last response decides between SUCCESS and a two-factor step, and
 * verifyTwoFactorAuth sends the code with the same client.
 */
package com.valrorio.arubacentral.android.activities.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.LoginCallback;
import com.valrorio.arubacentral.android.networkcalls.cookie.WebViewCookieHandler;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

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

@Deprecated
public class LoginArubaSSO {

	/**
	 * Read only when the final response asks for two-factor, where it is cast to the activity; it
	 * must be assigned before then.
	 */
	Context context;
	/**
	 * Created anew in validateClientID and used by every later step and by verifyTwoFactorAuth, so
	 * validateClientID must run first. Sharing one client keeps session cookies across the steps.
	 */
	OkHttpClient arubaSSOClient;
	GlobalVariables globalVariables = GlobalVariables.getInstance();
	APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
	/**
	 * loginUsername and loginPassword are sent by postLoginCredentials. ssoURLString is set by
	 * pingSSO and reused by both form parsers as their fallback target.
	 */
	String loginUsername = "", loginPassword = "", ssoURLString = "";

	/**
	 * OkHttp follows redirects, so response.request().url() is the URL the authorize request
	 * finally landed on, and that URL is what pingSSO requests. Read and connect timeouts are 30
	 * seconds each.
	 */
	void validateClientID(final LoginCallback loginCallback) throws IOException {
		String url = globalVariables.cdpUrl + "/oauth2/authorize/central?" +
				"response_type=code&scope=all&client_id=" + globalVariables.getClientId();
		Request request = new Request.Builder().url(url).build();

		arubaSSOClient = new OkHttpClient.Builder()
				.cookieJar(new WebViewCookieHandler())
				.readTimeout(30, TimeUnit.SECONDS)
				.connectTimeout(30, TimeUnit.SECONDS)
				.build();
		arubaSSOClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				// A network error and a non-200 status report the same failure message.
				loginCallback.loginCallback("FAILURE", "Client ID validation failed", "");
			}

			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				if (response.code() == 200) {
					String responseURL = response.request().url().toString();
					Log.i("LoginArubaSSO", "validateClientID() >>> Response URL: " + responseURL);

					pingSSO(responseURL, loginCallback);

				} else {
					loginCallback.loginCallback("FAILURE", "Client ID validation failed", "");
				}
			}
		});
	}

	/**
	 * Requests the page the authorize call ended on and stores its final URL after redirects in
	 * ssoURLString, before the credentials are posted to it.
	 */
	private void pingSSO(String url, final LoginCallback loginCallback) {
		Request request = new Request.Builder().url(url).build();
		arubaSSOClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				loginCallback.loginCallback("FAILURE", "Login failed", "");
			}

			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				if (response.code() == 200) {
					ssoURLString = response.request().url().toString();
					Log.i("LoginActivity", "pingSSO() >>> Response URL: " + ssoURLString);

					postLoginCredentials(ssoURLString, loginCallback);

				} else {
					loginCallback.loginCallback("FAILURE", "Login failed", "");
				}
			}
		});
	}

	/**
	 * Posts the credentials together with empty pf.cancel and pf.ok fields to the SSO URL. A 200
	 * reply is expected to carry an HTML form for the SAML step.
	 */
	private void postLoginCredentials(String url, final LoginCallback loginCallback) throws IOException {
		RequestBody formBody = new FormBody.Builder()
				.add("pf.cancel", "")
				.add("pf.ok", "")
				.add("pf.username", loginUsername)
				.add("pf.pass", loginPassword)
				.build();

		Request request = new Request.Builder().url(url).post(formBody).build();
		arubaSSOClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				loginCallback.loginCallback("FAILURE", "Login failed", "");
			}

			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				if (response.code() == 200) {
					Log.i("LoginArubaSSO", "postLoginCredentials() >>> Response URL: " + response.request().url());

					// The body is read once as a string here, on the callback thread, and the
					// parse runs on that same thread.
					parseSAMLResponse(response.body().string(), loginCallback);

				} else {
					loginCallback.loginCallback("FAILURE", "Login failed", "");
				}
			}
		});
	}

	/**
	 * Takes the first form in the body as the next step: its action is the POST target. If an
	 * input name repeats, the loop keeps the last one. A missing body, form or input raises a
	 * NullPointerException, which the generic catch turns into FAILURE.
	 */
	private void parseSAMLResponse(String data, LoginCallback callback) {
		try {
			Document document = Jsoup.parse(data);
			Element bodyElement = document.select("body").first();
			Element formElement = bodyElement.select("form").first();
			String formPostURL = formElement.attr("action");	// POST URL from response
			if (!formPostURL.contains("https://")) {
				formPostURL = ssoURLString;		// Fall back to the SSO URL when the action is not absolute
			}
			Log.i("LoginArubaSSO", "parseTargetResource() >>> Form POST URL: " + formPostURL);

			Elements formInputs = formElement.select("input");
			Element relayStateElement = null, samlResponseElement = null;
			for (int i = 0; i < formInputs.size(); i++) {
				String inputName = formInputs.get(i).attr("name");
				if (inputName.equals("SAMLResponse")) {
					samlResponseElement = formInputs.get(i);
				}

				if (inputName.equals("RelayState")) {
					relayStateElement = formInputs.get(i);
				}
			}

			String samlResponseString = samlResponseElement.attr("value");
			Log.i("LoginArubaSSO", "parseTargetResource() >>> SAMLResponse received");
			String relayStateString = relayStateElement.attr("value");
			Log.i("LoginArubaSSO", "parseTargetResource() >>> RelayState: " + relayStateString);

			postSAML(formPostURL, samlResponseString, relayStateString, callback);

		} catch (IOException e) {
			e.printStackTrace();
			callback.loginCallback("FAILURE", "Login failed", "");
		} catch (Exception e) {
			e.printStackTrace();
			callback.loginCallback("FAILURE", "Login failed", "");
		}
	}

	/**
	 * Sends the two values as read from the form; FormBody URL-encodes them.
	 */
	private void postSAML(String url, String samlResponseString, String relayStateString,
																 final LoginCallback loginCallback) throws IOException {
		RequestBody formBody = new FormBody.Builder()
				.add("SAMLResponse", samlResponseString)
				.add("RelayState", relayStateString)
				.build();

		Request request = new Request.Builder().url(url).post(formBody).build();
		arubaSSOClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				loginCallback.loginCallback("FAILURE", "Login failed", "");
			}

			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				if (response.code() == 200) {
					Log.i("LoginArubaSSO", "postSAML() >>> Response URL: " + response.request().url());

					parseTargetResource(response.body().string(), loginCallback);

				} else {
					loginCallback.loginCallback("FAILURE", "Login failed", "");
				}
			}
		});
	}

	/**
	 * Same parse as parseSAMLResponse, but for the TargetResource and REF inputs of the page
	 * returned by the SAML post.
	 */
	private void parseTargetResource(String data, LoginCallback callback) {
		try {
			Document document = Jsoup.parse(data);
			Element bodyElement = document.select("body").first();
			Element formElement = bodyElement.select("form").first();
			String formPostURL = formElement.attr("action");	// POST URL from response
			if (!formPostURL.contains("https://")) {
				formPostURL = ssoURLString;		// Fall back to the SSO URL when the action is not absolute
			}
			Log.i("LoginArubaSSO", "parseTargetResource() >>> Form POST URL: " + formPostURL);

			Elements formInputs = formElement.select("input");
			Element refElement = null, targetResourceElement = null;
			for (int i = 0; i < formInputs.size(); i++) {
				String inputName = formInputs.get(i).attr("name");
				if (inputName.equals("TargetResource")) {
					targetResourceElement = formInputs.get(i);
				}

				if (inputName.equals("REF")) {
					refElement = formInputs.get(i);
				}
			}

			String targetURLString = targetResourceElement.attr("value");
			Log.i("LoginArubaSSO", "parseTargetResource() >>> Target Resource: " + targetURLString);
			String refString = refElement.attr("value");
			Log.i("LoginArubaSSO", "parseTargetResource() >>> REF: " + refString);

			postTargetResource(formPostURL, targetURLString, refString, callback);

		} catch (IOException e) {
			e.printStackTrace();
			callback.loginCallback("FAILURE", "Login failed", "");
		} catch (Exception e) {
			e.printStackTrace();
			callback.loginCallback("FAILURE", "Login failed", "");
		}
	}

	/**
	 * Final step of the chain: its response decides between success and two-factor.
	 */
	private void postTargetResource(String url, String targetURLString, String refString,
																	final LoginCallback loginCallback) throws IOException {
		RequestBody formBody = new FormBody.Builder()
				.add("TargetResource", targetURLString)
				.add("REF", refString)
				.build();

		Request request = new Request.Builder().url(url).post(formBody).build();
		arubaSSOClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				if (response.code() == 200) {
					Log.i("LoginArubaSSO", "postTargetResource() >>> Response URL: " + response.request().url());

					try {
						String data = response.body().string();
						// Any body containing html is taken as success; otherwise it must parse as
						// JSON, or the JSONException below reports FAILURE.
						if (data.contains("html")) {
							loginCallback.loginCallback("SUCCESS", "", "");
						} else {
							JSONObject jsonObject = new JSONObject(data);

							// Once twofa_enable is present, twofa_registered is required too, even
							// when two-factor is off, because it is read first. Example:
							// {"twofa_enable":true,"twofa_registered":false} calls
							// startTwoFactorAuth(false, callback) and reports nothing here, since
							// the callback is passed on. A body without twofa_enable is success.
							if (jsonObject.has("twofa_enable")) {
								boolean isTwoFAEnabled = jsonObject.getBoolean("twofa_enable");
								boolean isTwoFARegistered = jsonObject.getBoolean("twofa_registered");
								if (isTwoFAEnabled) {
									((LoginActivity)context).startTwoFactorAuth(isTwoFARegistered, loginCallback);
								} else {
									loginCallback.loginCallback("SUCCESS", "", "");
								}
							} else {
								loginCallback.loginCallback("SUCCESS", "", "");
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
						loginCallback.loginCallback("FAILURE", "Login failed", "");
					}

				} else {
					loginCallback.loginCallback("FAILURE", "Login failed", "");
				}
			}

			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				loginCallback.loginCallback("FAILURE", "Login failed", "");
			}
		});
	}

	/**
	 * Posts {"twofa_token": totpValue} as JSON on the shared client, so the cookies from the SSO
	 * chain go with it; the client must already exist from validateClientID.
	 */
	public void verifyTwoFactorAuth(String totpValue, final LoginCallback verifyTwoFactorAuthCallback) {
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		JsonObject paramObject = new JsonObject();
		paramObject.addProperty("twofa_token", totpValue);
		RequestBody body = RequestBody.create(JSON, paramObject.toString());

		String url = globalVariables.cdpUrl + "/oauth2/authorize/central/login/twofa";
		Request request = new Request.Builder().url(url).post(body).build();
		arubaSSOClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) {
				// Any 2xx counts as success here, while the chain steps require exactly 200.
				if (response.isSuccessful()) {
					verifyTwoFactorAuthCallback.loginCallback("SUCCESS", "VerifyTwoFactorAuth Success", "");
				} else {
					verifyTwoFactorAuthCallback.loginCallback("FAILURE", "VerifyTwoFactorAuth failed", "");
				}
			}

			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				verifyTwoFactorAuthCallback.loginCallback("FAILURE", "VerifyTwoFactorAuth failed", "");
			}
		});
	}
}

/*
 * Signs in through LoginActivity against the test server in TestSession, then waits for the
 * outcome with TestSession.idleUntil, because sign-in finishes after the click returns. Tests fill
 * the username and password fields and click the login button. They then wait for one of these: a
 * started InitializationActivity, the two-factor panel, the customer list, or a failure toast.
 * Setup signs out and resets the shared "LoggedUser" preferences to hold only the server's region,
 * so remembered usernames from earlier tests do not carry over. Success is judged through the
 * APIGWTokenManager singleton: a valid token for the user and the expected customer ID.
 */
package com.valrorio.arubacentral.android.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The username and password sign-in against the stand-in: region, sign-on chain, two-factor code,
 * customer choice and remember-me.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The singleton LoginActivity stores its result in; tests read it after each sign-in to see
     * whether a token and logged-in user were kept.
     */
    private final APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();

    /** The region LoginActivity restores on start points at the stand-in. */
    @Before
    public void pointAtStandIn() {
        TestSession.signOut();
        // clear() drops any remembered username and earlier region first. commit() writes at once,
        // so the activity built next already sees cdpSelected.
        prefs().edit().clear().putString("cdpSelected", TestSession.server.url()).commit();
    }

    private static SharedPreferences prefs() {
        // The same file the activity reads the region and the remembered username from, so tests
        // can check what a sign-in left behind.
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoggedUser", Context.MODE_PRIVATE);
    }

    private static LoginActivity start() {
        // setup() runs create, start and resume, so the returned activity has its views bound and
        // its saved region restored.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    private static LoginActivity signIn(String user, String password) {
        LoginActivity login = start();
        login.username.setText(user);
        login.password.setText(password);
        // The click only starts the sign-in; callers must wait for its result before asserting.
        login.loginButton.performClick();
        return login;
    }

    private static void awaitToast(String text) {
        // Comparing from the expected text means a null latest toast simply keeps the poll going.
        TestSession.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitInitialization(LoginActivity login) {
        // Peeking does not consume the intent, so the assertion below can still take it with
        // getNextStartedActivity.
        TestSession.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(InitializationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static EditText codeField(LoginActivity login) {
        // The code field is only reachable once the password step has opened the two-factor panel.
        TestSession.idleUntil(() -> login.twoFactorAuthView.getVisibility() == View.VISIBLE);
        return login.twoFactorAuthView.findViewById(R.id.codeEditText);
    }

    @Test
    public void userWithOneCustomerReachesInitialization() {
        // A one-customer account: no panel or list is awaited, and the stored user must carry
        // customer 100001.
        LoginActivity login = signIn("admin@example.com", "password");
        awaitInitialization(login);
        assertTrue(tokenManager.doesTokenValid("admin@example.com"));
        assertEquals("100001", tokenManager.getLoggedInUser().getCustomerID());
    }

    @Test
    public void userWithTwoCustomersPassesTwoFactorAndPicksOne() {
        LoginActivity login = signIn("ops@example.com", "ops-pass-2");
        // Typing a full six-digit code is enough to submit it; no verify click is made, unlike the
        // short code in wrongTwoFactorCodesAreRefused.
        codeField(login).setText("246810");
        TestSession.idleUntil(() -> login.multiCustomerListAdapter.getCount() == 2);
        assertEquals(View.GONE, login.twoFactorAuthView.getVisibility());
        assertEquals(View.VISIBLE, login.multiCustomerListContainer.getVisibility());
        // Row 1 is the second customer; getView builds it as the list would show it, so its name
        // can be read.
        View row = login.multiCustomerListAdapter.getView(1, null, login.multiCustomerList);
        assertEquals("Example Campus", ((TextView) row.findViewById(R.id.multi_customer_list_item_name)).getText());

        // Position 1 with id 1 picks that customer, and the test expects its ID 100002 on the
        // logged-in user afterwards.
        login.multiCustomerList.performItemClick(row, 1, 1);
        awaitInitialization(login);
        assertTrue(tokenManager.doesTokenValid("ops@example.com"));
        assertEquals("100002", tokenManager.getLoggedInUser().getCustomerID());
    }

    @Test
    public void userWithTwoFactorOffButRegisteredReachesInitialization() {
        LoginActivity login = signIn("noc@example.com", "noc-pass-4");
        awaitInitialization(login);
        assertTrue(tokenManager.doesTokenValid("noc@example.com"));
    }

    @Test
    public void refusedTwoFactorCheckAfterTheWebSignInUnlocksTheForm() {
        // For this address the activity goes through hpeWebView, so the test drives the web view
        // client instead of waiting on the form call.
        LoginActivity login = signIn("someone@hpe.com", "password");
        WebView webView = login.hpeWebView;
        // The web sign-in leads on, but its session is unknown to the service, which refuses the check.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                TestSession.server.url() + "/oauth2/authorize/central/select_service?email=someone@hpe.com");
        // A refused check must show the localized login_failed text, unlock the button and store
        // no user.
        awaitToast(login.getString(R.string.login_failed));
        assertTrue(login.loginButton.isEnabled());
        assertNull(tokenManager.getLoggedInUser());
    }

    @Test
    public void wrongPasswordIsRefusedAndUnlocksTheForm() {
        LoginActivity login = signIn("admin@example.com", "wrong");
        // The button is locked as soon as the request goes out, and only the failure reply unlocks
        // it.
        assertFalse(login.loginButton.isEnabled());
        awaitToast("Login failed");
        assertTrue(login.loginButton.isEnabled());
        assertNull(tokenManager.getLoggedInUser());
    }

    @Test
    public void wrongTwoFactorCodesAreRefused() {
        LoginActivity login = signIn("ops@example.com", "ops-pass-2");
        EditText code = codeField(login);
        // A four-digit code is rejected by the verify click at once, so the toast is read without
        // waiting.
        code.setText("2468");
        login.twoFactorAuthView.findViewById(R.id.codeVerifyButton).performClick();
        assertEquals(login.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        // Cleared so that awaitToast below cannot match the toast from the short code.
        ShadowToast.reset();

        code.setText("135790");
        // Six digits submit by themselves, locking the field until the server refuses the code.
        assertFalse(code.isEnabled());
        awaitToast(login.getString(R.string.invalid_code));
        assertTrue(code.isEnabled());
        assertEquals(View.VISIBLE, login.twoFactorAuthView.getVisibility());
        assertNull(tokenManager.getLoggedInUser());
    }

    @Test
    public void backClosesTheCodePanelAndUnlocksTheForm() {
        LoginActivity login = signIn("ops@example.com", "ops-pass-2");
        codeField(login);
        // With the panel open, back closes it instead of finishing the activity.
        login.onBackPressed();
        // Runs the main-thread work that back posted, so the visibility and button state have
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.twoFactorAuthView.getVisibility());
        assertTrue(login.loginButton.isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsGiveTheCredentialsMessage() {
        // An empty password is refused locally, so idling the main looper is enough. The test also
        // checks that no username is remembered.
        LoginActivity login = signIn("admin@example.com", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.check_credentials), ShadowToast.getTextOfLatestToast());
        assertTrue(login.loginButton.isEnabled());
        assertFalse(prefs().contains("username"));
    }

    @Test
    public void regionRadioIsStoredAndUsedForTheNextCalls() {
        LoginActivity login = start();
        // Tapping the region label opens the dialog of region radio buttons.
        login.regionTextView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioButton eu = dialog.findViewById(R.id.eu_1_radio);
        eu.performClick();
        assertEquals("EU-1 selected", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("eu-apigw.central.valrorio.com", prefs().getString("cdpSelected", null));
        assertEquals("https://eu-apigw.central.valrorio.com/", login.retrofit.baseUrl().toString());

        // A fresh activity must restore the region from preferences and pre-check its radio.
        LoginActivity next = start();
        assertEquals("https://eu-apigw.central.valrorio.com", GlobalVariables.getInstance().cdpUrl);
        next.regionTextView.performClick();
        assertTrue(((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.eu_1_radio)).isChecked());
    }

    @Test
    public void rememberMeKeepsTheUsernameForTheNextStart() {
        // Remember-me starts checked, so even a failed sign-in keeps the username for the next
        // start.
        LoginActivity login = signIn("admin@example.com", "wrong");
        awaitToast("Login failed");
        assertEquals("admin@example.com", start().username.getText().toString());

        LoginActivity forget = start();
        // Unchecked, a failed sign-in clears the kept username. The next start shows an empty
        // field with remember-me checked again.
        forget.rememberUser.setChecked(false);
        forget.username.setText("ops@example.com");
        forget.password.setText("wrong");
        ShadowToast.reset();
        forget.loginButton.performClick();
        awaitToast("Login failed");
        LoginActivity next = start();
        assertEquals("", next.username.getText().toString());
        assertTrue(next.rememberUser.isChecked());
    }
}

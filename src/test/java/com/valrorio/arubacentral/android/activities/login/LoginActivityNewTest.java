/*
 * Robolectric tests of LoginActivityNew, the sign-in screen. Each test starts signed out with a
 * fresh activity. signInAs types a username and presses the sign-in button, and formLocked reports
 * whether the form is waiting on the username check. Web sign-in is driven by handing the
 * WebView's client a redirect URL through shouldOverrideUrlLoading. The tests then check which
 * cluster is stored, the toasts shown, the session stored and the activity started.
 */
package com.valrorio.arubacentral.android.activities.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CentralStandIn;

/**
 * The sign-in screen: the cluster dialog, the username check and the web sign-in, where the test
 * plays the browser's part by handing the WebView's client the URL the stand-in's page leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewTest {

    private LoginActivityNew login;

    @Before
    public void start() {
        // Signing out first means no stored user is carried over from another test.
        TestSession.signOut();
        login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
    }

    private void signInAs(String user) {
        ((TextView) login.findViewById(R.id.usernameEditText)).setText(user);
        login.findViewById(R.id.loginFAB).performClick();
    }

    private boolean formLocked() {
        // Locked means the username field is disabled and the progress view is showing; both must
        // hold.
        return !login.findViewById(R.id.usernameEditText).isEnabled()
                && login.findViewById(R.id.loginProgress).getVisibility() == View.VISIBLE;
    }

    @Test
    public void clusterDialogStoresTheChosenClusterAndEndsTheSession() {
        // The session is started first so the test can show that picking a cluster ends it.
        TestSession.signIn("admin@example.com");
        login.findViewById(R.id.clusterEditText).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's view holds one TextView per cluster, compared in order with
        // cluster_name_list.
        ViewGroup rows = (ViewGroup) shadowOf(dialog).getView();
        String[] names = new String[rows.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) rows.getChildAt(i)).getText().toString();
        }
        assertArrayEquals(login.getResources().getStringArray(R.array.cluster_name_list), names);

        // Picking the third row stores that cluster's name and host, shows its name, sets cdpUrl
        // to the host with an https scheme and closes the dialog.
        rows.getChildAt(2).performClick();

        SharedPreferences prefs = login.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
        // Both preference values are joined with a space, so a single assertion checks the name
        // and the host together.
        assertEquals("EU-1 eu-apigw.central.valrorio.com", prefs.getString("CLUSTER_NAME", null) + " " + prefs.getString("CLUSTER_URL", null));
        assertEquals("EU-1", ((TextView) login.findViewById(R.id.clusterEditText)).getText().toString());
        assertEquals("https://eu-apigw.central.valrorio.com", GlobalVariables.getInstance().cdpUrl);
        assertFalse(dialog.isShowing());
        assertNull(APIGWTokenManager.getInstance().getLoggedInUser());
    }

    @Test
    public void emptyUsernameOrNoNetworkIsRefusedWithoutACall() {
        ((TextView) login.findViewById(R.id.usernameEditText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.invalid_username_error), ShadowToast.getTextOfLatestToast());

        // A null active network makes the check refuse before any call is made, so the form never
        // locks.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signInAs("admin@example.com");
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(formLocked());
    }

    @Test
    public void refusedOrUnreachableUsernameCheckResetsTheForm() throws Exception {
        // The form locks while an unknown user is checked, then unlocks. The sign-in button comes
        // back and no WebViewClient is ever set.
        signInAs("former@example.com");
        assertTrue(formLocked());
        TestSession.idleUntil(() -> !formLocked());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginFAB).getVisibility());
        assertNull(shadowOf((WebView) login.findViewById(R.id.loginWebView)).getWebViewClient());

        // A server started and stopped at once leaves a URL where nothing answers. The check then
        // fails with the server error toast.
        CentralStandIn stopped = CentralStandIn.start(0, Paths.get("stubs/server/tenant.json"));
        stopped.stop();
        GlobalVariables.getInstance().setCdp(stopped.url());
        signInAs("admin@example.com");
        TestSession.idleUntil(() -> !formLocked());
        assertEquals(login.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInPageIsAskedForWithTheClientIdAlone() throws Exception {
        signInAs("admin@example.com");
        WebView webView = login.findViewById(R.id.loginWebView);
        // The client is set only when the page load begins, so waiting for it ensures that the
        // last loaded URL is the sign-in page.
        TestSession.idleUntil(() -> shadowOf(webView).getWebViewClient() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL must carry the client id and must not carry a client secret.
        assertTrue(url.contains("client_id=" + GlobalVariables.getInstance().getClientId()));
        assertFalse(url.contains("client_secret"));
        // The browser's part: the service answers the sign-in page for that URL.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void webSignInStoresCustomerAndTokenThenOpensInitialization() {
        signInAs("admin@example.com");
        WebView webView = login.findViewById(R.id.loginWebView);
        TestSession.idleUntil(() -> shadowOf(webView).getWebViewClient() != null);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(TestSession.server.url() + "/oauth2/authorize/central?"));

        // The select_service URL is what the sign-in page would send the browser to after the user
        // signs in.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                TestSession.server.url() + "/oauth2/authorize/central/select_service?email=admin@example.com");

        // peek leaves the intent in the queue, and get then takes it for the class check.
        TestSession.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(InitializationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // On success the WebView is hidden and the stored user points at the test server. The
        // token for that user also counts as valid.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(TestSession.server.url(), APIGWTokenManager.getInstance().getLoggedInUser().getCdpPointed());
        assertTrue(APIGWTokenManager.getInstance().doesTokenValid("admin@example.com"));
    }
}

/*
 * Exercises the Settings tab of MainActivity, reached by selecting its bottom-navigation item and
 * finding the fragment tagged "Settings". Each test signs in the admin user first, so the tab
 * shows that account and stores choices on its logged-in user. Range checks go past storage. After
 * a row click the cached Realm records are gone, and a clients-count request built from
 * GlobalVariables carries the new interval and a from-to span equal to the range. Row clicks are
 * checked through the intents MainActivity is asked to start, and logout through the cleared user
 * and a usable sign-in screen.
 */
package com.valrorio.arubacentral.android.activities.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.favorites.FavoritesActivity;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.activities.favorites.manage.FavoritesViewActivity;
import com.valrorio.arubacentral.android.activities.login.LoginActivityNew;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.troubleshootIntro;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;

import io.realm.Realm;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Settings tab of the main screen: the account, the time range, the rows that open other
 * screens, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * The main screen hosting the tab; its shadow records the activities the tab's rows start.
     */
    private MainActivity main;
    /**
     * The Settings fragment's root view, looked up after the tab is shown.
     */
    private View settings;

    @Before
    public void openSettingsTab() {
        TestSession.signIn("admin@example.com");
        main = startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.settings_tab);
        // Selecting the tab commits the fragment change through the main looper; without idling,
        // findFragmentByTag would not find it yet.
        shadowOf(getMainLooper()).idle();
        settings = main.getSupportFragmentManager().findFragmentByTag("Settings").getView();
    }

    /** Starts the app as a signed-in user does, up to the main screen InitializationActivity opens. */
    static MainActivity startApp() {
        // TestSession.launch supplies the start intent; SettingsActivityTest also calls this to
        // reach the menu.
        return Robolectric.buildActivity(MainActivity.class, TestSession.launch()).setup().get();
    }

    @Test
    public void showsTheSignedInAccount() {
        assertEquals("admin@example.com", ((TextView) settings.findViewById(R.id.mailIdEditText)).getText().toString());
        assertEquals("2.3.1", ((TextView) settings.findViewById(R.id.versionTextView)).getText().toString());
    }

    @Test
    public void chosenRangeIsStoredAndTheNextUsageRequestAsksForIt() {
        ClientsCountModel cached = new ClientsCountModel();
        cached.setKey("CNF7J0A001");
        cached.setModule("ACCESSPOINT");
        cached.setUpdatedAt(GlobalVariables.getInstance().getCurrentTimeStamp());
        Realm.getDefaultInstance().copyToRealmOrUpdate(cached);

        ListView list = settings.findViewById(R.id.showDataListview);
        // Row 1 must store 86400 and, below, make requests use the matching interval and span.
        list.performItemClick(list.getChildAt(1), 1, 0);

        assertEquals(86400, APIGWTokenManager.getInstance().getLoggedInUser().getSelectedTimeRange());
        // The click also deletes cached clients-count records, so views fetch again for the new
        // range.
        assertEquals(0, Realm.getDefaultInstance().where(ClientsCountModel.class).findAll().size());
        // Built as AccessPointUsageFragment builds it, interval before the time stamps.
        GlobalVariables g = GlobalVariables.getInstance();
        // The call is only built, never sent; request().url() shows the query Retrofit would use.
        HttpUrl url = NetworkClient.getInstance().networkOperations.getAccessPointClientsCount("CNF7J0A001",
                g.accessToken, g.interval, g.fromTimeStamp(), g.toTimeStamp()).request().url();
        assertEquals("1hour", url.queryParameter("interval"));
        // With range 86400, to_timestamp minus from_timestamp must equal 86400 and interval must
        // read "1hour".
        assertEquals(86400, Long.parseLong(url.queryParameter("to_timestamp")) - Long.parseLong(url.queryParameter("from_timestamp")));
    }

    /** The tab's own cache drop runs on a radio tap too, gateway uplinks included. */
    @Test
    public void radioTapStoresTheRangeAndDropsTheCachedUplinks() {
        GatewayUplinksModel cached = new GatewayUplinksModel();
        cached.setSerial("GW0A00C001");
        cached.setUpdatedAt(GlobalVariables.getInstance().getCurrentTimeStamp());
        Realm.getDefaultInstance().copyToRealmOrUpdate(cached);

        ListView list = settings.findViewById(R.id.showDataListview);
        // Clicking the radio inside row 2 rather than the row must run the same store and cache
        // drop.
        list.getChildAt(2).findViewById(R.id.time_range_radio_button).performClick();

        assertEquals(604800, APIGWTokenManager.getInstance().getLoggedInUser().getSelectedTimeRange());
        // The drop covers gateway uplink records as well as client counts.
        assertEquals(0, Realm.getDefaultInstance().where(GatewayUplinksModel.class).findAll().size());
    }

    @Test
    public void rowsOpenTheirScreens() {
        ShadowActivity shadow = shadowOf(main);
        settings.findViewById(R.id.termsOfService).performClick();
        assertEquals(TermsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.whatsNewCard).performClick();
        assertEquals(troubleshootIntro.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.privacyPolicy).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy row opens a web address with ACTION_VIEW instead of an activity of the app.
        assertEquals(Uri.parse("https://www.vendor.example/privacy/privacy-statement.html"), privacy.getData());

        int[] rows = {R.id.settingsSitesTextView, R.id.settingsGroupsTextView, R.id.settingsLabelsTextView};
        // Paired by index with rows: each favorites row must pass its type as the "Type" extra.
        String[] types = {"SITE", "GROUP", "LABEL"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(FavoritesActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("Type"));
        }
        settings.findViewById(R.id.settingsFavoritesTextView).performClick();
        assertEquals(FavoritesViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // No click started any activity beyond the ones consumed above.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void logoutLeavesNoUserAndShowsSignIn() {
        settings.findViewById(R.id.logoutCard).performClick();
        shadowOf(getMainLooper()).idle();

        assertNull(APIGWTokenManager.getInstance().getLoggedInUser());
        // Logout must also clear the customer kept in GlobalVariables.
        assertNull(GlobalVariables.getInstance().loggedInCustomer);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
        // The sign-in screen started by logout must build and show its username field.
        assertEquals(View.VISIBLE, login.findViewById(R.id.usernameEditText).getVisibility());
    }
}

/*
 * Checks SettingsActivity for a signed-in admin user. It covers opening from MainActivity's menu
 * with its transition animations and the region label for every configured cluster host. It also
 * covers the time-range list, which stores its choice on the logged-in user and deletes cached
 * Realm chart records, and the rows that start other activities, ending with logout. Region
 * mapping is compared between SettingsFragment and SettingsActivity for every host, so both
 * screens must map hosts the same way.
 */
package com.valrorio.arubacentral.android.activities.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.login.LoginActivityNew;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.troubleshootIntro;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;

import io.realm.Realm;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Settings screen opened from the main menu: the account, the time range, its rows, logout;
 * and the region both Settings forms show for each cluster of the sign-in list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The range each of the five list rows stores, in row order; the values are those
     * getSelectedTimeRange must return after a click.
     */
    private static final long[] RANGES = {10800, 86400, 604800, 2592000, 7776000};

    @Before
    public void signIn() {
        // Every test starts with the same account, which the screen shows and the chosen range is
        // stored on.
        TestSession.signIn("admin@example.com");
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static RadioButton radio(SettingsActivity settings, int row) {
        ListView list = settings.findViewById(R.id.showDataListview);
        // getChildAt only reaches laid-out rows, which setup() in open() provides for the first
        // rows.
        return list.getChildAt(row).findViewById(R.id.time_range_radio_button);
    }

    @Test
    public void menuItemOpensSettingsWithTheAccountAndItsAnimations() {
        // Reuses SettingsFragmentTest's start of MainActivity, so the menu is that of the
        // signed-in main screen.
        ShadowActivity main = shadowOf(SettingsFragmentTest.startApp());
        main.clickMenuItem(R.id.settings);
        Intent intent = main.getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Opening uses slide_up in and zoom_out out; back is expected to reverse them with zoom_in
        // and slide_down.
        assertEquals(R.anim.slide_up, main.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.zoom_out, main.getPendingTransitionExitAnimationResourceId());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("admin@example.com", text(settings, R.id.mailIdEditText));
        assertEquals("2.3.1", text(settings, R.id.versionTextView));
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.zoom_in, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_down, shadowOf(settings).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void everyListedClusterShowsItsRegion() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String[] names = resources.getStringArray(R.array.cluster_name_list);
        String[] hosts = resources.getStringArray(R.array.cluster_url_list);
        for (int i = 0; i < hosts.length; i++) {
            // The expected region is the cluster's name upper-cased with Locale.ROOT, so the
            // result does not depend on the device locale. names must have an entry for each host,
            // in the same order.
            String region = names[i].toUpperCase(Locale.ROOT);
            // The host is the assertion message, so a failure names the host that mapped wrongly.
            assertEquals(hosts[i], region, new SettingsFragment().getRegion(hosts[i]));
            assertEquals(hosts[i], region, new SettingsActivity().getRegion(hosts[i]));
        }
        // Makes the third host current; the opened screen's region label must show that cluster's
        // upper-cased name.
        GlobalVariables.getInstance().setCdp(hosts[2]);
        assertEquals(names[2].toUpperCase(Locale.ROOT), text(open(), R.id.regionSettingsEditText));
    }

    @Test
    public void eachRowStoresItsRangeAndReopensWithItChecked() {
        SettingsActivity settings = open();
        assertTrue(radio(settings, 0).isChecked());
        ListView list = settings.findViewById(R.id.showDataListview);
        for (int i = 0; i < RANGES.length; i++) {
            // After each click, a new adapter must check the same row. That shows the checked
            // state comes from the stored range and not from the old adapter.
            list.performItemClick(list.getChildAt(i), i, 0);
            assertEquals(RANGES[i], APIGWTokenManager.getInstance().getLoggedInUser().getSelectedTimeRange());
            TimeRangeListAdapter reopened = new TimeRangeListAdapter(settings, settings, new String[5], new String[5]);
            RadioButton checked = reopened.getView(i, null, list).findViewById(R.id.time_range_radio_button);
            assertTrue(checked.isChecked());
        }
    }

    @Test
    public void radioTapAlsoClearsTheCachedCharts() {
        // A current clients-count record that the radio tap must delete.
        ClientsCountModel cached = new ClientsCountModel();
        cached.setKey("CNF7J0A001");
        cached.setUpdatedAt(GlobalVariables.getInstance().getCurrentTimeStamp());
        Realm.getDefaultInstance().copyToRealmOrUpdate(cached);
        SettingsActivity settings = open();

        // Tapping the radio itself, not the row, must also store row 2's range 604800 and clear
        // the cache.
        radio(settings, 2).performClick();

        assertEquals(604800, APIGWTokenManager.getInstance().getLoggedInUser().getSelectedTimeRange());
        assertEquals(0, Realm.getDefaultInstance().where(ClientsCountModel.class).findAll().size());
        // Only one radio stays checked: row 2 now, row 0 no longer.
        assertTrue(radio(settings, 2).isChecked());
        assertFalse(radio(settings, 0).isChecked());
    }

    @Test
    public void rowsOpenTermsAndWhatsNewAndLogoutOpensSignIn() {
        SettingsActivity settings = open();
        ShadowActivity shadow = shadowOf(settings);
        settings.findViewById(R.id.termsOfService).performClick();
        Intent terms = shadow.getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // Building each started activity checks that it sets up from the intent the row sent.
        Robolectric.buildActivity(TermsActivity.class, terms).setup();
        settings.findViewById(R.id.whatsNewCard).performClick();
        Intent whatsNew = shadow.getNextStartedActivity();
        assertEquals(troubleshootIntro.class.getName(), whatsNew.getComponent().getClassName());
        Robolectric.buildActivity(troubleshootIntro.class, whatsNew).setup();

        settings.findViewById(R.id.logoutCard).performClick();
        // Logout posts its work to the main looper; idling lets it clear the user and start
        // LoginActivityNew.
        shadowOf(getMainLooper()).idle();
        assertNull(APIGWTokenManager.getInstance().getLoggedInUser());
        assertEquals(LoginActivityNew.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

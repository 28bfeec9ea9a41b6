/*
 * Robolectric tests of SearchFragment, the Alerts tab. The fragment runs either inside
 * MainActivity, reached through the bottom navigation, or alone in a plain FragmentActivity via
 * hostSearch. alerts() finds the list inside alertsFrameLayout and returns null until that frame
 * exists, so waits check for null first. A filter chosen in the picker or set through
 * applyAlertsFilter takes effect when the fragment resumes; the tests force that with
 * pause().resume(). The severity menu narrows the loaded list, and the failure tests expect the
 * spinner to end with the empty view shown.
 */
package com.valrorio.arubacentral.android.activities.globalAlerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.alerts.AlertsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Alerts tab: alerts for all sites, or for the site, device or group chosen in its picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void showsAlertsForAllSitesThenForTheChosenSite() {
        // TestSession.launch() supplies the start intent for MainActivity.
        ActivityController<MainActivity> main = startApp();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.alerts_tab);
        // The alerts frame appears only after the tab switch, hence the null check. All sites
        // yield 11 alerts.
        TestSession.idleUntil(() -> alerts(main) != null && alerts(main).getCount() == 11);
        assertEquals("All Sites", text(main, R.id.alertNameTextView));

        main.get().findViewById(R.id.alertsFavoriteImageView).performClick();
        // Robolectric does not start activities itself, so the intent fired by the favourite icon
        // is taken and used to build the picker.
        AlertsFilterActivity picker =
                Robolectric.buildActivity(AlertsFilterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSession.idleUntil(() -> list(picker, 1).getCount() == 3);
        // Row 0 of the site tab picks a site, and back closes the picker without clearing the
        // choice.
        list(picker, 1).performItemClick(null, 0, 0);
        picker.onBackPressed();
        // The fragment rereads the choice on resume. Without this cycle the list would stay at the
        // 11 all-sites alerts.
        main.pause().resume();

        TestSession.idleUntil(() -> alerts(main).getCount() == 6);
        assertEquals("Sunnyvale HQ", text(main, R.id.alertNameTextView));
        assertEquals("Showing alerts for site", text(main, R.id.alertHeadingTextView));
        TextView row = alerts(main).getAdapter().getView(0, null, alerts(main)).findViewById(R.id.timestampTextView);
        // The timestamp line begins with the severity and " | ". substring(0, 8) is exactly "Minor
        // | ", which is five letters plus three separator characters.
        assertEquals("Minor | ", row.getText().toString().substring(0, 8));
    }

    @Test
    public void aChosenDeviceOrGroupNarrowsTheAlertsToIt() {
        // The choice is set before the fragment is created, so its first load already asks for one
        // device's alerts, and exactly 1 comes back.
        AlertsFilterActivity.applyAlertsFilter("GW0A00C001", "HQ-GW-1", "DEVICE");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its views exist as soon as this call
        // returns.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SearchFragment()).commitNow();
        TestSession.idleUntil(() -> alerts(host).getCount() == 1);
        assertEquals("HQ-GW-1", text(host, R.id.alertNameTextView));
        assertEquals("Showing alerts for device", text(host, R.id.alertHeadingTextView));

        AlertsFilterActivity.applyAlertsFilter("Branch-Offices", null, "GROUP");
        // Switching to a group takes effect only on the next resume, after which the group's 3
        // alerts replace the device's one.
        host.pause().resume();
        TestSession.idleUntil(() -> alerts(host).getCount() == 3);
        assertEquals("Branch-Offices", text(host, R.id.alertNameTextView));
    }

    @Test
    public void aSeverityPickedFromTheMenuListsOnlyThoseAlerts() {
        ActivityController<FragmentActivity> host = hostSearch();
        TestSession.idleUntil(() -> alerts(host).getCount() == 11);

        shadowOf(host.get()).clickMenuItem(R.id.alertsCritical);
        // No wait comes before this assertion, so the severity filter works on the 11 rows that
        // have already loaded; 3 of them are critical.
        assertEquals(3, alerts(host).getCount());
        for (int i = 0; i < 3; i++) {
            TextView row = alerts(host).getAdapter().getView(i, null, alerts(host)).findViewById(R.id.timestampTextView);
            assertTrue(row.getText().toString().startsWith("Critical | "));
        }
        // Choosing all severities brings back the full 11.
        shadowOf(host.get()).clickMenuItem(R.id.alertsAll);
        assertEquals(11, alerts(host).getCount());
    }

    @Test
    public void anAlertsRequestThatFailsEndsTheSpinner() throws Exception {
        // First the server refuses the calls, then the network is stopped; both paths must end the
        // spinner.
        TestSession.server.expireTokens();
        spinnerEnds(hostSearch());
        TestSession.stopNetwork();
        spinnerEnds(hostSearch());
    }

    @Test
    public void alertsLeftBeforeTheirRequestFailsDoNotCrash() throws Exception {
        TestSession.stopNetwork();
        // The fragment is built with a null key and the "All Sites" label, then left before its
        // request fails; the test passes if nothing is thrown.
        TestSession.openAndLeave(AlertsFragment.newInstance(null, "All Sites"));
    }

    private static void spinnerEnds(ActivityController<FragmentActivity> host) {
        // The frame has to exist before the progress view can be checked. Only once the progress
        // view is GONE must the empty view be visible.
        TestSession.idleUntil(() -> alerts(host) != null
                && host.get().findViewById(R.id.progressListView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.emptyView).getVisibility());
    }

    private static ActivityController<FragmentActivity> hostSearch() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SearchFragment()).commitNow();
        return host;
    }

    private ActivityController<MainActivity> startApp() {
        return Robolectric.buildActivity(MainActivity.class, TestSession.launch()).setup();
    }

    private static ListView alerts(ActivityController<? extends FragmentActivity> main) {
        View frame = main.get().findViewById(R.id.alertsFrameLayout);
        // Returns null until the alerts frame has been inflated, which the waits rely on.
        return frame == null ? null : frame.findViewById(R.id.listView);
    }

    private static ListView list(AlertsFilterActivity picker, int tab) {
        return picker.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.group_list_view);
    }

    private static String text(ActivityController<? extends FragmentActivity> main, int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }
}

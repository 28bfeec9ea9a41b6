/*
 * Exercises SwitchDetailsBaseActivity for switches read from Realm and chosen by setting
 * GlobalVariables.selectedSwitchModel before the activity is built. Its pager fragments are
 * reached by index from the fragment manager: 0 Details, 1 Usage, 2 Ports. Their lists fill
 * asynchronously, so tests wait with TestSession.idleUntil before reading rows through
 * DevicesApp.rows. Other tests show SwitchPortsFragment alone to check three things: it uses the
 * serial it was made with, it fetches again when ports are outdated, and it ends its spinner on
 * refused or failed calls. The Usage tab's spinner is checked the same way.
 */
package com.valrorio.arubacentral.android.activities.switches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.alerts.AlertsActivity;
import com.valrorio.arubacentral.android.activities.devices.DevicesApp;
import com.valrorio.arubacentral.android.activities.switches.portDetails.SwitchPortDetailsActivity;
import com.valrorio.arubacentral.android.activities.switches.ports.SwitchPortsFragment;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel;

import io.realm.Realm;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A switch's Details, Usage and Ports tabs, opened for the switch a list row selects.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchDetailsBaseActivityTest {

    private SwitchDetailsBaseActivity activity;

    @Before
    public void startApp() {
        TestSession.signIn("admin@example.com");
        TestSession.launch();
    }

    private void open(String serial) {
        // The activity reads the switch from this global, so it must be set before buildActivity;
        // findFirst gives null for a serial not in Realm.
        GlobalVariables.getInstance().selectedSwitchModel = Realm.getDefaultInstance().where(SwitchModel.class)
                .equalTo("serialNumber", serial).findFirst();
        activity = Robolectric.buildActivity(SwitchDetailsBaseActivity.class).setup().get();
    }

    private ListView list(int tab) {
        // Fragments are indexed in the order they were added, which the tests take as the tab
        // order.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listView);
    }

    @Test
    public void detailsAndUsageTabsShowTheSwitchAndAlertsOpenForIt() {
        open("SG9ZK0B001");
        assertEquals("HQ-Core-SW", activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(Arrays.asList("Details", "Usage", "Ports"), Arrays.asList(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        TestSession.idleUntil(() -> list(0).getAdapter().getCount() > 0);
        List<String> rows = DevicesApp.rows(list(0));
        // Rows read as "label|value"; row 4 is the site and rows 8 to 10 the power, fan and
        // temperature readings.
        assertEquals("Site|Sunnyvale HQ", rows.get(4));
        assertEquals(Arrays.asList("PoE Consumption|86.5 W", "Fan Speed|3200 RPM", "Temperature|41 °C"), rows.subList(8, 11));

        SwitchUsageFragment usage = (SwitchUsageFragment) activity.getSupportFragmentManager().getFragments().get(1);
        ViewGroup band = usage.rootView.findViewById(R.id.SwitchBand);
        TestSession.idleUntil(() -> band.getChildCount() > 0);
        // The band chart's first data set must hold 36 points.
        assertEquals(36, ((LineChart) band.getChildAt(0)).getData().getDataSets().get(0).getEntryCount());
        BandwidthUsageModel totals = Realm.getDefaultInstance().where(BandwidthUsageModel.class).equalTo("key", "SG9ZK0B001").findFirst();
        // The inbound text must equal the stored total received bytes after
        // AppRFChart.dataFormatConversion, so the check follows that formatter.
        assertEquals(AppRFChart.dataFormatConversion(totals.getTotalRxBytes()), ((TextView) usage.rootView.findViewById(R.id.inBoundSwitches)).getText());

        // The menu is built by hand and the item selection called directly, rather than going
        // through the action bar.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.alertsMenu));
        Intent alerts = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), alerts.getComponent().getClassName());
        // The alerts screen receives the switch serial under "SerialNumber".
        assertEquals("SG9ZK0B001", alerts.getStringExtra("SerialNumber"));
    }

    @Test
    public void portsTabGroupsActiveAndInactivePortsAndAPortOpensItsDetails() {
        open("SG9ZK0B002");
        TestSession.idleUntil(() -> list(2).getAdapter().getCount() > 0);
        List<String> rows = DevicesApp.rows(list(2));
        // Three rows: the group label starts only the first row of each group, so port 25 follows
        // Active without one.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Active|1|Up|"));
        assertTrue(rows.get(1), rows.get(1).startsWith("25|Up|"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Inactive|2|Down|"));

        // Position 1 is port 25; no row view is passed.
        list(2).performItemClick(null, 1, 1);
        Intent port = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwitchPortDetailsActivity.class.getName(), port.getComponent().getClassName());
        SwitchPortDetailsActivity details = Robolectric.buildActivity(SwitchPortDetailsActivity.class, port).setup().get();
        assertEquals(Arrays.asList("Port|25", "Operation State|Up", "PoE|Not supported", "Type|XGE", "Mode|trunk",
                "Tx Usage|300000000", "Rx Usage|250000000", "Trusted|true"), DevicesApp.rows(details.findViewById(R.id.listView)));
    }

    @Test
    public void portsAreStoredForTheSwitchOfTheirPage() {
        // The switch chosen last is another one than the switch this page was made for.
        GlobalVariables.getInstance().selectedSwitchModel = Realm.getDefaultInstance().where(SwitchModel.class)
                .equalTo("serialNumber", "SG9ZK0B001").findFirst();
        // Made for SG9ZK0B002 while the global points at SG9ZK0B001, yet it must list that page's
        // three ports.
        ListView ports = TestSession.show(SwitchPortsFragment.newInstance("SG9ZK0B002")).getView().findViewById(R.id.listView);
        TestSession.idleUntil(() -> ports.getAdapter().getCount() == 3);
    }

    @Test
    public void aPortsViewMadeAgainFetchesOutdatedPorts() {
        open("SG9ZK0B002");
        TestSession.idleUntil(() -> list(2).getAdapter().getCount() == 3);
        SwitchPortListModel cached = Realm.getDefaultInstance().where(SwitchPortListModel.class).equalTo("key", "SG9ZK0B002").findFirst();
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        // Backdating by a full refresh interval makes the stored ports count as outdated.
        long stale = globalVariables.getCurrentTimeStamp() - globalVariables.dataRefreshInterval;
        // Managed Realm objects can only change inside a transaction.
        Realm.getDefaultInstance().executeTransaction(realm -> cached.setUpdatedAt(stale));

        // Rebuilding the views must fetch the outdated ports again and still end with three rows.
        activity.refresh();
        TestSession.idleUntil(() -> list(2).getAdapter().getCount() == 3);
    }

    @Test
    public void aRefusedOrFailedCallEndsThePortsSpinnerAndLeavingBeforeItFailsIsHarmless() throws Exception {
        // With tokens refused, the empty view must show once loading ends.
        TestSession.server.expireTokens();
        assertEquals(View.VISIBLE, DevicesApp.emptyViewOnceLoaded(TestSession.show(SwitchPortsFragment.newInstance("SG9ZK0B002"))).getVisibility());

        // Each fragment is built after the network stops, so its call fails; the empty view must
        // still show.
        TestSession.stopNetwork();
        assertEquals(View.VISIBLE, DevicesApp.emptyViewOnceLoaded(TestSession.show(SwitchPortsFragment.newInstance("SG9ZK0B002"))).getVisibility());
        // The fragment is left before its failing call returns; the test passes if nothing throws
        // afterwards.
        TestSession.leave(TestSession.show(SwitchPortsFragment.newInstance("SG9ZK0B002")));
    }

    /** Opens the switch and waits, as its spinner polls, until the Usage tab has lifted it. */
    private void usageSpinnerLifts(String serial) {
        open(serial);
        View spinner = ((SwitchUsageFragment) activity.getSupportFragmentManager().getFragments().get(1)).rootView.findViewById(R.id.spinner);
        TestSession.idleUntil(() -> {
            // Each poll advances the main looper clock by 500 ms, so the spinner's delayed checks
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return spinner.getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void aRefusedOrFailedUsageCallOrAFailedTokenRefreshLiftsTheUsageSpinner() throws Exception {
        TestSession.server.expireTokens();
        // The conditions pile up: tokens expired first, then the network stopped on top.
        usageSpinnerLifts("SG9ZK0B001");
        TestSession.stopNetwork();
        usageSpinnerLifts("SG9ZK0B001");
        APIGWTokenModel token = APIGWTokenManager.getInstance().getAPIGWToken("admin@example.com");
        // An updated time of 0 makes the stored token look outdated, so a token refresh is tried
        // and fails with the network down.
        Realm.getDefaultInstance().executeTransaction(realm -> token.setUpdatedAt(0));
        usageSpinnerLifts("SG9ZK0B001");
    }
}

/*
 * Drives the access point details screen under Robolectric after TestSession signs in and
 * launches. Each test first picks an access point by serial number from the Realm cache into
 * GlobalVariables and then builds the activity, so open must run before any use of activity. The
 * Details test reads the first page's list and follows the alerts menu item to the intent it
 * starts. The Usage test waits for both chart frames and compares their totals with the cached
 * BandwidthUsageModel row. The last tests cover a failed load ending the spinner, and the chart
 * plotters giving back the Realm instances they open.
 */
package com.valrorio.arubacentral.android.activities.accessPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.alerts.AlertsActivity;
import com.valrorio.arubacentral.android.activities.devices.DevicesApp;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.charts.BandwidthUsageChart;
import com.valrorio.arubacentral.android.charts.ClientsCountChart;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An access point's Details and Usage tabs, opened for the access point a list row selects.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessPointDetailsBaseActivityTest {

    /**
     * Set anew by open in each test; it is null until then.
     */
    private AccessPointDetailsBaseActivity activity;

    @Before
    public void startApp() {
        TestSession.signIn("admin@example.com");
        TestSession.launch();
    }

    private void open(String serial) {
        // The selection is written to the shared GlobalVariables singleton before setup() runs the
        // activity's lifecycle, so it is already in place when the screen is created; findFirst
        // gives null when no cached row has that serial.
        GlobalVariables.getInstance().selectedAccessPointModel = Realm.getDefaultInstance().where(AccessPointModel.class)
                .equalTo("serialNumber", serial).findFirst();
        // setup() takes the activity through create, start, resume and visible, so the action bar
        // title and the pager exist when the assertions read them.
        activity = Robolectric.buildActivity(AccessPointDetailsBaseActivity.class).setup().get();
    }

    @Test
    public void detailsTabShowsTheAccessPointAndAlertsOpenForIt() {
        open("CNF7J0A001");
        assertEquals("HQ-Floor1-AP1", activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("Details", pager.getAdapter().getPageTitle(0));
        assertEquals("Usage", pager.getAdapter().getPageTitle(1));
        // Fragment 0 is taken as the Details page, and its list fills after a load, hence the wait
        // on the adapter count.
        ListView details = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        TestSession.idleUntil(() -> details.getAdapter().getCount() > 0);
        // Rows come back as label|value strings; index 3 is the group and the last row the uptime,
        // so adding or reordering detail rows moves these checks.
        List<String> rows = DevicesApp.rows(details);
        assertEquals("Name|HQ-Floor1-AP1", rows.get(0));
        assertEquals("Group|HQ-Campus", rows.get(3));
        assertEquals("Uptime|10d 0h 0m", rows.get(rows.size() - 1));

        // A MenuBuilder is a concrete Menu the activity can inflate into without a real toolbar;
        // Robolectric records the activity the item starts instead of launching it.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.alertsMenu));
        Intent alerts = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), alerts.getComponent().getClassName());
        // SerialNumber and Name are the same extra keys AlertsActivityTest passes when it opens
        // AlertsActivity directly.
        assertEquals("CNF7J0A001", alerts.getStringExtra("SerialNumber"));
        assertEquals("HQ-Floor1-AP1", alerts.getStringExtra("Name"));
    }

    @Test
    public void usageTabChartsClientsAndBandwidthWithTotals() {
        open("CNF7J0A002");
        // Fragment 1 is the Usage page; the cast throws a ClassCastException if the pages are
        // attached in another order.
        AccessPointUsageFragment usage = (AccessPointUsageFragment) activity.getSupportFragmentManager().getFragments().get(1);
        ViewGroup clientFrame = usage.rootView.findViewById(R.id.clientChart);
        ViewGroup bandwidthFrame = usage.rootView.findViewById(R.id.chart);
        // The first child of each frame is taken as its drawn chart, so a child count above zero
        // in both frames marks both plots done.
        TestSession.idleUntil(() -> clientFrame.getChildCount() > 0 && bandwidthFrame.getChildCount() > 0);

        ILineDataSet clients = ((LineChart) clientFrame.getChildAt(0)).getData().getDataSets().get(0);
        // 36 points is the length of series the test expects for this access point.
        assertEquals(36, clients.getEntryCount());
        List<ILineDataSet> bandwidth = ((LineChart) bandwidthFrame.getChildAt(0)).getData().getDataSets();
        // Data set 0 is the inbound line and 1 the outbound one, whose point count is checked.
        assertEquals("Inbound", bandwidth.get(0).getLabel());
        assertEquals(36, bandwidth.get(1).getEntryCount());
        BandwidthUsageModel totals = Realm.getDefaultInstance().where(BandwidthUsageModel.class).equalTo("key", "CNF7J0A002").findFirst();
        // Both sides go through AppRFChart.dataFormatConversion, so the shown text must equal the
        // formatted cached byte totals, e.g. getTotalRxBytes for inbound.
        assertEquals(AppRFChart.dataFormatConversion(totals.getTotalRxBytes()), ((TextView) usage.rootView.findViewById(R.id.inBoundAccessPoints)).getText());
        assertEquals(AppRFChart.dataFormatConversion(totals.getTotalTxBytes()), ((TextView) usage.rootView.findViewById(R.id.outBoundAccessPoints)).getText());
        // The clock is advanced one second so that any delayed hide of the spinner has run before
        // its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, usage.rootView.findViewById(R.id.spinner).getVisibility());
    }

    @Test
    public void unreachableServerOrFailedTokenRefreshEndsTheUsageSpinnerWithAnError() throws Exception {
        TestSession.failedLoadOrTokenRefreshEndsTheSpinner(() -> {
            // The lambda opens the screen and hands back the Usage page's spinner for TestSession
            // to watch.
            open("CNF7J0A003");
            return activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.spinner);
        });
    }

    @Test
    public void chartsCloseTheRealmTheyOpen() throws Exception {
        open("CNF7J0A002");
        // Bare chart and legend views built on the activity's context are only plot targets and
        // are never attached to the screen.
        LineChart line = new LineChart(activity);
        PieChart pie = new PieChart(activity);
        LinearLayout legend = new LinearLayout(activity);
        Object[] instances = new Object[2];
        // On a thread of its own, whose Realm instance the test alone opens: its close is then the
        // last, unless a chart kept one open.
        Thread thread = new Thread(() -> {
            // Realm keeps one instance per thread and counts its opens; this is the first open on
            // the new thread.
            Realm realm = Realm.getDefaultInstance();
            new ClientsCountChart().plotClientCountChart("ACCESSPOINT", "CNF7J0A002", line);
            new BandwidthUsageChart().plotBandwidthUsageChart("ACCESSPOINT", "CNF7J0A002", line);
            new AppRFChart().plotAppRFChart("ACCESSPOINT", "CNF7J0A002", "applications", pie, legend);
            // This close brings the thread's count to zero only if every plot call closed each
            // instance it opened.
            realm.close();
            instances[0] = realm;
            // After a full close a new getDefaultInstance yields a new object; if a chart kept one
            // open, the cached instance comes back instead.
            instances[1] = Realm.getDefaultInstance();
        });
        thread.start();
        thread.join();
        // The same object on both sides means a chart left its Realm open.
        assertNotSame(instances[0], instances[1]);
    }
}

/*
 * Robolectric tests of GatewayDetailsBaseActivity and of its Uplinks and Tunnels fragments, each
 * run after a test sign-in. open builds the activity from an Intent carrying a gateway name and
 * serial. list(tab) reaches a tab's ListView through the support fragment manager, and chart pulls
 * the throughput LineChart out of one uplink row. Rows load asynchronously, so every read of list
 * contents is gated on TestSession.idleUntil. DevicesApp.rows then flattens each row into a
 * "|"-joined string. The failure tests host each fragment alone through TestSession.show, so they
 * need no activity.
 */
package com.valrorio.arubacentral.android.activities.gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.alerts.AlertsActivity;
import com.valrorio.arubacentral.android.activities.devices.DevicesApp;
import com.valrorio.arubacentral.android.activities.gateway.tunnels.TunnelsFragment;
import com.valrorio.arubacentral.android.activities.gateway.uplinks.UplinksFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A gateway's Details, Uplinks and Tunnels tabs, opened with the extras a gateway list row puts.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayDetailsBaseActivityTest {

    /**
     * Set only by open, so each test must call open before it uses list or chart.
     */
    private GatewayDetailsBaseActivity activity;

    /**
     * Runs before each test, so every request the activity makes carries a signed-in session.
     */
    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    private void open(String name, String serial) {
        // The activity reads these two extras: the title check reads back "Name", and the alerts
        // intent must carry "SerialNumber" on.
        Intent intent = new Intent().putExtra("Name", name).putExtra("SerialNumber", serial);
        activity = Robolectric.buildActivity(GatewayDetailsBaseActivity.class, intent).setup().get();
    }

    private ListView list(int tab) {
        // This relies on getFragments returning the pager's fragments in tab order (0 Details, 1
        // Uplinks, 2 Tunnels). getView is non-null here only because setup() has already driven
        // the fragments through view creation.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listView);
    }

    @Test
    public void detailsTabShowsTheGatewayAndAlertsOpenForIt() {
        open("Austin-GW", "GW0A00C002");
        assertEquals("Austin-GW", activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.findViewById(R.id.listViewPager);
        assertEquals(Arrays.asList("Details", "Uplinks", "Tunnels"), Arrays.asList(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        // The details list fills after the activity opens, so reading rows before any exist would
        // compare against an empty list.
        TestSession.idleUntil(() -> list(0).getAdapter().getCount() > 0);
        List<String> rows = DevicesApp.rows(list(0));
        assertEquals(Arrays.asList("Name|Austin-GW", "Serial Number|GW0A00C002"), rows.subList(0, 2));
        // Each row is "label|value". subList(8, 10) takes indices 8 and 9, the uplink count and
        // the uptime, and skips the rows in between.
        assertEquals(Arrays.asList("Uplinks|2", "Uptime|6d 22h 40m"), rows.subList(8, 10));

        // A bare MenuBuilder takes the inflated options menu, so the alerts item can be looked up
        // and handed straight to onOptionsItemSelected without a toolbar.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.alertsMenu));
        // getNextStartedActivity returns the intent that the menu selection launched. Its target
        // and extra show that alerts are opened for this gateway's serial.
        Intent alerts = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), alerts.getComponent().getClassName());
        assertEquals("GW0A00C002", alerts.getStringExtra("SerialNumber"));
    }

    private LineChart chart(ListView list, int row) {
        // Passing a null convertView makes the adapter build and bind a fresh row view rather than
        // reuse one.
        View view = list.getAdapter().getView(row, null, list);
        // The chart is the first child of the gatewayThroughputChart container, hence the cast
        // through ViewGroup.
        return (LineChart) ((ViewGroup) view.findViewById(R.id.gatewayThroughputChart)).getChildAt(0);
    }

    @Test
    public void uplinksChartTheirThroughputAndTunnelsShowTheirState() {
        open("HQ-GW-1", "GW0A00C001");
        // Both uplink rows must exist and both charts must have entries in their first data set,
        // because the charts fill after the list itself does.
        TestSession.idleUntil(() -> list(1).getAdapter().getCount() == 2
                && chart(list(1), 0).getData().getDataSets().get(0).getEntryCount() > 0
                && chart(list(1), 1).getData().getDataSets().get(0).getEntryCount() > 0);
        List<String> uplinks = DevicesApp.rows(list(1));
        // Only the text up to the first "%" is compared; indexOf("%") + 1 keeps "0.2%" and drops
        // whatever follows it in the row.
        assertEquals("INET-1|Up|GE 1|12.5 ms|0.2%", uplinks.get(0).substring(0, uplinks.get(0).indexOf("%") + 1));
        // The second uplink's chart carries a second data set, and that set must hold 36 entries.
        assertEquals(36, chart(list(1), 1).getData().getDataSets().get(1).getEntryCount());

        TestSession.idleUntil(() -> list(2).getAdapter().getCount() == 2);
        // Columns are name, state, two endpoint addresses, uplink and interface; a tunnel without
        // an interface shows "-".
        assertEquals(Arrays.asList("ipsec-hq-vpnc1|Up|203.0.113.1|203.0.113.50|INET-1|GE 0/0/1",
                "ipsec-hq-vpnc2|Down|192.0.2.1|192.0.2.51|MPLS-1|-"), DevicesApp.rows(list(2)));
    }

    @Test
    public void aRefusedOrFailedCallEndsTheUplinksAndTunnelsSpinners() throws Exception {
        // Once tokens are expired, the server refuses the calls. Each fragment must still take its
        // spinner down and show its empty view.
        TestSession.server.expireTokens();
        assertEquals(View.VISIBLE, DevicesApp.emptyViewOnceLoaded(TestSession.show(UplinksFragment.newInstance("GW0A00C001"))).getVisibility());
        assertEquals(View.VISIBLE, DevicesApp.emptyViewOnceLoaded(TestSession.show(TunnelsFragment.newInstance("GW0A00C001"))).getVisibility());

        // The same check is repeated with the network stopped, so the call fails outright instead
        // of being refused.
        TestSession.stopNetwork();
        assertEquals(View.VISIBLE, DevicesApp.emptyViewOnceLoaded(TestSession.show(UplinksFragment.newInstance("GW0A00C001"))).getVisibility());
        assertEquals(View.VISIBLE, DevicesApp.emptyViewOnceLoaded(TestSession.show(TunnelsFragment.newInstance("GW0A00C001"))).getVisibility());
    }

    @Test
    public void leavingUplinksOrTunnelsBeforeTheirCallFailsIsHarmless() throws Exception {
        // The fragments are left while their calls are still pending. The test passes only if the
        // failure that arrives afterwards throws nothing.
        TestSession.stopNetwork();
        TestSession.leave(TestSession.show(UplinksFragment.newInstance("GW0A00C001")));
        TestSession.leave(TestSession.show(TunnelsFragment.newInstance("GW0A00C001")));
    }
}

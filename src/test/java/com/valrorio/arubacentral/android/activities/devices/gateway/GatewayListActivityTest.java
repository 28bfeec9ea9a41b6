/*
 * Drives GatewayListActivity under Robolectric and checks its tabs, rows, row taps, row sheets,
 * site filter, search and pull-to-refresh. Each test signs in and launches a session first; open
 * then builds the activity from an intent carrying a device type, a status and a total count. The
 * helpers titles and rows read the pager's tab titles and each tab fragment's adapter rows, so
 * assertions compare whole lists in tab order. Tests share state through the SharedVariables and
 * GlobalVariables singletons and the default Realm, and some of them write that state before the
 * activity opens.
 */
package com.valrorio.arubacentral.android.activities.devices.gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.gateway.GatewayDetailsBaseActivity;
import com.valrorio.arubacentral.android.activities.tools.ToolsActivity;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The gateway list with its Branch, VPNC and VGW tabs, opened as the Devices tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayListActivityTest {

    /**
     * Set by open, so each test calls open before any helper reads it.
     */
    private GatewayListActivity activity;

    /**
     * Runs before every test, so each activity is built inside a signed-in, launched session.
     */
    @Before
    public void startApp() {
        TestSession.signIn("admin@example.com");
        TestSession.launch();
    }

    private void open(String status) {
        // The status extra chooses whether Up or Down gateways are listed, and 6 is passed as the
        // total count.
        Intent intent = new Intent().putExtra("DeviceType", "Controllers").putExtra("DeviceStatus", status).putExtra("DeviceTotalCount", 6);
        // setup() carries the activity through create, start and resume, so its pager and tab
        // fragments exist when the helpers read them.
        activity = Robolectric.buildActivity(GatewayListActivity.class, intent).setup().get();
    }

    private List<String> titles() {
        // Titles come from the pager's adapter; for example, a Branch tab holding two rows reads
        // "Branch (2)".
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.listViewPager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    /** The rows of each tab, in tab order. */
    private List<List<String>> rows() {
        List<List<String>> tabs = new ArrayList<>();
        // Every fragment the manager holds is cast to GatewayListFragment, so any other fragment
        // here would make the cast throw.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            List<String> names = new ArrayList<>();
            // Each row is reduced to its name, so a tab compares as a plain list of strings.
            for (int i = 0; i < ((GatewayListFragment) fragment).adapter.getCount(); i++) {
                names.add(((GatewayListFragment) fragment).adapter.getItem(i).getName());
            }
            tabs.add(names);
        }
        return tabs;
    }

    @Test
    public void tabsShowTheUpGatewaysOfEachModeAndARowOpensItsDetails() {
        open("Up");
        // The title joins the section name with the status passed in the intent.
        assertEquals("Gateways - Up", activity.getSupportActionBar().getTitle());
        // The count in each title matches that tab's rows: Branch has two, and VPNC and VGW have
        // one each.
        assertEquals(Arrays.asList("Branch (2)", "VPNC (1)", "VGW (1)"), titles());
        assertEquals(Arrays.asList(Arrays.asList("HQ-GW-1", "Austin-GW"), Arrays.asList("HQ-VPNC-1"), Arrays.asList("Cloud-VGW")), rows());

        // Fragment 0 is the Branch tab, matching the first list that rows() returns.
        GatewayListFragment branch = (GatewayListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Position 1 is Austin-GW, the second Branch row, so the details intent must carry that
        // gateway's name and serial.
        branch.listView.performItemClick(null, 1, 1);
        // getNextStartedActivity hands back the intent that the click started.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GatewayDetailsBaseActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Austin-GW", details.getStringExtra("Name"));
        assertEquals("GW0A00C002", details.getStringExtra("SerialNumber"));
    }

    @Test
    public void aRowsSheetOpensTheToolsForTheGateway() {
        open("Up");
        GatewayListFragment branch = (GatewayListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Builds row 1's view straight from the adapter and clicks its more icon, which opens the
        // bottom sheet for Austin-GW.
        branch.adapter.getView(1, null, branch.listView).findViewById(R.id.moreImageView).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the group the gateway belongs to.
        assertEquals("Branch-Offices", ((TextView) sheet.findViewById(R.id.groupTextView)).getText().toString());
        sheet.findViewById(R.id.troubleshootDevice).performClick();
        Intent tools = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), tools.getComponent().getClassName());
        // The tools screen receives the type Gateways, although the list was opened with
        // Controllers.
        assertEquals("Gateways", tools.getStringExtra("DeviceType"));
        // Besides starting the tools activity, the tap leaves the serial in the GlobalVariables
        // singleton.
        assertEquals("GW0A00C002", GlobalVariables.getInstance().troubleshootSerial);
    }

    @Test
    public void siteFilterNarrowsEveryTab() {
        // The SITE filter on Sunnyvale HQ is put into SharedVariables before open, so the activity
        // already has it when it is created.
        HashMap<String, String> filter = new HashMap<>();
        filter.put("FilterType", "SITE");
        filter.put("FilterName", "Sunnyvale HQ");
        SharedVariables.getInstance().filterConfig = filter;
        open("Down");
        // The filtered rows arrive asynchronously, so the test waits until the Branch tab's
        // spinner stops before reading.
        TestSession.idleUntil(() -> !((GatewayListFragment) activity.getSupportFragmentManager().getFragments().get(0)).swipeRefresh.isRefreshing());
        // HQ-VPNC-2 is the only Down gateway at that site, so Branch and VGW show zero and empty
        // lists.
        assertEquals(Arrays.asList("Branch (0)", "VPNC (1)", "VGW (0)"), titles());
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList("HQ-VPNC-2"), Arrays.asList()), rows());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyText() {
        open("Up");
        // A menu is built by hand and passed to onCreateOptionsMenu to reach the SearchView the
        // activity puts in it.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        // With submit false, the rows filter as the text changes; "hq" matches HQ-GW-1 and
        // HQ-VPNC-1 regardless of case and leaves VGW empty.
        searchView.setQuery("hq", false);
        assertEquals(Arrays.asList(Arrays.asList("HQ-GW-1"), Arrays.asList("HQ-VPNC-1"), Arrays.asList()), rows());
        // No row matches this query, so Branch is left empty and shows its empty text.
        searchView.setQuery("zzz", false);
        GatewayListFragment branch = (GatewayListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, branch.emptyView.getVisibility());
        assertEquals("No devices to display", branch.emptyView.getText().toString());
    }

    @Test
    public void pullToRefreshShowsTheServersGateways() {
        // Austin-GW is renamed in Realm before the activity opens, so the list first shows the
        // stored name "stale".
        GatewayModel austin = Realm.getDefaultInstance().where(GatewayModel.class).equalTo("name", "Austin-GW").findFirst();
        Realm.getDefaultInstance().executeTransaction(realm -> austin.setName("stale"));
        open("Up");
        GatewayListFragment branch = (GatewayListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("HQ-GW-1", "stale"), rows().get(0));

        // setRefreshing(true) only shows the spinner, so the refresh listener is read from
        // SwipeRefreshLayout's private mListener field and called directly.
        branch.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(branch.swipeRefresh, "mListener")).onRefresh();
        // Once the spinner stops, the server's answer has replaced "stale" with Austin-GW.
        TestSession.idleUntil(() -> !branch.swipeRefresh.isRefreshing());
        assertEquals(Arrays.asList("HQ-GW-1", "Austin-GW"), rows().get(0));
    }
}

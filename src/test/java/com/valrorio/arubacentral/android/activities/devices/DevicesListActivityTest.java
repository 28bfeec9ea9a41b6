/*
 * Tests DevicesListActivity for access points and switches, opened as the Devices tab opens it
 * once TestSession.launch has filled Realm. open builds the intent from the stored StatusModel
 * totals, and rows reads device names straight from the adapter. The tests cover the load-more
 * footer, search by name, pull to refresh replacing an edited cache, and refreshing a token that
 * is past its lifetime before fetching. They also cover group-filter paging that must come to
 * rest, row clicks, the more button's device sheet, and the switch list.
 */
package com.valrorio.arubacentral.android.activities.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.accessPoint.AccessPointDetailsBaseActivity;
import com.valrorio.arubacentral.android.activities.switches.SwitchDetailsBaseActivity;
import com.valrorio.arubacentral.android.activities.tools.ToolsActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Realm;

import java.time.Duration;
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
 * The access point and switch lists as the Devices tab opens them after the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesListActivityTest {

    /**
     * Both are set by open for the test that called it.
     */
    private DevicesListActivity activity;
    private ListView listView;

    @Before
    public void startApp() {
        TestSession.signIn("admin@example.com");
        // The launch stores the counts and first pages in Realm, which open and the lists read.
        TestSession.launch();
    }

    /** Opens the list with the extras DevicesFragment puts. */
    private void open(String type, String status) {
        StatusModel counts = Realm.getDefaultInstance().where(StatusModel.class).findFirst();
        Intent intent = new Intent().putExtra("DeviceType", type).putExtra("DeviceStatus", status)
                .putExtra("DeviceTotalCount", type.equals("Switches") ? counts.getSwitchesTotal() : counts.getAccessPointTotal());
        activity = Robolectric.buildActivity(DevicesListActivity.class, intent).setup().get();
        listView = activity.findViewById(R.id.listView);
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Reading the adapter reflects any search narrowing, not only what Realm holds.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            names.add(activity.adapter.getItem(i).getName());
        }
        return names;
    }

    private void filter(String type, String name) {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("FilterType", type);
        filter.put("FilterName", name);
        // The filter must be set before open, because the list reads it when it loads.
        SharedVariables.getInstance().filterConfig = filter;
    }

    /** A pull on the list, as the swipe gesture delivers it, until the spinner stops. */
    private void pull() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        TestSession.idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void upListLoadsMoreUntilEveryAccessPointIsCached() {
        open("AccessPoints", "Up");
        assertEquals("Access Points - Up", activity.getSupportActionBar().getTitle());
        // The first page holds four of the five up access points, so a footer offers more.
        assertEquals(Arrays.asList("HQ-Floor1-AP1", "HQ-Floor1-AP2", "HQ-Lobby-AP", "Austin-AP1"), rows());
        assertEquals(1, listView.getFooterViewsCount());

        activity.footerView.performClick();
        // Clicking the footer loads the fifth, Warehouse-AP1, and the footer goes once every
        // access point is cached.
        TestSession.idleUntil(() -> rows().size() == 5);
        assertEquals("Warehouse-AP1", rows().get(4));
        assertEquals(0, listView.getFooterViewsCount());
    }

    @Test
    public void searchNarrowsByNameAndShowsTheEmptyText() {
        open("AccessPoints", "Up");
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem search = menu.findItem(R.id.search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();

        // Matching ignores case: "floor1" keeps both HQ-Floor1 access points.
        searchView.setQuery("floor1", false);
        assertEquals(Arrays.asList("HQ-Floor1-AP1", "HQ-Floor1-AP2"), rows());
        // The list lays out between keystrokes, as on a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        searchView.setQuery("zzz", false);
        assertEquals(0, rows().size());
        // With nothing left to match, the empty view shows its text.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals("No devices to display", activity.emptyView.getText().toString());
    }

    @Test
    public void pullToRefreshShowsTheServersList() {
        AccessPointModel lobby = Realm.getDefaultInstance().where(AccessPointModel.class).equalTo("name", "HQ-Lobby-AP").findFirst();
        // Renaming a cached row to "stale" shows that open reads Realm first and that a pull
        // replaces it with the server's names.
        Realm.getDefaultInstance().executeTransaction(realm -> lobby.setName("stale"));
        open("AccessPoints", "Up");
        assertTrue(rows().contains("stale"));

        pull();
        assertEquals(Arrays.asList("HQ-Floor1-AP1", "HQ-Floor1-AP2", "HQ-Lobby-AP", "Austin-AP1"), rows());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheListIsFetched() {
        open("AccessPoints", "Down");
        String expiredToken = GlobalVariables.getInstance().accessToken;
        // Expiring the server's tokens and backdating the stored token by its full expiresIn makes
        // it expired on both sides, so the pull must get a new token before fetching.
        TestSession.server.expireTokens();
        APIGWTokenModel token = APIGWTokenManager.getInstance().getAPIGWToken("admin@example.com");
        long issuedLongAgo = GlobalVariables.getInstance().getCurrentTimeStamp() - token.getExpiresIn();
        Realm.getDefaultInstance().executeTransaction(realm -> token.setUpdatedAt(issuedLongAgo));

        pull();
        assertEquals(Arrays.asList("HQ-Floor2-AP1"), rows());
        // The access token in GlobalVariables has changed after the pull.
        assertNotEquals(expiredToken, GlobalVariables.getInstance().accessToken);
    }

    /** Opens the Down list of Branch-Offices; no request keeps going once it shows Austin-AP2. */
    private void openBranchOfficesDownUntilSettled() throws InterruptedException {
        filter("GROUP", "Branch-Offices");
        open("AccessPoints", "Down");
        TestSession.idleUntil(() -> rows().equals(Arrays.asList("Austin-AP2")));
        // After one more second of idling, a half-second sleep without idling follows; if any page
        // request were still going, work would be queued and the looper would not be idle.
        long settled = System.currentTimeMillis() + 1000;
        TestSession.idleUntil(() -> System.currentTimeMillis() > settled);
        Thread.sleep(500);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void groupFilterPagesUntilTheGroupIsCachedThenStops() throws InterruptedException {
        openBranchOfficesDownUntilSettled();
    }

    @Test
    public void groupFilterStopsPagingWhenTheGroupsTotalCannotBeReached() throws InterruptedException {
        // Austin-AP1 was stored before it joined Branch-Offices on the server, so the group's total
        // stays one above the rows stored for it once every page is in.
        AccessPointModel moved = Realm.getDefaultInstance().where(AccessPointModel.class).equalTo("name", "Austin-AP1").findFirst();
        // Moving Austin-AP1 to HQ-Campus locally leaves the group one row short of its total once
        // every page is in, yet paging must still stop.
        Realm.getDefaultInstance().executeTransaction(realm -> moved.setGroupName("HQ-Campus"));
        openBranchOfficesDownUntilSettled();
    }

    @Test
    public void rowOpensItsAccessPoint() {
        open("AccessPoints", "Up");
        // Position 2 is HQ-Lobby-AP in the up list, and its serial becomes the selected access
        // point.
        listView.performItemClick(null, 2, 2);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccessPointDetailsBaseActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CNF7J0A004", GlobalVariables.getInstance().selectedAccessPointModel.getSerialNumber());
    }

    @Test
    public void aRowShowsItsStatusAndItsMoreButtonOpensTheDeviceSheet() {
        open("AccessPoints", "Up");
        // Row 0 is built fresh from the adapter, so its status and more button can be checked
        // without a layout pass.
        View row = activity.adapter.getView(0, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.status).getVisibility());
        View more = row.findViewById(R.id.moreImageView);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet shows the MAC in lower case with colons.
        assertEquals("20:4c:03:00:a0:01", ((TextView) sheet.findViewById(R.id.macTextView)).getText().toString());
        sheet.findViewById(R.id.troubleshootDevice).performClick();
        Intent tools = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), tools.getComponent().getClassName());
        assertEquals("AccessPoints", tools.getStringExtra("DeviceType"));
        // Troubleshooting passes the type as an extra and leaves the serial in GlobalVariables.
        assertEquals("CNF7J0A001", GlobalVariables.getInstance().troubleshootSerial);
    }

    @Test
    public void switchDownListOpensTheSwitch() {
        open("Switches", "Down");
        assertEquals("Switches - Down", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Austin-SW"), rows());
        // The single down switch is fully cached, so no footer is added.
        assertEquals(0, listView.getFooterViewsCount());

        listView.performItemClick(null, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwitchDetailsBaseActivity.class.getName(), details.getComponent().getClassName());
        // The tapped switch's model is handed over through GlobalVariables rather than the intent.
        assertEquals("SG9ZK0B003", GlobalVariables.getInstance().selectedSwitchModel.getSerialNumber());
    }
}

/*
 * Checks the Devices tab of MainActivity. counts reads the six labels as "apUp/apDown
 * switchUp/switchDown controllerUp/controllerDown", and each test waits until the server's numbers
 * replace the initial ones. A filter placed in SharedVariables before the tab opens chooses which
 * counts load and what the heading says. Other tests pull to refresh after the stored token is
 * revoked, and tap cards to check which screen each one starts and with which extras.
 */
package com.valrorio.arubacentral.android.activities.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.deviceOnboarding.BarcodeScannerActivity;
import com.valrorio.arubacentral.android.activities.devices.gateway.GatewayListActivity;
import com.valrorio.arubacentral.android.activities.filter.FilterBaseActivity;
import com.valrorio.arubacentral.android.common.SharedVariables;


import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Devices tab: six up/down counts under the filter heading, and what its cards open.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesFragmentTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    /**
     * Set by openTab; every helper below reads it.
     */
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String counts() {
        return text(R.id.accessPointUpCount) + "/" + text(R.id.accessPointDownCount) + " "
                + text(R.id.switchesUpCount) + "/" + text(R.id.switchesDownCount) + " "
                + text(R.id.controllersUpCount) + "/" + text(R.id.controllersDownCount);
    }

    private void openTab() {
        // TestSession.launch supplies the intent the app starts with.
        main = Robolectric.buildActivity(MainActivity.class, TestSession.launch()).setup().get();
    }

    @Test
    public void showsTheSixCountsForAllSites() {
        openTab();
        // "5/2 3/1 4/2" means 5 access points up and 2 down, 3 switches up and 1 down, and 4
        // controllers up and 2 down.
        TestSession.idleUntil(() -> counts().equals("5/2 3/1 4/2"));
        assertEquals("Showing devices for", text(R.id.filterHeadingTextView));
        assertEquals("All Sites", text(R.id.filterTextView));
    }

    @Test
    public void showsTheCountsOfTheChosenGroup() {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("FilterType", "GROUP");
        filter.put("FilterName", "HQ-Campus");
        // The filter must be in place before openTab, because the tab reads it when it loads.
        SharedVariables.getInstance().filterConfig = filter;
        openTab();
        TestSession.idleUntil(() -> counts().equals("3/1 2/0 2/1"));
        assertEquals("Showing devices for group", text(R.id.filterHeadingTextView));
        assertEquals("HQ-Campus", text(R.id.filterTextView));
    }

    @Test
    public void aFailedTokenRefreshEndsThePullAndShowsTheStoredCounts() {
        openTab();
        TestSession.idleUntil(() -> counts().equals("5/2 3/1 4/2"));
        // The stored token is expired with the "revoked" value, so the refresh the pull needs will
        // fail.
        TestSession.expireStoredToken("revoked");

        SwipeRefreshLayout swipe = main.findViewById(R.id.devicesSwipeRefresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        TestSession.idleUntil(() -> !swipe.isRefreshing());
        // After the failure the stored counts remain and no label is left animating.
        assertEquals("5/2 3/1 4/2", counts());
        assertNull(main.findViewById(R.id.accessPointUpCount).getAnimation());
    }

    private Intent tap(int id) {
        // Each tap consumes one started intent, so the checks below read them in order.
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirScreens() {
        openTab();
        TestSession.idleUntil(() -> counts().equals("5/2 3/1 4/2"));

        Intent aps = tap(R.id.accessPointCardDown);
        assertEquals(DevicesListActivity.class.getName(), aps.getComponent().getClassName());
        assertEquals("AccessPoints", aps.getStringExtra("DeviceType"));
        assertEquals("Down", aps.getStringExtra("DeviceStatus"));
        // DeviceTotalCount is the up plus down count of that type: 5 + 2 = 7 access points, and
        // for switches 3 + 1 = 4.
        assertEquals(7, aps.getIntExtra("DeviceTotalCount", 0));
        Intent switches = tap(R.id.switchesCardUp);
        assertEquals("Switches", switches.getStringExtra("DeviceType"));
        assertEquals(4, switches.getIntExtra("DeviceTotalCount", 0));
        Intent gateways = tap(R.id.controllersCardUp);
        assertEquals(GatewayListActivity.class.getName(), gateways.getComponent().getClassName());
        assertEquals("Up", gateways.getStringExtra("DeviceStatus"));
        // The filter card opens the filter screen, and the add button opens the barcode scanner.
        assertEquals(FilterBaseActivity.class.getName(), tap(R.id.filterCard).getComponent().getClassName());
        assertEquals(BarcodeScannerActivity.class.getName(), tap(R.id.addItemFAB).getComponent().getClassName());
    }
}

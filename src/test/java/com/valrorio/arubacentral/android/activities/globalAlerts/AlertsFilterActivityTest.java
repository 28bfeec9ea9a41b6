/*
 * Robolectric tests of the alerts picker (AlertsFilterActivity) and of the general filter screen
 * (FilterBaseActivity). The picker's tab 0 lists devices in R.id.listView, while the other tabs
 * use group_list_view; the two list helpers encode that split. A choice made in the picker is kept
 * in SharedVariables.alertsConfig under KeyString, FilterName and FilterType. Clear sets
 * alertsConfig back to null and finishes the picker. Favourites are read from the "FAVORITES"
 * preferences, keyed by device serial or by site or group name.
 */
package com.valrorio.arubacentral.android.activities.globalAlerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.widget.ListView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.filter.FilterBaseActivity;
import com.valrorio.arubacentral.android.activities.filter.FilterListFragment;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Alerts tab's picker: devices, sites and groups, favourites only from its menu, and clear;
 * the filter screens mark the current choice when reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsFilterActivityTest {

    /**
     * The Realm is queried directly to learn how many device models the first load has cached.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Realm realm = Realm.getDefaultInstance();
    /**
     * alertsConfig is read from this singleton after each picker action to see what choice it
     * recorded.
     */
    private final SharedVariables shared = SharedVariables.getInstance();

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void picksAFavouriteDeviceThenClears() {
        // The picker's device tab reads from Realm, so the initialization load has to fill it
        // first.
        Robolectric.buildActivity(InitializationActivity.class).setup();
        // Access points, switches and gateways together must reach 15, which is the size of the
        // full device tab checked below.
        TestSession.idleUntil(() -> realm.where(AccessPointModel.class).findAll().size()
                + realm.where(SwitchModel.class).findAll().size() + realm.where(GatewayModel.class).findAll().size() == 15);
        // commit() writes the preferences synchronously, so the picker sees all three favourites
        // when it is created straight afterwards.
        app.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE).edit().putBoolean("SG9ZK0B001", true)
                .putBoolean("GW0A00C001", true).putBoolean("Denver Warehouse", true).commit();
        AlertsFilterActivity picker = Robolectric.buildActivity(AlertsFilterActivity.class).setup().get();
        // Tab 1 fills from a request, so the test waits for its 3 rows. Tab 0 is read from Realm
        // and already holds all 15 devices.
        TestSession.idleUntil(() -> list(picker, 1).getCount() == 3);
        assertEquals(15, list(picker, 0).getCount());
        // Clear stays disabled while no choice has been made.
        assertFalse(picker.menuValue.findItem(R.id.clear).isEnabled());

        // With favourites only, the picker shows the 2 favourite serials in tab 0 and Denver
        // Warehouse in tab 1, and tab 2 is left empty.
        shadowOf(picker).clickMenuItem(R.id.favoriteMenu);
        assertEquals(2, list(picker, 0).getCount());
        assertEquals(1, list(picker, 1).getCount());
        assertEquals(0, list(picker, 2).getCount());
        // Position 1 of the two favourite devices is GW0A00C001. Picking it records its serial,
        // its display name and the type DEVICE.
        list(picker, 0).performItemClick(null, 1, 1);
        assertEquals("GW0A00C001", shared.alertsConfig.get("KeyString"));
        assertEquals("HQ-GW-1", shared.alertsConfig.get("FilterName"));
        assertEquals("DEVICE", shared.alertsConfig.get("FilterType"));
        assertTrue(picker.menuValue.findItem(R.id.clear).isEnabled());

        // Clearing drops the whole config rather than emptying its fields, and it closes the
        // picker.
        shadowOf(picker).clickMenuItem(R.id.clear);
        assertNull(shared.alertsConfig);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void reopenedFilterScreensMarkTheCurrentChoiceInItsOwnTabOnly() {
        // The choice is stored before the screen exists, so the screen has to restore it on
        // creation. "Warehouse" is row 3 of the group tab's 4 rows, and the other tab stays
        // unchecked.
        FilterListFragment.applyFilter("Warehouse", "GROUP");
        FilterBaseActivity filter = Robolectric.buildActivity(FilterBaseActivity.class).setup().get();
        TestSession.idleUntil(() -> list(filter, 0).getCount() == 3 && list(filter, 1).getCount() == 4);
        assertEquals(3, list(filter, 1).getCheckedItemPosition());
        assertEquals(ListView.INVALID_POSITION, list(filter, 0).getCheckedItemPosition());

        // An alerts choice with a null display name and the type SITE is checked at row 1 of the
        // site tab, and the group tab shows no check.
        AlertsFilterActivity.applyAlertsFilter("Austin Branch", null, "SITE");
        AlertsFilterActivity picker = Robolectric.buildActivity(AlertsFilterActivity.class).setup().get();
        assertEquals(1, list(picker, 1).getCheckedItemPosition());
        assertEquals(ListView.INVALID_POSITION, list(picker, 2).getCheckedItemPosition());
    }

    @Test
    public void aListLeftBeforeItsRequestFailsDoesNotCrash() throws Exception {
        TestSession.stopNetwork();
        // The request fails only after the fragment has been left; the test passes if nothing is
        // thrown.
        TestSession.openAndLeave(FilterListFavoritesFragment.newInstance("SITE"));
    }

    private static ListView list(FilterBaseActivity filter, int tab) {
        return filter.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.group_list_view);
    }

    /**
     * The picker's device tab uses a different list id from its site and group tabs, so the id is
     * chosen from the tab index.
     */
    private static ListView list(AlertsFilterActivity picker, int tab) {
        return picker.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(tab == 0 ? R.id.listView : R.id.group_list_view);
    }
}

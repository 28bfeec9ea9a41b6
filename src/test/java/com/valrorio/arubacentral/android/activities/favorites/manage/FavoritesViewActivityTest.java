/*
 * Checks that the favourites view shows favourite devices with their type and the favourite groups
 * chosen through FavoritesActivity. The test fills Realm by running InitializationActivity, marks
 * three device serials in the FAVORITES preferences, and marks a group by clicking it. It then
 * opens FavoritesViewActivity and reads each tab's ListView through the static helpers list, row
 * and text.
 */
package com.valrorio.arubacentral.android.activities.favorites.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.favorites.FavoritesActivity;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The favourites view: favourite devices by type, and the favourite groups marked in Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesViewActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void showsFavouriteDevicesByTypeAndFavouriteGroups() {
        // Running InitializationActivity loads the devices; the wait ends once six gateways are
        // stored in Realm.
        Robolectric.buildActivity(InitializationActivity.class).setup();
        TestSession.idleUntil(() -> Realm.getDefaultInstance().where(GatewayModel.class).findAll().size() == 6);
        // Marks three device serials as favourites; commit writes synchronously, so the view built
        // afterwards sees them.
        app.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE).edit().putBoolean("CNF7J0A001", true)
                .putBoolean("CNF7J0A002", true).putBoolean("GW0A00C003", true).commit();
        FavoritesActivity groups = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class).putExtra("Type", "GROUP")).setup().get();
        ListView groupList = groups.findViewById(R.id.group_list_view);
        TestSession.idleUntil(() -> groupList.getChildCount() == 4);
        // Row 3 of the group list is Warehouse, which becomes the favourite group.
        shadowOf(groupList).performItemClick(3);

        FavoritesViewActivity view = Robolectric.buildActivity(FavoritesViewActivity.class).setup().get();
        // Tab 0 lists favourite devices, tab 1 stays empty here, and tab 2 lists favourite groups.
        ListView devices = list(view, 0);
        assertEquals(3, devices.getCount());
        assertEquals("HQ-Floor1-AP2", text(devices, 1, R.id.clientName));
        // The second row's type label is hidden, while the third row's label reads Gateways.
        assertEquals(View.GONE, row(devices, 1).findViewById(R.id.deviceType).getVisibility());
        assertEquals("Gateways", text(devices, 2, R.id.deviceType));
        assertEquals("Denver-GW", text(devices, 2, R.id.clientName));
        assertEquals(1, list(view, 2).getCount());
        assertEquals("Warehouse", list(view, 2).getItemAtPosition(0));
        assertEquals(0, list(view, 1).getCount());
    }

    /**
     * The tab index follows the order in which the fragment manager returns its fragments.
     */
    private static ListView list(FavoritesViewActivity view, int tab) {
        return view.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listView);
    }

    /**
     * Builds a fresh row view from the adapter, so the row need not be laid out on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}

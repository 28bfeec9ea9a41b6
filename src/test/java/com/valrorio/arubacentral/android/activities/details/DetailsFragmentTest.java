/*
 * Exercises the gateway Details screen by building GatewayDetailsBaseActivity in Robolectric and
 * reading its list rows. A test edits the gateway's Realm record between opens: a row that keeps
 * the edit shows the cache was reused, and a row that reverts shows the server was asked. It also
 * checks that an expired token or a stopped network ends the loading spinner with an empty view,
 * and that the last row depends on which gateway is opened.
 */
package com.valrorio.arubacentral.android.activities.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.devices.DevicesApp;
import com.valrorio.arubacentral.android.activities.gateway.GatewayDetailsBaseActivity;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel;

import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * When the Details tab shows its cache and when it asks the server, and which rows a device's
 * status brings.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsFragmentTest {

    @Before
    public void signIn() {
        // Every test needs a signed-in session before any screen talks to the server.
        TestSession.signIn("admin@example.com");
    }

    /**
     * Opens the details screen with the Name and SerialNumber extras, waits until the first
     * fragment's list has rows, and returns each row as its visible texts joined by "|".
     */
    private List<String> open(String name, String serial) {
        Intent intent = new Intent().putExtra("Name", name).putExtra("SerialNumber", serial);
        GatewayDetailsBaseActivity activity = Robolectric.buildActivity(GatewayDetailsBaseActivity.class, intent).setup().get();
        ListView details = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        TestSession.idleUntil(() -> details.getAdapter().getCount() > 0);
        return DevicesApp.rows(details);
    }

    @Test
    public void detailsAreReusedWithinTheRefreshIntervalAndFetchedWhenStale() {
        open("HQ-GW-1", "GW0A00C001");
        // The first open stored the gateway under its serial as key; renaming it to "cached" marks
        // the record so the next open shows whether it was reused.
        GatewayInformationModel cached = Realm.getDefaultInstance().where(GatewayInformationModel.class).equalTo("key", "GW0A00C001").findFirst();
        Realm.getDefaultInstance().executeTransaction(realm -> cached.setName("cached"));
        assertEquals("Name|cached", open("HQ-GW-1", "GW0A00C001").get(0));

        GlobalVariables globalVariables = GlobalVariables.getInstance();
        // Backdating updatedAt by the full refresh interval makes the record stale. For example,
        // with now at 1000 and an interval of 300 it becomes 700, so the next open fetches and the
        // server's name replaces "cached".
        long stale = globalVariables.getCurrentTimeStamp() - globalVariables.dataRefreshInterval;
        Realm.getDefaultInstance().executeTransaction(realm -> cached.setUpdatedAt(stale));
        assertEquals("Name|HQ-GW-1", open("HQ-GW-1", "GW0A00C001").get(0));
    }

    @Test
    public void aRefusedOrFailedCallEndsTheProgressAndLeavingBeforeItFailsIsHarmless() throws Exception {
        // With every token expired the server refuses the call; the empty view proves the spinner
        // still ended.
        TestSession.server.expireTokens();
        DevicesApp.emptyViewOnceLoaded(TestSession.show(DetailsFragment.newInstance("GW0A00C001", "Gateways")));

        TestSession.stopNetwork();
        DevicesApp.emptyViewOnceLoaded(TestSession.show(DetailsFragment.newInstance("GW0A00C001", "Gateways")));
        // A network failure must also surface the server_error toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // Leaving a shown fragment while its call is pending must not throw when the failure
        // arrives afterwards.
        TestSession.leave(TestSession.show(DetailsFragment.newInstance("GW0A00C001", "Gateways")));
    }

    @Test
    public void onlyAnUpDeviceShowsItsUptime() {
        // GW0A00C003's rows end with Uplinks, while GW0A00C006's end with Uptime, so only that
        // device gains the uptime row.
        List<String> down = open("Denver-GW", "GW0A00C003");
        assertEquals("Uplinks|1", down.get(down.size() - 1));
        List<String> up = open("Cloud-VGW", "GW0A00C006");
        assertEquals("Uptime|4d 15h 6m", up.get(up.size() - 1));
    }
}

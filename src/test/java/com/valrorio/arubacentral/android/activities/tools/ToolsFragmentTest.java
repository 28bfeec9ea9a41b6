/*
 * A Robolectric test of the Tools tab in MainActivity. It selects the tab through the bottom
 * navigation, renders every row of the fragment's list through its adapter, and checks the
 * grouping and order of the rows. It also checks that tapping a row launches ToolsActivity.
 * Because each row is built with getView, rows the list has not laid out on screen are covered
 * too.
 */
package com.valrorio.arubacentral.android.activities.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    @Before
    public void setUp() {
        // Signs in against the stub server, whose device inventory fills the list.
        TestSession.signIn("admin@example.com");
    }

    /** The Tools tab lists the devices that are up under one header per type; a row opens ToolsActivity. */
    @Test
    public void toolsTabListsDevicesThatAreUpAndOpensTheToolsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.launch()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.troubleshoot_tab);
        // Idling runs the pending fragment transaction, so the fragment tagged Tools has a view.
        shadowOf(getMainLooper()).idle();
        ListView listView = main.getSupportFragmentManager().findFragmentByTag("Tools").getView().findViewById(R.id.listView);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            TextView header = row.findViewById(R.id.deviceType);
            // A header is visible only on a row that starts a new device type, so only those rows
            // get the prefix. For example, row 0 reads "Access Points: HQ-Floor1-AP1" and row 1
            // reads just "HQ-Floor1-AP2".
            rows.add((header.getVisibility() == View.VISIBLE ? header.getText() + ": " : "")
                    + ((TextView) row.findViewById(R.id.clientName)).getText());
        }
        assertEquals(List.of("Access Points: HQ-Floor1-AP1", "HQ-Floor1-AP2", "HQ-Lobby-AP", "Austin-AP1",
                "Switches: HQ-Core-SW", "HQ-Floor2-SW", "Warehouse-SW",
                "Gateways: HQ-GW-1", "Austin-GW", "HQ-VPNC-1", "Cloud-VGW"), rows);

        // Position 4 is HQ-Core-SW, the first switch after the four access points. So the started
        // screen must get Switches as its type and that switch's serial.
        listView.performItemClick(null, 4, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Switches", started.getStringExtra("DeviceType"));
        assertEquals("SG9ZK0B001", GlobalVariables.getInstance().troubleshootSerial);
    }
}

/*
 * Opens a wireless client's details from the first row of the wireless page, using the helpers of
 * ClientListBaseFragmentTest, and builds the activity from the intent the click started. After
 * waiting for the bandwidth chart and the SSID text, it checks the title and up button, the SSID,
 * role and OS type, the inbound line's 36 points, the totals against the summed chart lines, and
 * that the spinner is hidden a second later.
 */
package com.valrorio.arubacentral.android.activities.client.wirelessClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.client.ClientListBaseFragmentTest;
import com.valrorio.arubacentral.android.charts.AppRFChart;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A wireless client's details, opened from its row: SSID, role, OS type, the bandwidth chart and
 * its totals.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessClientInformationActivityTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    /** The bytes a chart line shows, summed (outbound is drawn below the axis). */
    private static long sum(ILineDataSet line) {
        double sum = 0;
        for (int i = 0; i < line.getEntryCount(); i++) {
            sum += Math.abs(line.getEntryForIndex(i).getY());
        }
        // Rounding the double sum to a long gives whole bytes, e.g. 10.6 becomes 11, before the
        // value is formatted.
        return Math.round(sum);
    }

    private static String text(WirelessClientInformationActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensTheClientsDetailsChartAndTotals() {
        MainActivity main = ClientListBaseFragmentTest.openClientsTab();
        ListView list = ClientListBaseFragmentTest.page(main, 0);
        // Row 0 of the wireless page is alice-laptop; performItemClick takes the row view, its
        // position and its id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WirelessClientInformationActivity.class.getName(), intent.getComponent().getClassName());

        WirelessClientInformationActivity details = Robolectric.buildActivity(WirelessClientInformationActivity.class, intent)
                .setup().get();
        FrameLayout frame = details.findViewById(R.id.wirelessBandwidthUsage);
        TestSession.idleUntil(() -> frame.getChildCount() > 0 && !text(details, R.id.wirelessSSID).isEmpty());
        assertEquals("alice-laptop", details.getSupportActionBar().getTitle());
        // The DISPLAY_HOME_AS_UP bit must be set in the action bar's options, so the up arrow
        // shows.
        assertNotEquals(0, details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The three fields are joined with spaces so that one assertion checks them all.
        assertEquals("Corp-WiFi employee macOS", text(details, R.id.wirelessSSID) + " " + text(details, R.id.wirelessRole)
                + " " + text(details, R.id.wirelessOSType));
        List<ILineDataSet> lines = ((LineChart) frame.getChildAt(0)).getData().getDataSets();
        assertEquals(36, lines.get(0).getEntryCount());
        assertEquals(AppRFChart.dataFormatConversion(sum(lines.get(0))), text(details, R.id.inBoundWireless));
        assertEquals(AppRFChart.dataFormatConversion(sum(lines.get(1))), text(details, R.id.outBoundWireless));
        // Advancing one second lets a delayed spinner hide run before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, details.findViewById(R.id.spinner).getVisibility());
    }
}

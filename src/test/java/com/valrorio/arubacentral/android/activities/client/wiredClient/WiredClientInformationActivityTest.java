/*
 * Opens a wired client's details from the wired page of the Clients tab, using the helpers of
 * ClientListBaseFragmentTest, and builds the activity from the intent the row click started. The
 * test waits until the bandwidth frame holds a chart and the OS type is filled, then checks the
 * title, the OS type, the outbound line's 36 points, and that each total equals the formatted sum
 * of its chart line.
 */
package com.valrorio.arubacentral.android.activities.client.wiredClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A wired client's details, opened from its row: the device type, the bandwidth chart and its totals.
 */
@RunWith(RobolectricTestRunner.class)
public class WiredClientInformationActivityTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    /**
     * Adds the absolute y values so that points drawn below the axis count as positive bytes, then
     * rounds to whole bytes: 1.4 and -2.3 give 3.7, rounded to 4.
     */
    private static long sum(ILineDataSet line) {
        double sum = 0;
        for (int i = 0; i < line.getEntryCount(); i++) {
            sum += Math.abs(line.getEntryForIndex(i).getY());
        }
        return Math.round(sum);
    }

    private static String text(WiredClientInformationActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensTheClientsDetailsChartAndTotals() {
        MainActivity main = ClientListBaseFragmentTest.openClientsTab();
        ListView list = ClientListBaseFragmentTest.page(main, 1);
        // Row 1 of the wired page is hq-desk-frank; performItemClick takes the row view, its
        // position and its id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Robolectric records the started intent instead of launching it, so the details activity
        // is built from it next.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WiredClientInformationActivity.class.getName(), intent.getComponent().getClassName());

        WiredClientInformationActivity details = Robolectric.buildActivity(WiredClientInformationActivity.class, intent)
                .setup().get();
        FrameLayout frame = details.findViewById(R.id.wiredBandwidthUsage);
        // The chart and the OS type may fill at different times, so both are waited for.
        TestSession.idleUntil(() -> frame.getChildCount() > 0 && !text(details, R.id.wiredClientOSType).isEmpty());
        assertEquals("hq-desk-frank", details.getSupportActionBar().getTitle());
        assertEquals("Windows", text(details, R.id.wiredClientOSType));
        List<ILineDataSet> lines = ((LineChart) frame.getChildAt(0)).getData().getDataSets();
        assertEquals(36, lines.get(1).getEntryCount());
        assertEquals(AppRFChart.dataFormatConversion(sum(lines.get(0))), text(details, R.id.inBoundWired));
        assertEquals(AppRFChart.dataFormatConversion(sum(lines.get(1))), text(details, R.id.outBoundWired));
    }
}

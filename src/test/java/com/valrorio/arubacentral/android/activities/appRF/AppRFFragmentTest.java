/*
 * Hosts AppRFFragment in a bare FragmentActivity and drives its swipe refresh directly under
 * Robolectric. pull turns the spinner on, calls the layout's private refresh listener and waits
 * for the spinner to stop; shown then reads the first pie slice label and first legend row for one
 * chart. The tests check the four charts after a pull, after a pull whose token refresh fails, and
 * that removing the fragment mid-load still lets the four overview rows reach Realm.
 */
package com.valrorio.arubacentral.android.activities.appRF;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The network-wide App RF charts, shown in a plain host: each chart under its heading with its
 * legend, refreshed by a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRFFragmentTest {

    private FragmentActivity host;
    private AppRFFragment fragment;

    @Before
    public void open() {
        TestSession.signIn("admin@example.com");
        // A plain FragmentActivity keeps the app's own screens out of the test, and commitNow adds
        // the fragment synchronously so its view exists before any test runs.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new AppRFFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** A pull on the charts, as the swipe gesture delivers it, until the spinner stops. */
    private void pull() {
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipeAppRF);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        TestSession.idleUntil(() -> !swipe.isRefreshing());
    }

    /** The first slice of the one chart in the frame, and the first row of the legend. */
    private String shown(int frameId, int legendId) {
        ViewGroup frame = fragment.getView().findViewById(frameId);
        // Exactly one child is required, so a repeat pull that adds a second chart beside the
        // first fails here.
        assertEquals(1, frame.getChildCount());
        ViewGroup row = (ViewGroup) ((ViewGroup) fragment.getView().findViewById(legendId)).getChildAt(0);
        // Child 1 of a legend row is taken as its label text with the percentage, e.g. Office
        // Suite (26.50%).
        return ((PieChart) frame.getChildAt(0)).getData().getDataSet().getEntryForIndex(0).getLabel()
                + " | " + ((TextView) row.getChildAt(1)).getText();
    }

    private void assertEachChartUnderItsHeading() {
        // Each pair names a chart frame and the legend meant to sit under the same heading; a
        // swapped id shows up as the wrong label.
        assertEquals("Office Suite | Office Suite (26.50%)", shown(R.id.apprf_application_pie_chart, R.id.apprf_application_legend));
        assertEquals("Collaboration | Collaboration (35.00%)", shown(R.id.apprf_appCatogory_pie_chart, R.id.apprf_appCatogory_legend));
        assertEquals("Business | Business (40.00%)", shown(R.id.apprf_webcategory_pie_chart, R.id.apprf_webCatogory_legend));
        assertEquals("Trustworthy | Trustworthy (70.00%)", shown(R.id.apprf_webreputation_pie_chart, R.id.apprf_webreputation_legend));
    }

    @Test
    public void eachChartAndLegendSitsUnderItsHeading() {
        pull();
        assertEachChartUnderItsHeading();
    }

    @Test
    public void failedTokenRefreshDrawsTheChartsAgainAndStopsTheSpinner() {
        pull();
        // With the stored token set to revoked, the second pull's token refresh fails, and the
        // charts must still come out the same.
        TestSession.expireStoredToken("revoked");
        pull();
        assertEachChartUnderItsHeading();
    }

    @Test
    public void answersAfterLeavingDrawNothing() {
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipeAppRF);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The fragment is removed while its request is in flight; the test passes once the four
        // OVERVIEW rows are saved and nothing has thrown.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        TestSession.idleUntil(() -> Realm.getDefaultInstance().where(AppRFModel.class).equalTo("module", "OVERVIEW").findAll().size() == 4);
    }
}

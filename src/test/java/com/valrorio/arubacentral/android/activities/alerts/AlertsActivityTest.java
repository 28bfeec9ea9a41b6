/*
 * Exercises AlertsActivity under Robolectric, started with Name and SerialNumber extras after
 * TestSession signs in. The activity shows four alert pages in a ViewPager, reached here as the
 * support fragment manager's fragments in tab order, and the list and rows helpers read one page's
 * ListView and its adapter count. The tests check that alerts land on their severity tabs, that an
 * answer arriving before the pages exist still ends each page's progress with the empty view, and
 * that an expired token or a stopped network leaves no page spinning.
 */
package com.valrorio.arubacentral.android.activities.alerts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A device's alerts, opened from its details menu, in the severity tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void showsTheDevicesOpenAlertsBySeverity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertsActivity.class)
                .putExtra("Name", "HQ-Floor1-AP1").putExtra("SerialNumber", "CNF7J0A001");
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class, intent).setup().get();

        // The pager adds its pages on a frame and the screen fills them 100 ms after the answer:
        // the clock runs on while waiting.
        TestSession.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Tabs 2 and 3 together hold the two alerts expected for CNF7J0A001; waiting on the
            // sum does not assume which page fills first.
            return rows(activity, 2) + rows(activity, 3) == 2;
        });
        assertEquals("HQ-Floor1-AP1", activity.getSupportActionBar().getTitle());
        assertEquals("Warning", ((ViewPager) activity.findViewById(R.id.listViewPager)).getAdapter().getPageTitle(3));
        // The first two severity tabs must stay empty for this device.
        assertEquals(0, rows(activity, 0) + rows(activity, 1));
        ListView minor = list(activity, 2);
        // getView with no recycled view builds a fresh row, so its text can be read without laying
        // out the list.
        TextView row = minor.getAdapter().getView(0, null, minor).findViewById(R.id.alertTextView);
        assertEquals("Channel utilization on HQ-Floor1-AP1 above 80%", row.getText());
        assertEquals(1, rows(activity, 3));
    }

    @Test
    public void aDeviceWithoutAlertsShowsTheEmptyTextWhenTheAnswerLandsBeforeThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertsActivity.class)
                .putExtra("Name", "HQ-Floor1-AP2").putExtra("SerialNumber", "CNF7J0A002");
        // Only create() runs here, so the pages do not exist yet when the answer comes back.
        ActivityController<AlertsActivity> controller = Robolectric.buildActivity(AlertsActivity.class, intent).create();
        // The answer is handed to the main looper before the call counts as done.
        OkHttpClient client = (OkHttpClient) NetworkClient.retrofit.callFactory();
        // The dispatcher's running count drops to zero once the call has finished on OkHttp's
        // worker thread.
        TestSession.idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // Idling the main looper then runs the posted answer before start and resume build the
        // pages.
        shadowOf(Looper.getMainLooper()).idle();

        AlertsActivity activity = controller.start().resume().visible().get();
        // The 100 ms advance covers the delay before the pages are filled, as in the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Four fragments means every severity page was created.
        assertEquals(4, pages.size());
        for (Fragment page : pages) {
            assertEquals(View.GONE, page.getView().findViewById(R.id.progressListView).getVisibility());
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.emptyView).getVisibility());
        }
    }

    @Test
    public void aFailedRequestEndsEveryPagesSpinner() throws Exception {
        // The same check runs twice: first with the server rejecting tokens, then with the network
        // stopped.
        TestSession.server.expireTokens();
        pagesSettle(open("CNF7J0A001"));
        TestSession.stopNetwork();
        pagesSettle(open("CNF7J0A001"));
    }

    /**
     * The serial number also serves as the Name extra, since only the requests matter to the
     * callers.
     */
    private static AlertsActivity open(String serialNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertsActivity.class)
                .putExtra("Name", serialNumber).putExtra("SerialNumber", serialNumber);
        return Robolectric.buildActivity(AlertsActivity.class, intent).setup().get();
    }

    /** Waits until the four pages are made and none shows its spinner. */
    private static void pagesSettle(AlertsActivity activity) {
        TestSession.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            // The size is checked first because allMatch on an empty list is true, which would let
            // an unbuilt pager pass.
            return pages.size() == 4 && pages.stream()
                    .allMatch(page -> page.getView().findViewById(R.id.progressListView).getVisibility() == View.GONE);
        });
    }

    private static ListView list(AlertsActivity activity, int tab) {
        // The page's fragment is taken by its index in the fragment manager, which the tests treat
        // as its tab position.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listView);
    }

    private static int rows(AlertsActivity activity, int tab) {
        return list(activity, tab).getAdapter().getCount();
    }
}

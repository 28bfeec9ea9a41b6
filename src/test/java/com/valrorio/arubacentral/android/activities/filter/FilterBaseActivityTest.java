/*
 * Checks the device filter end to end: choosing a site in FilterBaseActivity changes the Devices
 * tab counts in MainActivity, and clear restores them. Further tests check that name lists opened
 * on an empty cache show each name once, that a group filter is counted as a group, that load-more
 * footers recover from failed pages, and that leaving a list early does not crash. The chosen
 * filter is kept in SharedVariables.filterConfig, and MainActivity is paused and resumed after
 * each change so the Devices tab counts again. Helpers read tabs by fragment position and text
 * views by id.
 */
package com.valrorio.arubacentral.android.activities.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.favorites.FavoritesActivity;
import com.valrorio.arubacentral.android.activities.filter.Groups.GroupListFragment;
import com.valrorio.arubacentral.android.activities.filter.Labels.LabelListFragment;
import com.valrorio.arubacentral.android.activities.globalAlerts.AlertsFilterActivity;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.request.DevicesStatusAPICall;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.CentralStandIn;

/**
 * The device filter: chosen in FilterBaseActivity from the Devices tab's filter card, it changes
 * what the Devices tab counts; clear removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBaseActivityTest {

    /**
     * The Robolectric application, whose shadow supplies the intents started from the filter card.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void aSiteChosenInTheFilterChangesTheDevicesTabCounts() {
        // Without a filter, the wait ends at four gateways up, and five access points are up.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, TestSession.launch()).setup();
        TestSession.idleUntil(() -> counted(main, "4"));
        assertEquals("5", count(main, R.id.accessPointUpCount));

        // Tapping the filter card starts FilterBaseActivity; openFilter builds it from that
        // started intent.
        main.get().findViewById(R.id.filterCard).performClick();
        FilterBaseActivity filter = openFilter();
        // Tab 0 lists three sites, and item 1 is Austin Branch.
        TestSession.idleUntil(() -> tab(filter, 0, R.id.group_list_view).getCount() == 3);
        tab(filter, 0, R.id.group_list_view).performItemClick(null, 1, 1);
        assertEquals("Austin Branch", SharedVariables.getInstance().filterConfig.get("FilterName"));
        // Back closes the filter, and pause then resume makes the Devices tab count again with the
        // new filter.
        filter.onBackPressed();
        main.pause().resume();

        // Filtered to Austin Branch: one gateway up, one access point up and one down, one switch
        // down and none up.
        TestSession.idleUntil(() -> counted(main, "1"));
        assertEquals("Austin Branch", count(main, R.id.filterTextView));
        assertEquals("1", count(main, R.id.accessPointUpCount));
        assertEquals("1", count(main, R.id.accessPointDownCount));
        assertEquals("1", count(main, R.id.switchesDownCount));
        assertEquals("0", count(main, R.id.switchesUpCount));

        main.get().findViewById(R.id.filterCard).performClick();
        FilterBaseActivity again = openFilter();
        // Clear is enabled because a filter is set; clicking it sets filterConfig to null and
        // finishes the activity.
        assertTrue(again.menuValue.findItem(R.id.clear).isEnabled());
        shadowOf(again).clickMenuItem(R.id.clear);
        assertNull(SharedVariables.getInstance().filterConfig);
        assertTrue(again.isFinishing());
        main.pause().resume();
        // The counts go back to four gateways up, and the label reads All Sites.
        TestSession.idleUntil(() -> counted(main, "4"));
        assertEquals("All Sites", count(main, R.id.filterTextView));
    }

    @Test
    public void everyNameListOpenedOnAnEmptyCacheShowsEachNameOnce() {
        FilterBaseActivity filter = Robolectric.buildActivity(FilterBaseActivity.class).setup().get();
        // The expected counts are three sites and four groups and labels; settled also catches any
        // name that appears twice.
        assertEquals(3, settled(tab(filter, 0, R.id.group_list_view), 3));
        assertEquals(4, settled(tab(filter, 1, R.id.group_list_view), 4));
        assertEquals(4, settled(tab(filter, 2, R.id.group_list_view), 4));

        // Signs in again before each screen, so that each one is opened on an empty cache.
        TestSession.signIn("admin@example.com");
        AlertsFilterActivity picker = Robolectric.buildActivity(AlertsFilterActivity.class).setup().get();
        // In AlertsFilterActivity, tabs 1 and 2 hold three and four names.
        assertEquals(3, settled(tab(picker, 1, R.id.group_list_view), 3));
        assertEquals(4, settled(tab(picker, 2, R.id.group_list_view), 4));

        TestSession.signIn("admin@example.com");
        FavoritesActivity labels = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class).putExtra("Type", "LABEL")).setup().get();
        assertEquals(4, settled(labels.findViewById(R.id.group_list_view), 4));

        TestSession.signIn("admin@example.com");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // host is taken from FilterActivityTest, which shares this package.
        ListView groups = FilterActivityTest.host(host, new GroupListFragment(), R.id.group_list_view);
        ListView labelList = FilterActivityTest.host(host, new LabelListFragment(), R.id.label_list_view);
        assertEquals(4, settled(groups, 4));
        assertEquals(4, settled(labelList, 4));
    }

    @Test
    public void aGroupFilterIsCountedAsAGroup() {
        // applyFilter is static; both status calls then run with the group filter, and each
        // callback sets its own flag for the wait.
        FilterListFragment.applyFilter("Branch-Offices", "GROUP");
        DevicesStatusAPICall call = new DevicesStatusAPICall();
        // One flag per call, kept in an array because a lambda may only capture effectively final
        // locals.
        boolean[] done = new boolean[2];
        call.getAccessPointUpStatus(true, status -> done[0] = true);
        call.getAccessPointDownStatus(true, status -> done[1] = true);
        TestSession.idleUntil(() -> done[0] && done[1]);

        // With Branch-Offices as a group filter, one access point is up and one is down.
        StatusModel counts = Realm.getDefaultInstance().where(StatusModel.class).findFirst();
        assertEquals(1, counts.getAccessPointUp());
        assertEquals(1, counts.getAccessPointDown());
    }

    @Test
    public void everyGroupListGivesItsLoadMoreBackWhenAPageFails() throws Exception {
        // With 25 groups, each of the three group lists keeps a load-more footer after its first
        // page.
        CentralStandIn server = TestSession.serverWithGroups(25);
        TestSession.signIn("admin@example.com", server);
        FilterBaseActivity filter = Robolectric.buildActivity(FilterBaseActivity.class).setup().get();
        AlertsFilterActivity picker = Robolectric.buildActivity(AlertsFilterActivity.class).setup().get();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class).putExtra("Type", "GROUP")).setup().get();
        List<ListView> lists = Arrays.asList(tab(filter, 1, R.id.group_list_view), tab(picker, 2, R.id.group_list_view),
                favorites.findViewById(R.id.group_list_view));
        TestSession.idleUntil(() -> lists.stream().allMatch(list -> list.getFooterViewsCount() == 1));

        // Each footer's next page fails first on expired tokens and then with the server stopped;
        // both times the footer must show its text again.
        server.expireTokens();
        loadMoreUntilDone(lists);
        server.stop();
        loadMoreUntilDone(lists);
    }

    @Test
    public void aListLeftBeforeItsRequestFailsDoesNotCrash() throws Exception {
        TestSession.stopNetwork();
        TestSession.openAndLeave(FilterListFragment.newInstance("SITE"));
    }

    /** Taps each list's load-more footer and waits until it shows its text again. */
    private static void loadMoreUntilDone(List<ListView> lists) {
        for (ListView list : lists) {
            // The footer sits at the last position, because getCount includes it.
            View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
            footer.performClick();
            // The tapped footer shows its progress at once; the wait ends when its text is visible
            // again.
            assertEquals(View.VISIBLE, footer.findViewById(R.id.footerProgress).getVisibility());
            TestSession.idleUntil(() -> footer.findViewById(R.id.footerText).getVisibility() == View.VISIBLE);
        }
    }

    /** The rows a list shows once its requests have settled, the load-more footer not counted. */
    private static int settled(ListView list, int expected) {
        // Waits until the list reaches the expected count, then half a second more, so that
        // duplicate rows arriving late are counted too.
        TestSession.idleUntil(() -> list.getCount() >= expected);
        long settled = System.currentTimeMillis() + 500;
        TestSession.idleUntil(() -> System.currentTimeMillis() > settled);
        // The footer is subtracted, so a count of 21 with a footer gives 20.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static ListView tab(FragmentActivity activity, int position, int listId) {
        return activity.getSupportFragmentManager().getFragments().get(position).getView().findViewById(listId);
    }

    private FilterBaseActivity openFilter() {
        // getNextStartedActivity hands back the intent the filter card started, so each call uses
        // up one start.
        return Robolectric.buildActivity(FilterBaseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Whether the Devices tab has finished counting, with this many gateways up. */
    private static boolean counted(ActivityController<MainActivity> main, String gatewaysUp) {
        // Counting is done only when the spinner has stopped and the gateways-up text matches.
        SwipeRefreshLayout refresh = main.get().findViewById(R.id.devicesSwipeRefresh);
        return !refresh.isRefreshing() && gatewaysUp.equals(count(main, R.id.controllersUpCount));
    }

    private static String count(ActivityController<MainActivity> main, int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }
}

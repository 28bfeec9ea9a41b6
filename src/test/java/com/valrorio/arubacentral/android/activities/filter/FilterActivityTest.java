/*
 * Checks FilterActivity and the standalone group and label list fragments: loading, applying a
 * label filter, paging with a load-more footer, and recovering when a refresh fails because of
 * expired tokens, a stopped network or a revoked stored token. host adds a fragment to a bare
 * activity's content view, and pull starts a refresh by calling the SwipeRefreshLayout's listener
 * directly. Answers arrive asynchronously, so tests wait on list counts or spinners rather than
 * asserting at once. FilterBaseActivityTest reuses host.
 */
package com.valrorio.arubacentral.android.activities.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.filter.Groups.GroupListFragment;
import com.valrorio.arubacentral.android.activities.filter.Labels.LabelListFragment;
import com.valrorio.arubacentral.android.common.GlobalVariables;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The legacy filter screens nothing in the app opens: FilterActivity, and the group and label
 * lists in the filter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void filterActivityListsTheGroupsAndClearReopensTheMainScreen() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.filterListView);
        // Four groups arrive, and the third of them is Branch-Offices.
        TestSession.idleUntil(() -> groups.getCount() == 4);
        assertEquals("Branch-Offices", groups.getItemAtPosition(2));

        // Clicking Clear in the menu starts MainActivity.
        shadowOf(activity).clickMenuItem(R.id.clear);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void groupAndLabelListsSetTheFilterOfTheDeviceTypeBeingFiltered() {
        FilterBaseActivity activity = Robolectric.buildActivity(FilterBaseActivity.class).setup().get();
        // Waits for the activity's own group and label tabs, fragments 1 and 2, to load before the
        // extra fragments are hosted beside them.
        TestSession.idleUntil(() -> page(activity, 1).getCount() == 4 && page(activity, 2).getCount() == 4);
        ListView groups = host(activity, new GroupListFragment(), R.id.group_list_view);
        ListView labels = host(activity, new LabelListFragment(), R.id.label_list_view);
        TestSession.idleUntil(() -> groups.getChildCount() == 4 && labels.getChildCount() == 4);

        // Label row 3 is Critical-Infra; clicking it stores an access point filter of type Label
        // and shows a toast naming the filter.
        shadowOf(labels).performItemClick(3);
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        assertEquals("Critical-Infra", globalVariables.accessPointFilter.get("FilterName"));
        assertEquals("Label", globalVariables.accessPointFilter.get("FilterType"));
        assertEquals("Filter applied: Critical-Infra", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterActivityOffersOneLoadMoreWhileGroupsRemainAndARefreshStartsOver() throws Exception {
        // With 25 groups, the first page shows 20 rows plus one footer, which gives a count of 21.
        TestSession.signIn("admin@example.com", TestSession.serverWithGroups(25));
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.filterListView);
        TestSession.idleUntil(() -> groups.getCount() == 21);
        assertEquals(1, groups.getFooterViewsCount());

        // Position 20 is the footer; clicking it loads the remaining five groups, after which the
        // footer is gone because no groups remain.
        groups.getAdapter().getView(20, null, groups).performClick();
        TestSession.idleUntil(() -> groups.getCount() - groups.getFooterViewsCount() == 25);
        assertEquals(0, groups.getFooterViewsCount());

        // A refresh starts over from the first page, so the footer comes back and the count is
        // again 20 rows plus the footer.
        pull(activity.refresh);
        TestSession.idleUntil(() -> groups.getFooterViewsCount() == 1);
        assertEquals(21, groups.getCount());
    }

    @Test
    public void filterActivityOpenedFromTheCacheListsEachGroupOnceAfterARefresh() {
        // A first activity fetches the four groups; the second opens on what is already stored,
        // and its refresh must replace those rows, not add to them, so the count is 4 and not 8.
        ListView fetched = Robolectric.buildActivity(FilterActivity.class).setup().get().findViewById(R.id.filterListView);
        TestSession.idleUntil(() -> fetched.getCount() == 4);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.filterListView);
        pull(activity.refresh);
        TestSession.idleUntil(() -> groups.getCount() > 0);
        assertEquals(4, groups.getCount());
    }

    @Test
    public void filterActivityShowsItsGroupsAgainWhenARefreshFails() throws Exception {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.filterListView);
        TestSession.idleUntil(() -> groups.getCount() == 4);
        // With the tokens expired, the refresh fails, yet the list must still show its four
        // groups.
        TestSession.server.expireTokens();
        pull(activity.refresh);
        TestSession.idleUntil(() -> groups.getCount() == 4);

        // Offline, a new activity's refresh also fails; it keeps four rows and shows the server
        // error toast.
        TestSession.stopNetwork();
        FilterActivity offline = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView cached = offline.findViewById(R.id.filterListView);
        pull(offline.refresh);
        TestSession.idleUntil(() -> cached.getCount() == 4);
        assertEquals(offline.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupAndLabelListsEndTheirProgressWhenARequestFails() throws Exception {
        // A plain FragmentActivity hosts both fragments, so only the fragments' own handling is
        // exercised.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView groups = host(activity, new GroupListFragment(), R.id.group_list_view);
        ListView labels = host(activity, new LabelListFragment(), R.id.label_list_view);
        TestSession.idleUntil(() -> groups.getCount() == 4 && labels.getCount() == 4);
        // Each failure below (expired tokens, no network, a revoked stored token) must still stop
        // the spinner, since pullUntilDone waits until it stops.
        TestSession.server.expireTokens();
        pullUntilDone(groups, labels);

        TestSession.stopNetwork();
        FragmentActivity offline = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pullUntilDone(host(offline, new GroupListFragment(), R.id.group_list_view),
                host(offline, new LabelListFragment(), R.id.label_list_view));

        // setCdp is given the server's url again after the network was stopped, so the last pulls
        // reach the server and fail on the revoked token.
        GlobalVariables.getInstance().setCdp(TestSession.server.url());
        TestSession.expireStoredToken("revoked");
        pullUntilDone(groups, labels);
    }

    @Test
    public void groupAndLabelListsShowNoRowsTheyNoLongerHoldWhilePulled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView groups = host(activity, new GroupListFragment(), R.id.group_list_view);
        ListView labels = host(activity, new LabelListFragment(), R.id.label_list_view);
        TestSession.idleUntil(() -> groups.getCount() == 4 && labels.getCount() == 4);
        // Right after the pulls start, before any answer arrives, each ListView's count must equal
        // its adapter's count.
        pull((SwipeRefreshLayout) groups.getParent());
        pull((SwipeRefreshLayout) labels.getParent());
        assertEquals(groups.getAdapter().getCount(), groups.getCount());
        assertEquals(labels.getAdapter().getCount(), labels.getCount());
        // The pulls' answers land here, not in the next test's cache.
        TestSession.idleUntil(() -> !((SwipeRefreshLayout) groups.getParent()).isRefreshing()
                && !((SwipeRefreshLayout) labels.getParent()).isRefreshing());
    }

    @Test
    public void aGroupListLeftBeforeItsRequestFailsDoesNotCrash() throws Exception {
        // The fragment is opened and left while offline; the test passes as long as the late
        // failure does not throw.
        TestSession.stopNetwork();
        TestSession.openAndLeave(new GroupListFragment());
    }

    /** Pulls each list to refresh and waits until its spinner stops. */
    private static void pullUntilDone(ListView... lists) {
        // Lists are pulled one after another, and each is waited out before the next one is
        // pulled.
        for (ListView list : lists) {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
            pull(swipe);
            TestSession.idleUntil(() -> !swipe.isRefreshing());
        }
    }

    /**
     * setRefreshing(true) only shows the spinner, so the listener is fetched from the private
     * mListener field and onRefresh is called by hand.
     */
    private static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /**
     * The position picks the tab by fragment order; the tests use 1 and 2.
     */
    private static ListView page(FilterBaseActivity activity, int position) {
        return activity.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.group_list_view);
    }

    /**
     * Package-private so that FilterBaseActivityTest can use it too.
     */
    static ListView host(FragmentActivity activity, Fragment fragment, int listId) {
        // commitNow attaches the fragment synchronously, so getView returns its view when the list
        // is looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(listId);
    }
}

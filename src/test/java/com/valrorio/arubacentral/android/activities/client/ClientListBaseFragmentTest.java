/*
 * Covers the Clients tab of MainActivity. startApp launches the session and waits until five
 * wireless and five wired clients are cached, then clientsTabOf selects the tab through the bottom
 * navigation. page takes a page's ListView out of the ViewPager, rows renders each adapter row
 * except the footer, footer takes the last adapter item, and pull imitates a swipe. The tests
 * cover load more, refresh back to the first page, search on the current page, a pull with an
 * empty cache, a token refresh before a list call, failures, and the details screens' spinner.
 * openClientsTab and page are public because the client detail tests reuse them.
 */
package com.valrorio.arubacentral.android.activities.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.client.wiredClient.WiredClientInformationActivity;
import com.valrorio.arubacentral.android.activities.client.wirelessClient.WirelessClientInformationActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Clients tab: the wireless and wired pages with load more, pull to refresh and search, against
 * the stand-in (7 wireless and 6 wired clients, pages of 5); and the spinner of a client's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientListBaseFragmentTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    /** Starts the app as the signed-in user and opens the Clients tab once start-up cached both lists. */
    public static MainActivity openClientsTab() {
        return clientsTabOf(startApp());
    }

    private static MainActivity startApp() {
        Intent next = TestSession.launch();
        // Five of each is one page; both lists are checked because either may be cached last.
        TestSession.idleUntil(() -> Realm.getDefaultInstance().where(WirelessClientModel.class).findAll().size() == 5
                && Realm.getDefaultInstance().where(WiredClientsModel.class).findAll().size() == 5);
        // MainActivity is built from the intent TestSession.launch returns.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static MainActivity clientsTabOf(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.clients_tab);
        // Idling runs the fragment work of the tab switch before the Clients fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The list view of page 0 (wireless) or 1 (wired). */
    public static ListView page(MainActivity main, int position) {
        ViewPager pager = clients(main).getView().findViewById(R.id.viewPager);
        // instantiateItem hands back the adapter's fragment for that position, so a page that is
        // not the current one can still be reached.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView().findViewById(R.id.listView);
    }

    private static ClientListBaseFragment clients(MainActivity main) {
        return (ClientListBaseFragment) main.getSupportFragmentManager().findFragmentByTag("Clients");
    }

    /** Each client row as "name MAC device", as the adapter draws it. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Footer views come after the data rows in the adapter, so subtracting their count leaves
        // only clients: with 5 clients and a footer the count is 6 and i runs from 0 to 4.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.clientName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.clientMAC)).getText() + " "
                    + ((TextView) row.findViewById(R.id.connectedDevice)).getText());
        }
        return rows;
    }

    private static View footer(ListView list) {
        // The last adapter position is the footer only while one is attached; once all clients are
        // loaded it is a client row.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** What the swipe gesture does: the spinner turns on and the page's refresh listener runs. */
    private static SwipeRefreshLayout pull(ListView list) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // mListener is private, so reflection reads it; setRefreshing(true) alone does not call
        // the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    @Test
    public void wirelessPageListsCachedClientsLoadsTheRestAndRefreshes() throws Exception {
        ListView list = page(openClientsTab(), 0);
        assertEquals(5, rows(list).size());
        assertEquals("alice-laptop a4:83:e7:10:00:01 CNF7J0A001", rows(list).get(0));
        // A footer after the 5 cached rows offers the next page.
        assertEquals(1, list.getFooterViewsCount());

        footer(list).performClick();
        // The footer click loads the rest, 7 clients in all, after which no footer is left.
        TestSession.idleUntil(() -> rows(list).size() == 7);
        assertEquals(0, list.getFooterViewsCount());

        SwipeRefreshLayout swipe = pull(list);
        TestSession.idleUntil(() -> !swipe.isRefreshing());
        // A refresh goes back to the first page: 5 rows and a footer again.
        assertEquals(5, rows(list).size());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void wiredPageListsCachedClientsAndLoadsTheRest() {
        ListView list = page(openClientsTab(), 1);
        assertEquals(5, rows(list).size());
        assertEquals("hq-printer-1 3c:52:82:20:00:01 SG9ZK0B001", rows(list).get(0));

        footer(list).performClick();
        // The wired list has 6 clients, so the second page adds one row.
        TestSession.idleUntil(() -> rows(list).size() == 6);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void searchFiltersTheShownPageByNameAndNullShowsAll() {
        MainActivity main = openClientsTab();
        ListView wireless = page(main, 0);
        ClientListBaseFragment clients = clients(main);

        // Matching ignores case, so LAPTOP finds both laptops, and the footer is hidden while a
        // filter is on.
        clients.updateList("LAPTOP");
        assertEquals(Arrays.asList("alice-laptop a4:83:e7:10:00:01 CNF7J0A001", "dave-laptop a4:83:e7:10:00:05 CNF7J0A005"),
                rows(wireless));
        assertEquals(0, wireless.getFooterViewsCount());
        clients.updateList("no-such-client");
        assertEquals(0, rows(wireless).size());
        // A null query clears the filter, bringing back the 5 cached rows and the footer.
        clients.updateList(null);
        assertEquals(5, rows(wireless).size());
        assertEquals(1, wireless.getFooterViewsCount());

        ((ViewPager) clients.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        clients.updateList("desk");
        assertEquals(1, rows(page(main, 1)).size());
        assertEquals(5, rows(wireless).size());
    }

    @Test
    public void pullBeforeTheStartUpListArrivedBringsTheFirstPageAndOffersMore() throws Exception {
        MainActivity main = startApp();
        // Deleting the cached wireless rows and setting the wireless total to 0 gives the page the
        // state it has before the start-up list arrives.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.where(WirelessClientModel.class).findAll().deleteAllFromRealm();
            realm.where(StatusModel.class).findFirst().setWirelessClientsTotal(0);
        });
        ListView list = page(clientsTabOf(main), 0);
        assertEquals(0, rows(list).size());

        pull(list);
        // A pull on the empty page brings the first 5 clients and a footer for more.
        TestSession.idleUntil(() -> rows(list).size() == 5);
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheListCall() throws Exception {
        ListView list = page(openClientsTab(), 1);
        // The current access token is kept to show that the pull replaced it.
        String oldToken = GlobalVariables.getInstance().accessToken;
        TestSession.server.expireTokens();
        // With both the server's and the stored token expired, the pull can only list clients
        // after a token refresh, which the new access token below proves.
        TestSession.expireStoredToken(APIGWTokenManager.getInstance().getAPIGWToken("admin@example.com").getRefreshToken());

        SwipeRefreshLayout swipe = pull(list);
        TestSession.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(5, rows(list).size());
        assertNotEquals(oldToken, GlobalVariables.getInstance().accessToken);
    }

    @Test
    public void failedListCallOrTokenRefreshEndsTheProgress() throws Exception {
        ListView list = page(openClientsTab(), 0);
        TestSession.server.expireTokens();
        View footer = footer(list);
        footer.performClick();
        // The footer's progress shows at once on click; after the call fails it gives way to the
        // footer text and the 5 rows stay.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.footerProgress).getVisibility());
        TestSession.idleUntil(() -> footer.findViewById(R.id.footerProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.footerText).getVisibility());
        assertEquals(5, rows(list).size());

        // With the stored token set to revoked the refresh itself fails, and the pull must still
        // stop its spinner and keep the rows.
        TestSession.expireStoredToken("revoked");
        SwipeRefreshLayout swipe = pull(list);
        TestSession.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(5, rows(list).size());
    }

    /**
     * The two client details screens, run through the same spinner checks.
     */
    private static final List<Class<? extends Activity>> DETAILS =
            Arrays.asList(WirelessClientInformationActivity.class, WiredClientInformationActivity.class);

    /** Opens a client's details screen, for alice-laptop (wireless) or hq-desk-frank (wired), as its row does. */
    private static ActivityController<? extends Activity> details(Class<? extends Activity> screen) {
        // Both selections are set on every call, so either screen finds a client in
        // GlobalVariables.
        WirelessClientModel wireless = new WirelessClientModel();
        wireless.setName("alice-laptop");
        wireless.setMacAddress("a4:83:e7:10:00:01");
        GlobalVariables.getInstance().selectedWirelessClientModel = wireless;
        WiredClientsModel wired = new WiredClientsModel();
        wired.setName("hq-desk-frank");
        wired.setMacAddress("3c:52:82:20:00:02");
        // Only the name and MAC address are set on these models; the rest of their fields keep
        // their defaults.
        GlobalVariables.getInstance().selectedWiredClientModel = wired;
        return Robolectric.buildActivity(screen).setup();
    }

    @Test
    public void failedLoadOrTokenRefreshEndsTheDetailsSpinnerWithAnError() throws Exception {
        for (Class<? extends Activity> screen : DETAILS) {
            // signIn runs again so the second screen starts from a fresh session after the first
            // screen's failures.
            signIn();
            TestSession.failedLoadOrTokenRefreshEndsTheSpinner(() -> details(screen).get().findViewById(R.id.spinner));
        }
    }

    @Test
    public void leavingTheDetailsStopsTheSpinnersPoll() {
        // The stand-in refuses every load, so none of them ends the poll.
        TestSession.server.expireTokens();
        for (Class<? extends Activity> screen : DETAILS) {
            // Each screen is taken straight from setup to destroy.
            details(screen).pause().stop().destroy();
        }
        // A zero next scheduled time means the main looper has no task left, so no poll outlived
        // the destroyed screens.
        TestSession.idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }
}

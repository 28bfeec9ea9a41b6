/*
 * Robolectric tests of MainActivity as it opens once the launcher has finished its first load. The
 * setup signs in with TestSession, runs InitializationActivity through TestSession.launch, and
 * waits until Realm holds wireless clients. Only then does it build MainActivity from the
 * launcher's intent. selectTab drives the bottom navigation, runs the main looper, and finds the
 * shown fragment by the tab host's current tag. The tests use that helper to check each tab, the
 * client search, the settings item and the offline banner.
 */
package com.valrorio.arubacentral.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.valrorio.arubacentral.android.activities.client.ClientListBaseFragment;
import com.valrorio.arubacentral.android.activities.client.wirelessClient.WirelessClientListDataSet;
import com.valrorio.arubacentral.android.activities.client.wirelessClient.WirelessClientListFragment;
import com.valrorio.arubacentral.android.activities.devices.DevicesFragment;
import com.valrorio.arubacentral.android.activities.globalAlerts.SearchFragment;
import com.valrorio.arubacentral.android.activities.settings.SettingsActivity;
import com.valrorio.arubacentral.android.activities.settings.SettingsFragment;
import com.valrorio.arubacentral.android.activities.tools.ToolsFragment;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen as the launcher opens it after the first load: its five tabs, the client search
 * and the no-internet banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so a test can drive the lifecycle later, as the banner test does with
     * pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        TestSession.signIn("admin@example.com");
        Intent next = TestSession.launch();
        // Waiting for clients in Realm makes the search test filter real data; without it the list
        // could still be empty when the query runs.
        TestSession.idleUntil(() -> Realm.getDefaultInstance().where(WirelessClientModel.class).findAll().size() > 0);
        // setup runs create, start and resume, so the menu and the views already exist when a test
        // starts.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
    }

    /**
     * The lookup depends on the navigation selection switching mTabHost; a fragment added under
     * any other tag would not be found.
     */
    private Fragment selectTab(int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        // Idling runs the fragment transaction queued by the selection, so findFragmentByTag sees
        // the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void eachTabShowsItsFragmentAndTitle() {
        // The three arrays are matched by index, so adding or reordering a tab means changing all
        // three together.
        int[] items = {R.id.clients_tab, R.id.troubleshoot_tab, R.id.alerts_tab, R.id.settings_tab, R.id.devices_tab};
        int[] titles = {R.string.clients, R.string.tools, R.string.alerts, R.string.settings, R.string.devices};
        Class<?>[] fragments = {ClientListBaseFragment.class, ToolsFragment.class, SearchFragment.class, SettingsFragment.class,
                DevicesFragment.class};
        for (int i = 0; i < items.length; i++) {
            Fragment fragment = selectTab(items[i]);
            assertEquals(fragments[i], fragment.getClass());
            // isShown is true only if the view and every ancestor are visible.
            assertTrue(fragment.getView().isShown());
            assertEquals(main.getString(titles[i]), main.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void searchShowsOnlyOnClientsAndFiltersTheClientList() {
        MenuItem search = main.menuValue.findItem(R.id.top_bar_search);
        assertFalse(search.isVisible());
        ClientListBaseFragment clients = (ClientListBaseFragment) selectTab(R.id.clients_tab);
        assertTrue(search.isVisible());
        ListView list = null;
        // The wireless list is a child fragment of the clients page; if none is found, list stays
        // null and the first adapter call fails.
        for (Fragment page : clients.getChildFragmentManager().getFragments()) {
            if (page instanceof WirelessClientListFragment) {
                list = page.getView().findViewById(R.id.listView);
            }
        }
        // The full count is taken before any query, as the baseline the list must come back to.
        int all = Realm.getDefaultInstance().where(WirelessClientModel.class).findAll().size();

        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("PHONE", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bob-phone", ((WirelessClientListDataSet) list.getAdapter().getItem(0)).getName());

        selectTab(R.id.devices_tab);
        assertFalse(search.isVisible() || search.isActionViewExpanded());
        // A ListView with footers wraps its adapter, and the wrapped count includes the footers,
        // so they are taken off before comparing.
        assertEquals(all, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void settingsItemOpensSettings() {
        // Calls the menu handler directly instead of tapping the toolbar.
        main.onOptionsItemSelected(main.menuValue.findItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noInternetBannerShowsOnResumeAndHidesOnTap() {
        View banner = main.findViewById(R.id.internetView);
        assertEquals(View.GONE, banner.getVisibility());
        // A null active network makes the device look offline; the banner reads this only on
        // resume, so the pause and resume follow.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        // Moves the looper clock 300 ms ahead, so work the tap posted with a delay up to that
        // length runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, banner.getVisibility());
    }
}

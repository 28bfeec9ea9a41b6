/*
 * Hosts a three-tab pager where the user picks one device, site or group as the alerts filter, and
 * stores that choice in the shared singleton's alertsConfig map. The tab fragments call
 * applyAlertsFilter and then enableMenu when a row is tapped. The options menu can clear the
 * filter and go back, or switch between all items and favorites only; that switch updates the
 * shared favoriteFilter flag and makes every tab reload. enableMenu depends on onCreateOptionsMenu
 * having already stored the menu.
 */
package com.valrorio.arubacentral.android.activities.globalAlerts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.filter.FilterListFragment;
import com.valrorio.arubacentral.android.common.SharedVariables;

import java.util.HashMap;
import java.util.List;

public class AlertsFilterActivity extends AppCompatActivity {

    SharedVariables sharedVariables = SharedVariables.getInstance();
    ViewPager viewPager;
    AlertsFilterPageAdapter pageAdapter;
    Menu menuValue;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        // Clear is enabled only while a filter is stored, so it stays disabled until a row is
        // picked or a filter is already set.
        menu.findItem(R.id.clear).setEnabled(sharedVariables.alertsConfig != null);

        menu.findItem(R.id.favoriteMenu).setVisible(true);
        menu.findItem(R.id.allMenu).setVisible(true);
        // Favorites and All act as a checked pair that mirrors the shared flag, so the menu shows
        // the mode that was last chosen.
        if (sharedVariables.favoriteFilter) {
            menu.findItem(R.id.favoriteMenu).setChecked(true);
        } else {
            menu.findItem(R.id.allMenu).setChecked(true);
        }

        // Kept so enableMenu can enable Clear later; it stays null until the menu has been
        // created.
        menuValue = menu;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_base);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.listViewPager);
        // Three tabs, matching the three titles and the three positions the adapter builds.
        pageAdapter = new AlertsFilterPageAdapter(getSupportFragmentManager(), this, 3);

        viewPager.setAdapter(pageAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so
        // applyFavoritesFilter can find all three fragments.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * A null key removes the filter whatever the other arguments are. A null name is left out of
     * the map. For example, ("SN1", "AP-1", "DEVICE") stores {KeyString=SN1, FilterType=DEVICE,
     * FilterName=AP-1}.
     */
    public static void applyAlertsFilter(String keyString, String filterName, String filterType) {
        if (keyString == null) {
            SharedVariables.getInstance().alertsConfig = null;
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("KeyString", keyString);
        map.put("FilterType", filterType);
        if (filterName != null) {
            map.put("FilterName", filterName);
        }
        SharedVariables.getInstance().alertsConfig = map;
    }

    public void enableMenu() {
        menuValue.findItem(R.id.clear).setEnabled(true);
    }

    // Reloads the device, site and group tabs with the current favorites setting
    public void applyFavoritesFilter() {
        // Relies on the fragment manager listing the device, site and group fragments at indices
        // 0, 1 and 2, in the pager's order.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        DeviceFavoritesFragment deviceFragment = (DeviceFavoritesFragment) fragments.get(0);
        deviceFragment.readRealm();

        FilterListFavoritesFragment siteFragment = (FilterListFavoritesFragment) fragments.get(1);
        siteFragment.readRealm();

        FilterListFavoritesFragment groupFragment = (FilterListFavoritesFragment) fragments.get(2);
        groupFragment.readRealm();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.clear:
                // Clearing uses the null-key path of applyAlertsFilter and then leaves the screen.
                applyAlertsFilter(null, null, null);
                FilterListFragment.filterAnalytics("Alerts filter clear menu tapped", null, null);
                onBackPressed();
                break;
            case R.id.favoriteMenu:
                item.setChecked(true);
                // The flag is set before the reload because each fragment's readRealm reads it
                // from the shared instance.
                sharedVariables.favoriteFilter = true;
                applyFavoritesFilter();
                break;
            case R.id.allMenu:
                item.setChecked(true);
                sharedVariables.favoriteFilter = false;
                applyFavoritesFilter();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}

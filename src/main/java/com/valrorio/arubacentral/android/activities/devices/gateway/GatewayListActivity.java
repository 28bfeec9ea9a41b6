/*
 * Shows gateways of one status, taken from the "DeviceStatus" intent extra, as three tabs in a
 * ViewPager and appends that status to the action bar title. Each change in the action bar
 * SearchView text is sent to readRealm on every fragment in the fragment manager, and collapsing
 * the search sends null. After each search update the pager adapter is notified so that titles
 * built by getPageTitle, which include counts, can be refreshed.
 */
package com.valrorio.arubacentral.android.activities.devices.gateway;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class GatewayListActivity extends AppCompatActivity {

    ViewPager viewPager;
    GatewayListPageAdapter pageAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.devices_menu, menu);
        searchView(menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_base);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String type = getIntent().getStringExtra("DeviceStatus");
        viewPager = findViewById(R.id.listViewPager);

        // The tab count of 3 matches the three modes and titles in the page adapter. An offscreen
        // limit of 2 keeps all three pages alive, so a search update reaches every tab.
        pageAdapter = new GatewayListPageAdapter(getSupportFragmentManager(), this, type, 3);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(2);

        setTitle();
    }

    private void setTitle() {

        // The status is appended to the existing title; for example, a title "X" with status
        // "Down" becomes "X - Down".
        String title = getSupportActionBar().getTitle() + " - " + getIntent().getStringExtra("DeviceStatus");
        getSupportActionBar().setTitle(title);
    }

    private void searchView(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {return false;}

            @Override
            public boolean onQueryTextChange(String searchText) {
                Log.i("searchView()", "Search text: " + searchText);
                updateFragments(searchText);
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                updateFragments(null);
                return true;
            }
        });
    }

    /**
     * Every fragment in the manager is cast to GatewayListFragment, so this activity's manager
     * must hold only those pages.
     */
    private void updateFragments(String searchText) {

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for(Fragment fragment : fragmentList)
            ((GatewayListFragment)fragment).readRealm(searchText);

        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

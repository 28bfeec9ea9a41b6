/*
 * Shows one gateway's detail screen. The launching intent's "Name" extra titles the action bar,
 * and its "SerialNumber" extra goes to a GatewayPageAdapter that fills a ViewPager with three
 * pages. The options menu's alerts entry forwards both extras to AlertsActivity, and the Up arrow
 * goes back. Each creation also logs an analytics event carrying the same two values.
 */
package com.valrorio.arubacentral.android.activities.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.alerts.AlertsActivity;
import com.valrorio.arubacentral.android.common.Analytics;

import java.util.HashMap;

public class GatewayDetailsBaseActivity extends AppCompatActivity {
    GatewayPageAdapter pageAdapter;
    ViewPager viewPager ;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.device_details_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before coordinateTabsAndPageAdapter looks up the ViewPager inside
        // it.
        setContentView(R.layout.activity_filter_base);
        // getSupportActionBar() returns null when the theme supplies no action bar, so these calls
        // depend on one being present.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Name"));
        // 3 tabs: Details, Uplinks, Tunnels
        coordinateTabsAndPageAdapter();
        logMixpanelEvent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                // ActionBar back navigation
                onBackPressed();
                return true;
            case R.id.alertsMenu:
                Intent intent = new Intent(GatewayDetailsBaseActivity.this, AlertsActivity.class);
                // Both extras are copied as they are, under the same keys, so the alerts screen
                // receives the gateway this screen was opened for.
                intent.putExtra("Name",getIntent().getStringExtra("Name"));
                intent.putExtra("SerialNumber",getIntent().getStringExtra("SerialNumber"));
                startActivity(intent);
                return true;

            default:return super.onOptionsItemSelected(item);
        }

    }

    // Sets up the ViewPager with its page adapter
    private void coordinateTabsAndPageAdapter() {
        // ViewPager instantiation
        viewPager = findViewById(R.id.listViewPager);

        // The count of 3 must match the three positions GatewayPageAdapter handles in getItem and
        // getPageTitle. A larger count would reach its null fragment or run past its title array.
        pageAdapter = new GatewayPageAdapter(getSupportFragmentManager(), getApplicationContext(), getIntent().getStringExtra("SerialNumber"), 3);

        // ViewPager setup
        viewPager.setAdapter(pageAdapter);
        // With three pages, a limit of 2 keeps both other pages alive beside the current one, so
        // no page is torn down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);

    }


    public void logMixpanelEvent() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Gateway name",getIntent().getStringExtra("Name"));
        properties.put("Serial number",getIntent().getStringExtra("SerialNumber"));
        new Analytics().logMixpanelEvent("Gateway details activity","GatewayDetailsBaseActivity",properties);
    }
}

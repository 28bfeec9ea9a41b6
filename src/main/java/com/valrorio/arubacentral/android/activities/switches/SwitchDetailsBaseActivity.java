/*
 * Shows a three-tab detail screen for the switch held in GlobalVariables.selectedSwitchModel,
 * which must be set before this activity starts because every method reads it. onCreate titles the
 * action bar with the switch name, builds a SwitchPageAdapter from the switch's serial number and
 * attaches it to the ViewPager, then logs an analytics event named after the current tab. The
 * menu's alerts item opens AlertsActivity with the switch's name and serial number as extras, and
 * home acts as back. refresh rebuilds the adapter and moves to the second page.
 */
package com.valrorio.arubacentral.android.activities.switches;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.alerts.AlertsActivity;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.util.HashMap;

public class SwitchDetailsBaseActivity extends AppCompatActivity {
    SwitchPageAdapter pageAdapter;
    ViewPager viewPager;
    Analytics analytics;
    /**
     * Page count handed to the adapter; keep it at most 3, since the adapter's titles and this
     * activity's tab names are three-entry arrays indexed by position.
     */
    int length = 3;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.device_details_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_points_layout);

        analytics = Analytics.initWithContext(this);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("" + GlobalVariables.getInstance().selectedSwitchModel.getName());

        viewPager = findViewById(R.id.viewPager);
        pageAdapter = new SwitchPageAdapter(getSupportFragmentManager(), getApplicationContext(), GlobalVariables.getInstance().selectedSwitchModel.getSerialNumber(), length );
        viewPager.setAdapter(pageAdapter);
        // A limit of 2 on each side of the current page covers all three pages, so the pager keeps
        // every tab's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(2);

        // The pager has just been set up, so getCurrentItem is 0 here and the logged event is
        // "Information switch details tab tapped".
        logMixpanelEvent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.alertsMenu:
                // Only the name and serial number travel as extras; the alerts screen gets no
                // other switch data from here.
                Intent intent = new Intent(SwitchDetailsBaseActivity.this, AlertsActivity.class);
                intent.putExtra("Name",GlobalVariables.getInstance().selectedSwitchModel.getName());
                intent.putExtra("SerialNumber",GlobalVariables.getInstance().selectedSwitchModel.getSerialNumber());
                startActivity(intent);
                return  true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void logMixpanelEvent(){
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("Switch name",GlobalVariables.getInstance().selectedSwitchModel.getName());
        eventProperties.put("Serial number",GlobalVariables.getInstance().selectedSwitchModel.getSerialNumber());
        String[] tabNames = {"Information","Ports", "Alerts"};
        // The event name is the current tab's entry in tabNames plus a fixed suffix, and the
        // switch name and serial number go along as properties.
        analytics.logMixpanelEvent(tabNames[viewPager.getCurrentItem()] + " switch details tab tapped", "SwitchDetailsBaseActivity", eventProperties);
    }

    public void refresh(){

        // The adapter is replaced with one built from the current global switch, then page 1
        // (usage, in the adapter's order) is selected.
        pageAdapter = new SwitchPageAdapter(getSupportFragmentManager(), getApplicationContext(), GlobalVariables.getInstance().selectedSwitchModel.getSerialNumber(), length );
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(1);
    }
}

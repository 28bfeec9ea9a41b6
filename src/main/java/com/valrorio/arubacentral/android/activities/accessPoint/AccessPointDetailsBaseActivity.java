/*
 * Shows one access point taken from GlobalVariables.selectedAccessPointModel. Its name becomes the
 * action bar title, and a ViewPager fed by AccessPointPageAdapter shows the details and usage
 * pages. The menu opens that access point's alerts or acts as Back, and one analytics event is
 * logged with its name and serial number.
 */
package com.valrorio.arubacentral.android.activities.accessPoint;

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

public class AccessPointDetailsBaseActivity extends AppCompatActivity {

    ViewPager viewPager;
    AccessPointPageAdapter pageAdapter;
    Analytics analytics;
    /**
     * The page count given to the adapter. Its getPageTitle has exactly two titles, so this must
     * not exceed 2.
     */
    int length = 2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.device_details_menu, menu);
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_points_layout);

        analytics = Analytics.initWithContext(this);

        // To enable back button on top of action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Appending "" makes a null name show as the text "null" instead of passing null to
        // setTitle.
        getSupportActionBar().setTitle(GlobalVariables.getInstance().selectedAccessPointModel.getName()+"");
        viewPager = findViewById(R.id.viewPager);
        pageAdapter = new AccessPointPageAdapter(getSupportFragmentManager() , getApplicationContext(), GlobalVariables.getInstance().selectedAccessPointModel.getSerialNumber(),length);
        viewPager.setAdapter(pageAdapter);
        logMixpanelEvent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case R.id.alertsMenu:
                Intent intent = new Intent(this, AlertsActivity.class);
                // AlertsActivity receives the access point through these two extras, "Name" and
                // "SerialNumber".
                intent.putExtra("Name", GlobalVariables.getInstance().selectedAccessPointModel.getName());
                intent.putExtra("SerialNumber", GlobalVariables.getInstance().selectedAccessPointModel.getSerialNumber());
                startActivity(intent);
                return true;

            case android.R.id.home:
                // The action bar's up arrow behaves the same as the Back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void logMixpanelEvent() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("AP name", GlobalVariables.getInstance().selectedAccessPointModel.getName());
        properties.put("Serial number", GlobalVariables.getInstance().selectedAccessPointModel.getSerialNumber());
        analytics.logMixpanelEvent("AP details activity", "AccessPoint details", properties);
    }
}

/*
 * Hosts the filter pages in a ViewPager and a menu with a clear item. FilterPageAdapter supplies
 * three pages. The clear item is enabled only while sharedVariables.filterConfig is set, or after
 * enableMenu turns it on. Clearing passes nulls to FilterListFragment.applyFilter, logs an event
 * and leaves. Back also logs an event and plays a zoom and slide transition.
 */
package com.valrorio.arubacentral.android.activities.filter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;

public class FilterBaseActivity extends AppCompatActivity {

    ViewPager viewPager;
    FilterPageAdapter pageAdapter;
    Menu menuValue;
    Analytics analytics;

    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SharedVariables sharedVariables = SharedVariables.getInstance();

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        // The enabled state is read only when the menu is created, so later changes to
        // filterConfig need enableMenu or a new menu.
        menu.findItem(R.id.clear).setEnabled(sharedVariables.filterConfig != null);
        this.menuValue = menu;
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_base);
        analytics = Analytics.initWithContext(this);
        analytics.logMixpanelEvent("Filter_activity_launched","FilterBaseActivity",null);
        
        createViewPager();
    }

    private void createViewPager() {

        viewPager = findViewById(R.id.listViewPager);
        // The application context is passed, and the count of 3 is the number of pages.
        pageAdapter = new FilterPageAdapter(getSupportFragmentManager(),getApplicationContext() ,3);

        viewPager.setAdapter(pageAdapter);
        // A limit of 2 keeps the pages on both sides of the current one alive. With three pages,
        // every page stays in memory while the user swipes.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.clear: {
                // The filter is cleared before the event is logged and before the screen closes.
                FilterListFragment.applyFilter(null,null);
                FilterListFragment.filterAnalytics("Filter clear menu tapped",null,null);
                onBackPressed();
                return true;
            }
            case android.R.id.home:
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        FilterListFragment.filterAnalytics("Filter back menu tapped",null,null);
        super.onBackPressed();
        // The transition is set after the back handling has started the close.
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_down);
    }

    /**
     * menuValue is assigned in onCreateOptionsMenu, so this needs the options menu to have been
     * created first.
     */
    public void enableMenu(){
        menuValue.findItem(R.id.clear).setEnabled(true);
    }
}

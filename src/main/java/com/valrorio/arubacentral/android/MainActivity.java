/*
 * Runs the app's main screen: a FragmentTabHost holding five fragments, switched from a bottom
 * navigation bar, plus a top bar whose search item filters the Clients fragment and a banner shown
 * when no network is active. onCreate builds the tab host before it wires the bottom bar, because
 * the bar's listener picks tabs by their position (0 to 4) in the order createTabHost adds them.
 * The bar listener also reads menuValue, which is set only in onCreateOptionsMenu. A global layout
 * listener hides the bottom bar while the root view is much shorter than the window, and onResume
 * checks connectivity again each time the activity comes back.
 */
package com.valrorio.arubacentral.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.activities.client.ClientListBaseFragment;
import com.valrorio.arubacentral.android.activities.devices.DevicesFragment;
import com.valrorio.arubacentral.android.activities.globalAlerts.SearchFragment;
import com.valrorio.arubacentral.android.activities.settings.SettingsActivity;
import com.valrorio.arubacentral.android.activities.settings.SettingsFragment;
import com.valrorio.arubacentral.android.activities.tools.ToolsFragment;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreateOptionsMenu. The bottom navigation listener uses it to find the search item,
     * so it is null until the options menu exists.
     */
    public Menu menuValue;
    Analytics analytics;
    BottomNavigationView bottomNavigation;
    /**
     * checkInternet also reads this tab host's Y position to place the connectivity banner.
     */
    public FragmentTabHost mTabHost;
    FrameLayout shadow;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The search item starts hidden. The bottom navigation listener shows it only while the
        // Clients tab is selected.
        menu.findItem(R.id.top_bar_search).setVisible(false);
        menuValue = menu;
        searchView(menu.findItem(R.id.top_bar_search));
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        analytics = Analytics.initWithContext(this);
        analytics.logMixpanelEvent("App_launched","Main Activity",null);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        shadow = findViewById(R.id.shadow);

        createTabHost();
        createBottomNavigation();
        hideTabBarWhileSearching();
    }

    private void createBottomNavigation(){
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Logs the tab's visible title, not its id.
                logTabTapped(String.valueOf(item.getTitle()));

                MenuItem searchItem = menuValue.findItem(R.id.top_bar_search);

                // Collapsing the search first runs onMenuItemActionCollapse, which resets the
                // Clients list with null, so a search does not carry over when the user leaves the
                // tab.
                searchItem.collapseActionView();
                searchItem.setVisible(item.getItemId() == R.id.clients_tab);
                switch (item.getItemId()) {
                    case R.id.devices_tab:
                        getSupportActionBar().setTitle(getText(R.string.devices));
                        // These indices must match the order of the addTab calls in createTabHost:
                        // Devices 0, Clients 1, Tools 2, Alerts 3, Settings 4.
                        mTabHost.setCurrentTab(0);
                        break;

                    case R.id.clients_tab:
                        getSupportActionBar().setTitle(getText(R.string.clients));
                        mTabHost.setCurrentTab(1);
                        break;

                    case R.id.troubleshoot_tab:
                        getSupportActionBar().setTitle(getText(R.string.tools));
                        mTabHost.setCurrentTab(2);
                        break;

                    case R.id.alerts_tab:
                        getSupportActionBar().setTitle(getText(R.string.alerts));
                        mTabHost.setCurrentTab(3);
                        break;

                    case R.id.settings_tab:
                        getSupportActionBar().setTitle(getText(R.string.settings));
                        mTabHost.setCurrentTab(4);
                        break;

                    default:
                        // An unknown id leaves the tab and title as they were, but the method
                        // still returns true, so the item is shown as selected.
                        Log.i("BottomNavigation()","Invalid id");
                }
                return true;
            }
        });
    }

    private void createTabHost(){
        mTabHost = findViewById(android.R.id.tabhost);
        // setup must run before any addTab. It names android.R.id.tabcontent as the container
        // where each tab's fragment is placed.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // FragmentTabHost uses each spec's tag as the fragment tag, and searchView finds the
        // Clients fragment through the tag "Clients".
        mTabHost.addTab(mTabHost.newTabSpec("Devices").setIndicator("Devices"),DevicesFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Clients").setIndicator("Clients"),ClientListBaseFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Tools").setIndicator("Tools"),ToolsFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Alerts").setIndicator("Alerts"), SearchFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Settings").setIndicator("Settings"), SettingsFragment.class, null);
    }

    private void hideTabBarWhileSearching(){

        final View activityRootView = findViewById(R.id.rootLay);

        // This fires on every layout pass, so showTabBar is posted again on each pass, even when
        // the visibility has not changed.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Window height minus this layout's height. For example, with a 1920 px window, a
                // 1100 px layout and a density of 3, the difference is 820 px, which exceeds 200
                // dp (600 px), so the bar is hidden.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > GlobalVariables.dpToPx(MainActivity.this, 200)) {
                    showTabBar(View.GONE);
                }else {
                    showTabBar(View.VISIBLE);
                }
            }
        });
    }

    private void showTabBar(final int status){

        // new Handler() binds to the looper of the calling thread, here the main thread. The 50 ms
        // delay lets the current layout pass finish before the visibility changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomNavigation.animate().alphaBy(0).setDuration(100).start();
                bottomNavigation.setVisibility(status);
                // The shadow view follows the same visibility as the bar, so the two appear and
                // disappear together.
                shadow.setVisibility(status);
            }
        },50);
    }

    /**
     * Installs expand and collapse handlers on the search item. The query text listener is
     * attached again on each expand, replacing the previous one.
     */
    private void searchView(final MenuItem searchItem){

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                analytics.logMixpanelEvent("Clients_search_expanded","ClientsListBaseFragment",null);
                // The action view is cast to the support SearchView, so the menu resource must
                // declare that class for this item.
                final SearchView searchView = (SearchView) searchItem.getActionView();
                searchView.setQueryHint(getString(R.string.search));

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        HashMap<String,Object> parameter = new HashMap<>();
                        parameter.put("Search text",query);
                        analytics.logMixpanelEvent("Clients_search_expanded","ClientsListBaseFragment",parameter);
                        // Returning false leaves the SearchView to handle the submit in its
                        // default way.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        Log.i("Clients()","Search Text: " + newText);
                        // An empty query becomes null, so clearing the box and collapsing the
                        // search both pass the same value to updateList.
                        newText = newText.length() == 0 ? null : newText;
                        // Looks up the Clients fragment by the tag given in createTabHost.
                        ClientListBaseFragment fragment = (ClientListBaseFragment)getSupportFragmentManager().findFragmentByTag("Clients");
                        fragment.updateList(newText);

                        return false;
                    }
                });
                return true;
           }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                analytics.logMixpanelEvent("Clients_search_collapsed","ClientsListBaseFragment",null);
                // This guards against the Clients fragment not having been created yet, in which
                // case there is nothing to reset.
                if (getSupportFragmentManager().findFragmentByTag("Clients") != null) {
                    ClientListBaseFragment fragment = (ClientListBaseFragment)getSupportFragmentManager().findFragmentByTag("Clients");
                    fragment.updateList(null);
                }

                return true;
            }
        });
    }

    /**
     * Shows or hides the banner from the active network's state. When offline, it logs the event
     * and may slide the banner into place.
     */
    private void checkInternet() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        final TextView internetView = findViewById(R.id.internetView);

        if (activeNetwork != null && activeNetwork.isConnected()){

            internetView.setVisibility(View.GONE);
        }

        else {

            analytics.logMixpanelEvent("No_internet_detected","Main Activity",null);
            internetView.setVisibility(View.VISIBLE);

            // The banner slides only when it sits exactly its own height above the tab host. For
            // example, with the tab host at Y 200 and a banner 60 high, a banner at Y 140 is
            // animated to translationY 200.
            if (((mTabHost.getY() - internetView.getHeight()) == (internetView.getY()))){
                internetView.animate().translationY(mTabHost.getY()).setDuration(300).start();
            }

            internetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap slides the banner back up by its own height. Hiding it is delayed 300
                    // ms to match the animation length.
                    internetView.animate().translationY(mTabHost.getY() - internetView.getHeight()).setDuration(300).start();
                    analytics.logMixpanelEvent("Internet_stateView_tapped","Main Activity",null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            internetView.setVisibility(View.GONE);
                        }
                    },300);
                }
            });
        }
    }

    /**
     * Sends one analytics event per tab tap, with the tab title under "Selected Tab".
     */
    void logTabTapped(String tabName){

        // Track event in Mixpanel
        HashMap<String,Object> map = new HashMap<>();
        map.put("Selected Tab",tabName);
        analytics.logMixpanelEvent("Bottom_navigation_tapped","Main Activity",map);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() ==  R.id.settings)
        {
            // Opens settings as a separate activity, with a custom slide-up and zoom-out
            // transition instead of the default one.
            Intent i = new Intent(getApplicationContext(),SettingsActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_up,R.anim.zoom_out);

            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking again on every resume means that a change in connectivity while the user was
        // away shows up on return.
        checkInternet();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so Back exits instead of returning to earlier screens.
        finishAffinity();
    }
}

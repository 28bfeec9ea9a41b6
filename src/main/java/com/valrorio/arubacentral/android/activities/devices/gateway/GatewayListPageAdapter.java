/*
 * Provides one GatewayListFragment page for each gateway mode and titles each tab with its label
 * and the number of matching gateways in Realm. The mode and title arrays are index-aligned, so
 * position 0 is mode "GATEWAY" titled "Branch". Title counts apply the shared filter config but
 * not the search text.
 */
package com.valrorio.arubacentral.android.activities.devices.gateway;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

public class GatewayListPageAdapter extends FragmentStatePagerAdapter {

    private Realm realm;
    private String status;
    private int tabCount;
    private String filterName;
    private Context context;
    private String[] mode = {"GATEWAY", "VPNC", "VGW" };
    private String[] title = {"Branch", "VPNC", "VGW" };

    GatewayListPageAdapter(FragmentManager fm, Context context, String status, int tabCount) {

        super(fm);
        this.context = context;
        this.status = status;
        this.tabCount = tabCount;
        // This instance is kept for the adapter's lifetime and queried every time a page title is
        // requested.
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it has no existing fragment for the
        // position.
        return GatewayListFragment.newInstance(mode[position], status);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        RealmResults<GatewayModel> results = realm
                .where(GatewayModel.class)
                .equalTo("mode", mode[position])
                .equalTo("status", status)
                .findAll();

        if(SharedVariables.getInstance().filterConfig != null) {
            // queryString runs before filterName is read, so the comparison uses the freshly
            // cached name.
            results = results.where().equalTo(queryString(), filterName).findAll();
        }

        // For example, four matching VPNC gateways give the title "VPNC (4)".
        return title[position] + " (" + results.size() + ")";
    }

    @Override
    public int getCount() {
        // Positions index into mode and title, so a tabCount above 3 would run past the end of
        // both arrays.
        return tabCount;
    }

    private String queryString() {

        HashMap<String, String> filterConfig = SharedVariables.getInstance().filterConfig;

        if(filterConfig == null) return null;

        String filterType = filterConfig.get("FilterType");
        filterName = filterConfig.get("FilterName");

        switch (filterType) {

            case "SITE": return "site";
            case "GROUP": return "groupName";
            case "LABEL": return "labels.value";
            default:
                Log.i("Invalid", "Filter type");
                return null;
        }
    }
}

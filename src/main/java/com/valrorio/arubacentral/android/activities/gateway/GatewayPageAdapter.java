/*
 * Supplies the gateway screen's pager with its pages, each built fresh for one serial number.
 * Position 0 is a DetailsFragment with the "Gateways" label, 1 is an UplinksFragment and 2 is a
 * TunnelsFragment. Tab titles are read from string resources in the same order. The page count is
 * taken from the caller, not derived from these lists.
 */
package com.valrorio.arubacentral.android.activities.gateway;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.details.DetailsFragment;
import com.valrorio.arubacentral.android.activities.gateway.tunnels.TunnelsFragment;
import com.valrorio.arubacentral.android.activities.gateway.uplinks.UplinksFragment;

public class GatewayPageAdapter extends FragmentStatePagerAdapter {
    private int tabCount;
    private String serialNumber;
    // Context is used to return string resources in getPageTitle()
    private Context context;

    GatewayPageAdapter(FragmentManager fm, Context context, String serialNumber, int tabCount) {
        super(fm);
        this.context = context;
        this.serialNumber = serialNumber;
        this.tabCount = tabCount;
    }

    // Returns Fragments according to their respective tabs
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 2 build a page; any other position logs and returns null, so
        // getCount must not exceed 3.
        switch (position) {
            case 0: return DetailsFragment.newInstance(serialNumber, "Gateways");
            case 1: return UplinksFragment.newInstance(serialNumber);
            case 2: return TunnelsFragment.newInstance(serialNumber);
        }

        Log.i("GatewayPageAdapter", "Invalid position");
        return null;
    }

    // Returns respective TAB names
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles are indexed in the same order as getItem's cases; a position outside 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        int[] resource = {
                R.string.details,
                R.string.uplinks,
                R.string.tunnels
        };
        return context.getResources().getString(resource[position]);
    }

    // Returns number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}

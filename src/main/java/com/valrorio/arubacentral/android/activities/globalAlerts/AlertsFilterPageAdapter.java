/*
 * Supplies the filter pager with its tabs, creating a new fragment for each position: a device
 * list at 0, and list fragments for sites at 1 and groups at 2. Tab titles come from string
 * resources through the given context. getCount returns whatever count the caller passed, while
 * getItem and getPageTitle cover only positions 0 to 2, so the count must not exceed 3.
 */
package com.valrorio.arubacentral.android.activities.globalAlerts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrorio.arubacentral.android.R;

public class AlertsFilterPageAdapter extends FragmentStatePagerAdapter {

    private int[] title = {R.string.devices, R.string.sites, R.string.groups};

    private Context context;

    private int tabCount;

    AlertsFilterPageAdapter(FragmentManager fragmentManager, Context context, int tabCount) {
        super(fragmentManager);
        this.context = context;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The string passed here is the tab's filter type, stored in the fragment's
                // arguments.
                return DeviceFavoritesFragment.newInstance("DEVICE");
            case 1:
                return FilterListFavoritesFragment.newInstance("SITE");
            case 2:
                return FilterListFavoritesFragment.newInstance("GROUP");
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(title[position]);
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

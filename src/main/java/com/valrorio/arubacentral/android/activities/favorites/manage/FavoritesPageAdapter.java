/*
 * Supplies the three tabs of the favorites screen. Position 0 is the device favorites fragment,
 * position 1 lists sites and position 2 lists groups. Each tab's title is read from the string
 * resource at the same index of the title array.
 */
package com.valrorio.arubacentral.android.activities.favorites.manage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrorio.arubacentral.android.R;

public class FavoritesPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned by getCount, but getItem and the title array cover only positions 0 to 2.
     */
    private int tabCount;
    private Context context;
    /**
     * The order here must match the cases in getItem, so each tab gets the right title.
     */
    private int title[] = {R.string.devices,R.string.sites,R.string.groups};

    FavoritesPageAdapter(FragmentManager fragmentManager, Context context, int tabCount) {
        super(fragmentManager);
        this.context = context;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0: return DeviceFavoritesFragment.newInstance("DEVICE");
            case 1: return FilterListFavoritesFragment.newInstance("SITE");
            case 2: return FilterListFavoritesFragment.newInstance("GROUP");
            default: return null;
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: position 1 resolves R.string.sites through the context.
        return context.getString(title[position]);
    }
    @Override
    public int getCount() {
        return tabCount;
    }
}

package com.valrorio.arubacentral.android.activities.client;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.client.wiredClient.WiredClientListFragment;
import com.valrorio.arubacentral.android.activities.client.wirelessClient.WirelessClientListFragment;

/**
 * The page order here fixes which list each index shows. ClientListBaseFragment.updateList casts
 * pages by this same order, so the two must change together.
 */
public class ClientPageAdapter extends FragmentStatePagerAdapter {
    /**
     * This class used to implement the custom navigation bar
     * Which is used to swipe between two views
     * 1) Wireless list view
     * 2) Wired list view
     * */

    // Used to store count of pages(views)
    private int length;
    // Used to get the resource instance
    private Context context;

    ClientPageAdapter(FragmentManager fm,Context context,int len) {
        super(fm);
        this.length = len;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have a page and anything else gets null, so the count passed in
        // must not exceed 2. The label carries the page count, not the position, e.g. "2 Fragment"
        // for both pages.
        if (position == 0) {
            // Used to display the wireless list view
            return (WirelessClientListFragment.newInstance(String.format("%s Fragment", length)));
        } else if (position == 1) {
            // Used to display the wired list view
            return (WiredClientListFragment.newInstance(String.format("%s Fragment", length)));
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the getItem order. A position past 1 throws
        // ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.wireless_clients, R.string.wired_clients};
        return context.getResources().getString(titles[position]);
    }

    @Override
    public int getCount() {
        return length;
    }
}

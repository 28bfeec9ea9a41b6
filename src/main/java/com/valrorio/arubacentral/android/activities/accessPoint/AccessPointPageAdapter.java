/*
 * Supplies the two pages of the access point screen. Position 0 is a DetailsFragment for the given
 * serial number, and every other position is an AccessPointUsageFragment. The page count comes
 * from the caller, and the titles come from string resources.
 */
package com.valrorio.arubacentral.android.activities.accessPoint;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.details.DetailsFragment;

public class AccessPointPageAdapter extends FragmentPagerAdapter{
    /**
     * The number of pages reported to the ViewPager. It must stay within the two entries of the
     * titles array in getPageTitle.
     */
    private int length;
    private Context context;
    private String serialNumber;

    AccessPointPageAdapter(FragmentManager fm, Context context, String serialNumber, int length)
    {
        super(fm);
        this.length = length;
        this.context = context;
        this.serialNumber = serialNumber;
    }

    /**
     * This method will be invoked when a page is requested to create
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {

            // Only the details page uses the serial number. The usage page is built from a fixed
            // label.
            case 0:
                return DetailsFragment.newInstance(serialNumber, "AccessPoints");
            default:
                return AccessPointUsageFragment.newInstance("AccessPointInformation");
        }
    }

    /**
     * Returns the number of pages
     */
    @Override
    public int getCount() {
        return length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position indexes this array directly, so any position of 2 or more would throw
        // ArrayIndexOutOfBoundsException.
        int[] titles = { R.string.details, R.string.usage};

        return context.getResources().getString(titles[position]);
    }
}

/*
 * Supplies the switch detail pages by position: 0 is the general details fragment, 1 the usage
 * fragment and 2 the ports fragment, with the serial number given to the details and ports pages.
 * getCount returns the length passed in by the caller, and page titles are read from string
 * resources through the stored context.
 */
package com.valrorio.arubacentral.android.activities.switches;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.details.DetailsFragment;
import com.valrorio.arubacentral.android.activities.switches.ports.SwitchPortsFragment;

public class SwitchPageAdapter extends FragmentPagerAdapter {

      private int length;
      private Context context;
      private String serialNumber;

    SwitchPageAdapter(FragmentManager fm, Context context, String serialNumber, int length) {
        super(fm);
         this.length = length;
         this.context = context;
         this.serialNumber = serialNumber;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                  // The details fragment receives the serial number and the fixed category
                  // "Switches".
                  return DetailsFragment.newInstance(serialNumber, "Switches");
            case  1:
                // The usage page gets only a label built from the page count, for example "3
                // Fragment" when length is 3.
                return  SwitchUsageFragment.newInstance(String.format("%s Fragment",length));
            case 2:
                  return  SwitchPortsFragment.newInstance(serialNumber);
        }
        // Any position outside 0 to 2 yields null.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by position in the same order as getItem, so a position above 2
        // throws ArrayIndexOutOfBoundsException.
        int[] titles = { R.string.details, R.string.usage, R.string.ports };
        return context.getResources().getString(titles[position]);
    }

    @Override
    public int getCount() {
        return length;
    }
}

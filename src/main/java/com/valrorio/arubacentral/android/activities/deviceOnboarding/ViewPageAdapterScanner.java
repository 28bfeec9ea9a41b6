/*
 * Supplies the scanner's pages: position 0 is the verified list and position 1 the invalid list,
 * each titled from its matching string resource.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrorio.arubacentral.android.R;

public class ViewPageAdapterScanner extends FragmentPagerAdapter {
    private int length;
    private Context context;

    ViewPageAdapterScanner(FragmentManager fm, Context context, int length) {
        super(fm);
        this.length = length;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            // The label carries the page count; for example, a length of 2 gives "2 Fragment".
            return VerifiedDeviceListFragment.newInstance(String.format("%s Fragment",length));
        }else if(position == 1){
            return InvalidDeviceListFragment.newInstance(String.format("%s Fragment",length));
        }
        else{
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 and 1, and getCount returns length, so length must not
        // exceed 2.
        int pageTitle[] = {R.string.verified_devices, R.string.failed_devices};
        return context.getResources().getString(pageTitle[position]);
    }

    @Override
    public int getCount() {
        return length;
    }


}

/*
 * Supplies the filter pager's tabs: positions 0, 1 and 2 map to the site, group and label list
 * fragments and their titles.
 */
package com.valrorio.arubacentral.android.activities.filter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrorio.arubacentral.android.R;

public class FilterPageAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private int tabCount;
    FilterPageAdapter(FragmentManager fm, Context context, int tabCount) {
        super(fm);
        this.context = context;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes this array directly, so tabCount must not exceed three.
        String []type = {"SITE", "GROUP", "LABEL"};
        return FilterListFragment.newInstance(type[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Kept in the same order as the type array in getItem, so each title matches its fragment.
        int []title = {R.string.sites, R.string.groups, R.string.labels};

        return context.getResources().getString(title[position]);

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

/*
 * Supplies the pages of the alert pager for one device: each position maps, through two parallel
 * arrays, to a tab title and to the severity string handed to a new AlertsListFragment. The pager
 * calls getItem to build a page and getPageTitle to label its tab.
 */
package com.valrorio.arubacentral.android.activities.alerts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel;

import io.realm.Realm;
import io.realm.RealmResults;

public class AlertsListPageAdapter extends FragmentStatePagerAdapter {

    private Context context;

    private Realm realm = Realm.getDefaultInstance();

    /**
     * Both arrays are indexed by the same position and hold four entries, so a tabCount above 4
     * would throw; the fourth tab is labelled Warning but lists severity Normal.
     */
    private String title[] = {"Critical", "Major", "Minor", "Warning"};
    private String mode[] = { "Critical", "Major", "Minor", "Normal" };

    private int tabCount;

    private String serialNumber;

    AlertsListPageAdapter(FragmentManager fm, Context context, String serialNumber, int tabCount) {
        super(fm);
        this.context = context;
        this.serialNumber = serialNumber;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return AlertsListFragment.newInstance(serialNumber, mode[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        RealmResults<AlertsModel> alertModels = realm.where(AlertsModel.class)
                .contains("key", serialNumber)
                .equalTo("severity", mode[position])
                .findAll();
        alertModels.size();

        return title[position];
    }

    @Override
    public int getCount() {
        //Return the number of tabs
        return tabCount;
    }

}

/*
 * Supplies the rows of the time-range list; each row has a radio button, a title and a date-span
 * description taken from arrays at the same index. On construction it reads the saved range from
 * the first LoggedInCustomerModel row to pick which row starts checked. It keeps the checked radio
 * button so a later tap can uncheck it. A radio tap calls back into the owning SettingsScreen,
 * clearing cached data with modifyRealm before storing the new range with showDataRange.
 */
package com.valrorio.arubacentral.android.activities.settings;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;

import io.realm.Realm;
import io.realm.RealmResults;

public class TimeRangeListAdapter extends BaseAdapter {

    /**
     * The radio button currently checked. It stays null until the row at selectedPosition is first
     * bound.
     */
    RadioButton selected = null;
    Activity context;
    String[] title;
    String[] description;
    /**
     * Stays 0, the first row, when there is no customer row or the stored range matches no case.
     */
    int selectedPosition = 0;
    /**
     * The screen that shows these rows: SettingsActivity or SettingsFragment.
     */
    interface SettingsScreen {
        void modifyRealm();
        void showDataRange(int timeRange);
    }
    private SettingsScreen settingsScreen;
    GlobalVariables globalVariables = GlobalVariables.getInstance();

    public TimeRangeListAdapter(Activity context,SettingsScreen settingsScreen,String[] title,String[] description) {
        this.context=context;
        this.settingsScreen=settingsScreen;
        this.title=title;
        this.description = description;
        // Runs in the constructor, so selectedPosition is settled before the list binds any row.
        selectDate();
    }
    @Override
    public int getCount() {
        // The row count comes from title, so description must have at least as many entries or
        // getView fails on the last rows.
        return this.title.length;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Maps the stored seconds back to a row, for example 604800 to position 2. An unmatched value
     * leaves selectedPosition unchanged.
     */
    public void selectDate(){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<LoggedInCustomerModel> loggedInUser = realm.where(LoggedInCustomerModel.class).findAll();
        if (loggedInUser.size() > 0) {
            LoggedInCustomerModel loggedInCustomerModel = loggedInUser.get(0);
            long timeRange = loggedInCustomerModel.getSelectedTimeRange();
            Log.i("SettingsActivity", "\n\nselectDate() >>> " + globalVariables.getTimeRange() + " >>> "+ timeRange +"\n\n");
            // The stored range is a long; all five expected values fit in an int.
            switch ((int) timeRange) {
                case 10800:
                    selectedPosition = 0;
                    break;
                case 86400:
                    selectedPosition = 1;
                    break;
                case 604800:
                    selectedPosition = 2;
                    break;
                case 2592000:
                    selectedPosition = 3;
                    break;
                case 7776000:
                    selectedPosition = 4;
                    break;
            }
        }
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        final ViewHolder holder;
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row view is inflated only when no recycled view is passed in. The holder kept in
        // the tag lets recycled rows skip the findViewById lookups.
        if(view==null) {
            view=inflater.inflate(R.layout.list_time_range, null);
            holder=new ViewHolder();
            holder.radioButton = view.findViewById(R.id.time_range_radio_button);
            holder.txtViewTitle = view.findViewById(R.id.time_range_name);
            holder.txtViewDescription = view.findViewById(R.id.time_range_dates);

            view.setTag(holder);
        }
        else
            holder=(ViewHolder)view.getTag();

        // The saved choice is applied only once. After selected is set, later binds of that
        // position do not check it again.
        if(position == selectedPosition && selected==null){
            holder.radioButton.setChecked(true);
            selected=holder.radioButton;
        }
        // The listener below is recreated on every bind, so it reads the position from this tag
        // rather than from the recycled holder.
        holder.radioButton.setTag(position);
        holder.txtViewTitle.setText(title[position]);
        holder.txtViewDescription.setText(description[position]);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path sets timeRangeChanged rather than overviewTimeRangeChanged. Like the
                // list item click, it drops the cached charts so the next screen asks for the range.
                globalVariables.timeRangeChanged = true;
                settingsScreen.modifyRealm();
                int position = (int)v.getTag();
                switch (position) {
                    case 0:
                        settingsScreen.showDataRange(10800);
                        break;
                    case 1:
                        settingsScreen.showDataRange(86400);
                        break;
                    case 2:
                        settingsScreen.showDataRange(604800);
                        break;
                    case 3:
                        settingsScreen.showDataRange(2592000);
                        break;
                    case 4:
                        settingsScreen.showDataRange(7776000);
                        break;
                }
                // The previous button is unchecked before the tapped one is checked and
                // remembered, keeping only one button checked among those this adapter tracks.
                if(selected!=null)
                    selected.setChecked(false);
                holder.radioButton.setChecked(true);
                selected=holder.radioButton;
            }
        });
        return view;
    }
    private class ViewHolder{
        TextView txtViewTitle;
        TextView txtViewDescription;
        RadioButton radioButton;
    }

}

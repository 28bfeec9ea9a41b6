/*
 * Shows the fields of one switch port as a list of title and value rows. The port comes from
 * globalVariables.selectedPortDetailsModel, which SwitchPortsFragment sets just before it starts
 * this activity, so that field must be set before onCreate runs. onCreate attaches an empty list
 * to SwitchPortDetailsListAdapter, and plotData then fills it with one row per heading. The up
 * arrow and the back key both leave through onBackPressed, which uses a custom exit animation.
 */
package com.valrorio.arubacentral.android.activities.switches.portDetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.util.ArrayList;

public class SwitchPortDetailsActivity extends AppCompatActivity {

    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SwitchPortDetailsListAdapter adapter;
    ArrayList<SwitchPortDetailsListDataSet> list;
    ListView portsDetails;
    /**
     * Row labels in display order. Index i in plotData picks the model getter, so adding or
     * reordering a heading needs a matching case in the switch.
     */
    String[] headings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        /**
         * Setting the back button on the action bar
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        headings = new String[]{getString(R.string.port), getString(R.string.operation_state), getString(R.string.poe),
                getString(R.string.type), getString(R.string.mode), getString(R.string.tx_usage),
                getString(R.string.rx_usage), getString(R.string.trusted)};
        portsDetails = findViewById(R.id.listView);

        list = new ArrayList<>();
        // The adapter is built on list itself, so rows added through adapter.add end up in this
        // list.
        adapter = new SwitchPortDetailsListAdapter(this, list);
        portsDetails.setAdapter(adapter);

        plotData();
    }

    private void plotData() {
        for (int i = 0; i < headings.length; i++) {
            SwitchPortDetailsListDataSet dataSet = new SwitchPortDetailsListDataSet();
            dataSet.setPortsTitle(headings[i]);

            // A heading with no matching case keeps a null value, so its row shows the title with
            // empty data.
            switch (i) {
                case 0:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getPortNumber());
                    break;

                case 1:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getOperationState());
                    break;

                case 2:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getPoeState());
                    break;

                case 3:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getType());
                    break;

                case 4:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getMode());
                    break;

                case 5:
                    // Concatenating with an empty string turns the value into its text form for
                    // the row.
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getTxUsage() + "");
                    break;

                case 6:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getRxUsage() + "");
                    break;

                case 7:
                    dataSet.setPortsData(globalVariables.selectedPortDetailsModel.getTrusted() + "");
                    break;
            }

            adapter.add(dataSet);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handle the back button click event
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sends the action-bar up arrow through onBackPressed, so it gets the same exit
                // animation as the system back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Going back with a custom exit transition
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so this animation
        // replaces the default transition.
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_out);
    }
}

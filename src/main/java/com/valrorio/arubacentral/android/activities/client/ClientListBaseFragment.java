package com.valrorio.arubacentral.android.activities.client;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.client.wiredClient.WiredClientListFragment;
import com.valrorio.arubacentral.android.activities.client.wirelessClient.WirelessClientListFragment;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;

import java.util.HashMap;

/**
 * This class implements the client top level view which has two sub views
 * One for displaying the list of wireless cliens
 * Other for displaying the list of wired clients 
 * This fragment act as a top fragment holds both the fragments
 * */
public class ClientListBaseFragment extends Fragment{

    // Used to hold count of pages(views)
    int length = 2;
    // Used to log the datas
    Analytics analytics;
    ViewPager viewPager;
    ClientPageAdapter pageAdapter;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    /**
     * The host is cast to MainActivity, so this fragment only works inside it. The menu may not
     * exist yet when this runs, which is why it is checked for null before the search item is
     * shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_access_points_layout, container, false);
        // Turn on the search option after opening this fragment
        if (((MainActivity) getActivity()).menuValue != null) {
            ((MainActivity) getActivity()).menuValue.findItem(R.id.top_bar_search).setVisible(true);
        }
        analytics = Analytics.initWithContext(getActivity());
        // Inflating view pager from the xml layout
        viewPager = rootView.findViewById(R.id.viewPager);
        // Creating custom navigation pager
        pageAdapter = new ClientPageAdapter(getChildFragmentManager(),getContext(),length);
        // The adapter uses the child fragment manager, so both list pages belong to this
        // fragment's lifecycle and not to the activity's.
        viewPager.setAdapter(pageAdapter);
        return rootView;
    }

    // Builds the customer properties map (it is not sent anywhere)
    public void logMixpanelEvent() {
        LoggedInCustomerModel customerData = new LoggedInCustomerModel();
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("Customer-ID", customerData.getCustomerID());
        props.put("Customer-Email", customerData.getEmailID());
    }

    // Used to update the both wireless and wired list
    public void updateList(String query) {
        // A search can arrive before onCreateView has run; then there is no pager yet and the
        // query is dropped. instantiateItem returns the page already created at the current
        // position. Page 0 is cast as the wireless list and every other page as the wired list,
        // matching the order in ClientPageAdapter.getItem.
        if(viewPager == null) {
            return;
        }
        // Used to update the wireless list
        if(viewPager.getCurrentItem() == 0){
            ((WirelessClientListFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).readRealm(query);
        } else {
            // Used to update the wired list
            ((WiredClientListFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).readRealm(query);
        }
    }
}

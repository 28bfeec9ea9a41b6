package com.valrorio.arubacentral.android.activities.globalAlerts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.alerts.AlertsFragment;
import com.valrorio.arubacentral.android.common.SharedVariables;

import java.util.HashMap;

/**
 * Shows which alerts filter is active and hosts the AlertsFragment for it. Tapping the filter area
 * opens AlertsFilterActivity.
 */
public class SearchFragment extends Fragment {

    TextView alertNameTextView, alertHeadingTextView;
    RelativeLayout alertsFilterLayout;
    SharedVariables sharedVariables = SharedVariables.getInstance();

    String keyString = "", favoriteType, favoriteName;
    View rootView;

    /**
     * Creates a new Fragment
     *
     * @param keyString keystring stored in the fragment arguments
     * @param type the type stored in the fragment arguments
     * @return a new instance of the SearchFragment using the keystring and type provided
     */
    public static SearchFragment newInstance(String keyString, String type) {
        SearchFragment fragment = new SearchFragment();

        Bundle bundle = new Bundle();
        bundle.putString("KeyString", keyString);
        bundle.putString("Type", type);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);

        alertNameTextView = rootView.findViewById(R.id.alertNameTextView);
        alertHeadingTextView = rootView.findViewById(R.id.alertHeadingTextView);
        alertsFilterLayout = rootView.findViewById(R.id.alertsFavoriteImageView);

        onClickListener();

        return rootView;
    }

    /**
     * Sets on click listeners for the UI elements
     */
    private void onClickListener() {
        alertsFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AlertsFilterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets the alert name text view and alert heading text values
     */
    private void updateValue() {
        // Later setText calls win, so the order is: "All Sites", then the key string, then the
        // filter name.
        alertNameTextView.setText("All Sites");
        if (keyString != null) {
            alertNameTextView.setText(keyString);
        }

        if(favoriteName != null) {
            alertNameTextView.setText(favoriteName);
        }

        // With no filter type the heading stops at "Showing alerts for ".
        String headingText = (favoriteType != null) ? "Showing alerts for " + favoriteType.toLowerCase() : "Showing alerts for ";
        alertHeadingTextView.setText(headingText);

    }

    /**
     * Replaces the alerts frame layout content with an AlertsFragment for the given keystring and type
     */
    private void updateFragmentView() {
        // With no filter type, "All Sites" is passed as the type and the key string is null.
        String type = (favoriteType == null) ? "All Sites" : favoriteType;
        AlertsFragment alertsFragment = AlertsFragment.newInstance(keyString, type);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.alertsFrameLayout, alertsFragment).commit();
    }

    /**
     * Sets the class variables keyString, favoriteType and favoriteName from the alerts config,
     * then updates the text views and calls updateFragmentView()
     */
    @Override
    public void onResume() {
        super.onResume();

        // The fields are cleared on every resume, so a filter removed from the shared config does
        // not stay on screen.
        keyString = null;
        favoriteType = null;
        favoriteName = null;

        if (sharedVariables.alertsConfig != null) {
            HashMap<String, String> alertsConfig = sharedVariables.alertsConfig;

            keyString = alertsConfig.get("KeyString");
            favoriteType = alertsConfig.get("FilterType");

            // An explicit FilterName is used as the display name. Otherwise the key string is
            // shown.
            if(alertsConfig.containsKey("FilterName")) {
                favoriteName = alertsConfig.get("FilterName");
            } else {
                favoriteName = keyString;
            }

        }

        updateValue();
        // The alerts fragment is replaced on every resume, so returning from the filter screen
        // reloads alerts with the current config.
        updateFragmentView();
    }
}

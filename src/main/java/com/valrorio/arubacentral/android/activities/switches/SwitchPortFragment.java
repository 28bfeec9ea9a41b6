/*
 * Draws a grid of a switch's ports, each tile coloured by its state, for the switch in
 * GlobalVariables.selectedSwitchModel. onCreateView makes sure an access token is valid,
 * refreshing it first if needed, and then requestPortDetails takes the port list from the Realm
 * cache when it is younger than dataRefreshInterval, or fetches and parses it and reads it back.
 * readRealm fills portDetails, portCount and portPosition. initiateLayout and dynamicLayout then
 * read these in step through the shared running index indexGen. Tapping a tile stores that port's
 * model in globalVariables.selectedPortDetailsModel and opens SwitchPortDetailsActivity.
 */
package com.valrorio.arubacentral.android.activities.switches;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.switches.portDetails.SwitchPortDetailsActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwitchPortFragment extends Fragment {
    View rootView;

    LinearLayout.LayoutParams rowParams;
    LinearLayout.LayoutParams containerLayout;
    LinearLayout.LayoutParams line;
    LinearLayout.LayoutParams portLayout;
    LinearLayout.LayoutParams portNoLayout;

    LinearLayout parentLayout;

    GlobalVariables globalVariables = GlobalVariables.getInstance();
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    NetworkOperations networkOperations;

    int portCount;
    /**
     * Live Realm list filled by readRealm; its positions match those of portPosition and the
     * values indexGen walks through.
     */
    RealmList<SwitchPortModel> portDetails;
    Analytics analytics;

    public SwitchPortFragment() {
        // The Retrofit service comes from the NetworkClient singleton when the fragment is
        // constructed.
        networkOperations = NetworkClient.getInstance().networkOperations;
    }

    /**
     * The text is stored in the arguments under "label".
     */
    public static SwitchPortFragment newInstance(String text) {

        SwitchPortFragment f = new SwitchPortFragment();
        Bundle b = new Bundle();
        b.putString("label", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_switches_ports, container, false);
        analytics = Analytics.initWithContext(getActivity());

        parentLayout = rootView.findViewById(R.id.parentLayout);

        // readRealm appends to this list, so it starts empty each time the view is built to keep
        // its positions aligned with portDetails.
        portPosition = new ArrayList<>();

        // With a valid token the ports are requested at once; otherwise the stored refresh token
        // is exchanged first and the request runs only if that succeeds, so a failed refresh
        // leaves the placeholder showing.
        if(tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())){
            requestPortDetails();
        } else {
            APIGWTokenModel token = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());

            tokenManager.refreshAccessToken(token.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean loginStatus) {
                    if (loginStatus) {
                        requestPortDetails();
                    }
                }
            });
        }
        return rootView;
    }

    ArrayList<String> portPosition;

    private void initiateLayout() {

        // Each port tile is a 40 dp square with 5 dp margins on every side but the bottom, so its
        // label sits right under it.
        portLayout = new LinearLayout.LayoutParams(dp(40), dp(40));
        portLayout.setMargins(dp(5), dp(5), dp(5), 0);

        // The label width of 100 is in raw pixels, unlike the dp-converted margins around it.
        portNoLayout = new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT);
        portNoLayout.setMargins(dp(5),dp(0),dp(5),dp(5));

        containerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The separator drawn under each row is 2 pixels high and spans the row width.
        line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        line.setMargins(20,5,20,5);

        // calculate number of rows needed
        int portsPerFullRow;
        int columnsPerFullRow;
        // Each column stacks 2 ports. From 12 ports up, fullRows counts full rows of 6 columns,
        // and the remainder of 12, halved, gives the columns of one extra row. For example, 28
        // ports make 2 rows of 6 columns plus 1 row of 2 columns. Below 12 ports there is one row
        // of portCount/2 columns, so 8 ports make 4 columns. An odd count loses its last port: 27
        // ports show 26. portCount must be above zero, since 0 makes the divisions throw.
        portsPerFullRow = portCount >=12 ? 12 :  portCount;
        columnsPerFullRow = portCount >= 12 ? 6 : (portCount / 2);
        // When there are fewer than 12 ports, portsPerFullRow equals portCount, so fullRows is 1
        // and, for example, 8 ports draw one row of 4 columns.
        int fullRows = (portCount/portsPerFullRow);

        // Remaining ports that do not fill a complete row
        int extraRowColumns = ((portCount%portsPerFullRow)/2);

        int poolsWithEqualPorts = fullRows;

        if(fullRows > 0) {
            dynamicLayout(poolsWithEqualPorts, columnsPerFullRow);
        }

        // Remaining ports go into one extra row
        poolsWithEqualPorts = 1;
        // A remainder of 0 or 1 gives zero extra columns, so no extra row is drawn.
        if (extraRowColumns != 0) {
            dynamicLayout(poolsWithEqualPorts, extraRowColumns);
        }

        // resetting the port index for the next layout
        indexGen =0;
    }

    /**
     * Running index into portDetails and portPosition across all rows; each tile advances it by
     * one, so the extra-row call continues where the full rows stopped.
     */
    int indexGen = 0;
    /**
     * Adds poolsWithEqualPorts rows of noOfPorts columns, each column holding two port tiles with
     * labels, and a separator under each row; each row uses 2 * noOfPorts entries starting at
     * indexGen.
     */
    private void dynamicLayout(int poolsWithEqualPorts, int noOfPorts){

        for (int pools=1; pools<= poolsWithEqualPorts; pools++) {

            LinearLayout portRow = new LinearLayout(getContext());
            portRow.setLayoutParams(rowParams);
            portRow.setOrientation(LinearLayout.HORIZONTAL);
            portRow.setPadding(dp(10),dp(20), dp(10), dp(20));
            // Only full six-column rows are centred; shorter rows keep the default gravity of a
            // LinearLayout.
            if (noOfPorts == 6) {
                portRow.setGravity(Gravity.CENTER);
            }

            parentLayout.addView(portRow);

            for (int index = 0; index < noOfPorts; index++) {

                LinearLayout portColumn = new LinearLayout(getContext());
                portColumn.setOrientation(LinearLayout.VERTICAL);
                portColumn.setLayoutParams(containerLayout);
                portColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                portRow.addView(portColumn);
                int portsPerColumn = 2;
                for (int insideIndex = 0; insideIndex < portsPerColumn; insideIndex++) {
                    // The listener reads this local copy rather than indexGen, which keeps
                    // growing, so each tile opens its own port.
                    int portIndex = indexGen;

                    final FrameLayout image = new FrameLayout(getContext());
                    image.setLayoutParams(portLayout);
                    image.setId(indexGen);

                    // Every tile starts with the offline icon and switches to the on icon only
                    // when the chosen state is "Up".
                    image.setBackgroundResource(R.drawable.port_offline_icon);

                    final SwitchPortModel portModel = portDetails.get(indexGen);

                    // When selectedPortState is "OPERATION" the operation state decides the icon;
                    // any other value uses the PoE state.
                    if (globalVariables.selectedPortState.equals("OPERATION")) {
                        if (portModel.getOperationState().equals("Up")) {
                            image.setBackgroundResource(R.drawable.switch_port_state_on);
                        }
                    } else if (portModel.getPoeState().equals("Up")) {
                        image.setBackgroundResource(R.drawable.switch_port_state_on);
                    }

                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // MixPanel
                            analytics.logMixpanelEvent("Switch_port_list_tapped","Switch_Details",null);

                            Intent intent = new Intent(getContext(), SwitchPortDetailsActivity.class);

                            // The chosen port is passed to the details screen through the globals,
                            // since the intent carries no extras.
                            globalVariables.selectedPortDetailsModel =  portDetails.get(portIndex);

                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
                        }
                    });
                    portColumn.addView(image);

                    TextView portNumber = new TextView(getContext());
                    portNumber.setLayoutParams(portNoLayout);
                    portNumber.setText(""+indexGen);
                    // The label is the text after the last "/" of the port number, so "1/1/24"
                    // shows "24"; a number without "/" is shown whole because lastIndexOf returns
                    // -1.
                    portNumber.setText(""+ portPosition.get(indexGen).substring(portPosition.get(indexGen).lastIndexOf("/")+1));
                    portNumber.setTextSize(14);
                    portNumber.setTextColor(Color.parseColor("#646569"));
                    portNumber.setGravity(Gravity.CENTER_HORIZONTAL);
                    portColumn.addView(portNumber);

                    indexGen++;

                }


            }


            ImageView separator = new ImageView(getContext());
            separator.setLayoutParams(line);
            separator.setBackgroundColor(Color.LTGRAY);
            parentLayout.addView(separator);

        }

    }
    private void requestPortDetails(){

        Realm realm = Realm.getDefaultInstance();
        RealmResults<SwitchPortListModel> ports = realm.where(SwitchPortListModel.class).equalTo("key", globalVariables.selectedSwitchModel.getSerialNumber()).findAll();

        // checking whether record is greater than 0
        if (ports.size() > 0) {

            // The age of the cache is judged by the first matching record's updatedAt.
            long timeStamp = ports.get(0).getUpdatedAt();

            // checking whether the cached data is younger than the data refresh interval
            if (globalVariables.getCurrentTimeStamp() - timeStamp < globalVariables.dataRefreshInterval) {

                // Load data from realm database instead of API call
                readRealm();
                // The layout is built only while the fragment is attached, since the views it
                // creates need a context.
                if(getContext() != null){
                    initiateLayout();
                }

                // The Realm instance opened in this method is closed on both the cache path and
                // the network path.
                realm.close();
                return;
            }
        }
        realm.close();

        // Retrofit on Android delivers enqueue callbacks on the main thread, so onResponse can
        // build views directly.
        networkOperations.getSwitchesPortDetails(globalVariables.selectedSwitchModel.getSerialNumber(), GlobalVariables.getInstance().accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // An unsuccessful response, like a failed call, draws nothing and leaves the
                // placeholder visible.
                if(response.isSuccessful()) {

                    try {
                        final String responseStr = response.body().string();
                        final JSONObject jsonObject = new JSONObject(responseStr);

                        // Parse the response, then read the stored result
                        Parser parser = new Parser();

                        parser.parseSwitchesPortDetails(globalVariables.selectedSwitchModel.getSerialNumber(), jsonObject);
                        readRealm();
                        if(getContext() != null){
                            initiateLayout();
                        }

                    } catch (IOException | JSONException e) {
                        // IO and JSON errors are only printed, so the grid is not drawn.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the first stored port list for the selected switch's serial number, hides the loading
     * placeholder, and copies the port count, the list itself and each port number into the fields
     * the layout uses; with no stored record nothing changes.
     */
    private void readRealm(){

        Realm realm = Realm.getDefaultInstance();
        RealmResults<SwitchPortListModel> ports = realm.where(SwitchPortListModel.class).equalTo("key", globalVariables.selectedSwitchModel.getSerialNumber()).findAll();

        // checking whether record is greater than 0
        if (ports.size() > 0) {

            LinearLayout spinnerHolder = rootView.findViewById(R.id.portDetail_placeholder);
            spinnerHolder.setVisibility(View.GONE);

            portCount = ports.get(0).getPorts().size();
            portDetails = ports.get(0).getPorts();
            for (SwitchPortModel model : portDetails){
                // Port numbers are appended in list order, so portPosition.get(i) is the number of
                // portDetails.get(i).
                portPosition.add(model.getPortNumber());
                Log.i("SwitchPortFragment", "readRealm() >>> " + portCount+ " >>> "+ model.getPortNumber().substring(model.getPortNumber().lastIndexOf("/")+1));
            }


        }

    }

    /**
     * Converts dp to pixels with the system display density and truncates; at density 2.0, dp(40)
     * returns 80 and at 1.5, dp(5) returns 7.
     */
    public static int dp(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density);
    }
}

/*
 * Runs ping or traceroute from a chosen device against a host the user types, through a remote
 * troubleshooting service. On start it maps the device kind from the intent to a service name and
 * a Realm key. It reuses the cached command list when that list is recent and downloads it
 * otherwise, then reads the ping and traceroute command ids and only then wires the buttons. A
 * button tap registers a run, gets a session id and polls that session until it leaves RUNNING.
 * The result, or an error, is shown with Share and Done actions. The handlers share state through
 * the activity's fields and the global troubleshoot serial, name and token.
 */
package com.valrorio.arubacentral.android.activities.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.requestBody.TroubleShootingArgumentDictionary;
import com.valrorio.arubacentral.android.networkcalls.requestBody.TroubleShootingArguments;
import com.valrorio.arubacentral.android.networkcalls.requestBody.TroubleShootingPOSTBody;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToolsActivity extends AppCompatActivity {

    Button pingButton,traceRouteButton;
    ImageView suggestionButton;
    LinearLayout editTextWrap,suggestionLayout;
    EditText hostURlEditText;
    ProgressBar troubleshootProgressBar;
    TextView progressTextView,troubleshootTextView;

    /**
     * queryString is the Realm key for the cached command list; deviceType ends up as the
     * service's device name, not the raw intent extra.
     */
    String queryString,deviceType,commandType;
    /**
     * Both ids stay 0 until getCommandId finds them; commandId is the id sent with the current run
     * and reported in analytics.
     */
    int pingCommandId,traceRouteCommandId,commandId;
    /**
     * Set from the registration response and reused on every poll of the same run.
     */
    long sessionId;
    GlobalVariables globalVariable;
    /**
     * Kept so the asynchronous handlers can show or hide the Share and Done items.
     */
    Menu optionsMenu;
    Analytics analytics;

    NetworkOperations networkOperations;
    /**
     * Both singletons are fetched when the activity is constructed, before onCreate, so every
     * request and handler reads the same instances.
     */
    public ToolsActivity(){
        networkOperations = NetworkClient.getInstance().networkOperations;
        globalVariable=GlobalVariables.getInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.troubleshoot_menu, menu);
        // This is the only place the reference is set.
        optionsMenu = menu;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(""+ globalVariable.troubleshootName);
        analytics = Analytics.initWithContext(ToolsActivity.this);

        troubleshootTextView = findViewById(R.id.troubleshootTextView);
        hostURlEditText = findViewById(R.id.troubledShootEditText);
        progressTextView = findViewById(R.id.progressTextView);
        pingButton = findViewById(R.id.pingButton);
        traceRouteButton = findViewById(R.id.traceRoutButton);
        suggestionButton = findViewById(R.id.suggestionButton);
        troubleshootProgressBar = findViewById(R.id.troubleshootProgressBar);
        editTextWrap = findViewById(R.id.editTextWrap);
        suggestionLayout = findViewById(R.id.suggestionLayout);

        // The order matters: updateVariables sets deviceType and queryString, and both the cache
        // lookup and the download read them.
        updateVariables();
        // Registers the layout listener that sizes the suggestion panel.
        getSoftKeyHeight();
        checkCommandUpdateTime();
    }

    private void updateVariables() {
        deviceType = getIntent().getStringExtra("DeviceType");
        // For example "Switches" becomes deviceType "SWITCH" with key "TROUBLESHOOTS_SWITCHES".
        // Any other value only logs, so deviceType keeps the raw extra and queryString stays
        // unset.
        switch (deviceType){
            case "AccessPoints":
                deviceType = "IAP";
                queryString = "TROUBLESHOOT_IAP";
                break;
            case "Switches":
                deviceType = "SWITCH";
                queryString = "TROUBLESHOOTS_SWITCHES";
                break;
            case "Gateways":
                deviceType = "CONTROLLER";
                queryString = "TROUBLESHOOTS_CONTROLLER";
                break;
            default:
                Log.i("Tools", "Invalid deviceType");
        }
    }

    /**
     * Chooses between the cache and the network. Either path ends in getCommandId, which attaches
     * the button listeners.
     */
    private void checkCommandUpdateTime() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<TroubleshootCollectionModel> realmResults = realm.where(TroubleshootCollectionModel.class)
                .equalTo("key",queryString).findAll();
        if (realmResults.size() > 0){
            // The cache counts as stale when the gap passes 600 in the units both timestamps
            // share. For example, updatedAt 1000 and now 1700 gives 700, so the list is downloaded
            // again; at now 1500 the gap is 500, so the cached ids are used.
            if (globalVariable.getCurrentTimeStamp() - realmResults.get(0).getUpdatedAt() > 600){
                getTroubleshootCommands();
            }else getCommandId();
        }else{
            Log.i("CheckUpdateTime()","realmEmpty");
            getTroubleshootCommands();
        }
    }

    /**
     * Re-enables the buttons and input through viewState(true) and puts focus back in the host
     * field.
     */
    public void hideProgressBar(){
        troubleshootProgressBar.setVisibility(View.INVISIBLE);
        viewState(true);
        hostURlEditText.requestFocus();
    }

    public void getTroubleshootCommands(){
        // Fetches the command list for deviceType. The parser stores it under queryString, and
        // getCommandId then reads it back from Realm, so a store and a read happen in sequence.
        networkOperations.getTroubleshootCommands(deviceType,globalVariable.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-success code is passed on to onFailure with a null throwable, which
                // ignores it.
                if (response.isSuccessful()){
                    Log.i("Troubleshoot","getTroubleshootCommands: "+response.code());
                    hideProgressBar();
                    try {
                        String bodyString = response.body().string();
                        JSONObject response_body= new JSONObject(bodyString);
                        // With an empty commands array nothing is stored and getCommandId is not
                        // called, so the buttons get no listeners on this path.
                        if (response_body.getJSONArray("commands").length()>0){
                            new Parser().parseTroubleshootCommand(response_body,queryString);
                            getCommandId();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }else onFailure(call, null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Without the commands the buttons get no listeners; the user is told and can
                // open the screen again.
                hideProgressBar();
                Toast.makeText(ToolsActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Reads the stored command list for queryString and picks out the ping and traceroute ids.
     */
    private void getCommandId() {
        hideProgressBar();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<TroubleshootCollectionModel> realmResults = realm.where(TroubleshootCollectionModel.class)
                .equalTo("key",queryString).findAll();
        if (realmResults.size()>0){
            // When a command name appears more than once, the later one wins. When a name is
            // missing, its id keeps its old value, 0 on first use.
            for (TroubleshootCommandModel troubleshootCommand: realmResults.get(0).getSamples()){
                if (troubleshootCommand.getCommand().equals("ping"))
                    pingCommandId = troubleshootCommand.getCommandId();
                else if (troubleshootCommand.getCommand().equals("traceroute"))
                    traceRouteCommandId = troubleshootCommand.getCommandId();
            }
        }
        Log.i("ping ",pingCommandId+"- traceroute: "+traceRouteCommandId);

        // The buttons, suggestion icon and host field get their listeners only here, so taps do
        // nothing before a command list has been read.
        onClickListener();
    }

    /**
     * Wires the run buttons, the suggestion toggle and the host field. Running it again replaces
     * the listeners rather than adding to them.
     */
    private void onClickListener(){
        pingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPostCall("PING");
            }
        });
        traceRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPostCall("TRACEROUTE");

            }
        });

        suggestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden panel is shown: the keyboard is asked to hide, the icon is greyed, and
                // the panel appears 50 ms later. A shown panel is hidden at once, the icon turns
                // blue and the keyboard is asked back.
                if (suggestionLayout.getVisibility() == View.GONE){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(hostURlEditText.getWindowToken(), 0);
                    suggestionButton.setColorFilter(Color.parseColor("#D0D3D4"));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            suggestionLayout.setVisibility(View.VISIBLE);
                        }
                    },50);
                }else{
                    suggestionButton.setColorFilter(Color.parseColor("#02A7EC"));
                    suggestionLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(hostURlEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                // The map starts empty; logMixpanelEvent adds the customer and device fields.
                HashMap<String,Object> properties = new HashMap<>();
                logMixpanelEvent("Template_icon_tapped",properties);

            }
        });
        // Tapping the host field always closes the panel and brings the keyboard back, whatever
        // state the toggle was in.
        hostURlEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suggestionLayout.setVisibility(View.GONE);
                suggestionButton.setColorFilter(Color.parseColor("#02A7EC"));
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(hostURlEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
    /**
     * Starts a run for "PING" or "TRACEROUTE". An empty host field stops it with a toast and
     * leaves the controls enabled.
     */
    private void sendPostCall(String command) {
        if (hostURlEditText.length()>0){
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setTextColor(Color.parseColor("#000000"));
            // Any command other than "PING" takes the traceroute id.
            if (command.equals("PING")){
                commandId = pingCommandId;
                progressTextView.setText("Pinging "+hostURlEditText.getText().toString() + "...");
            }else {
                commandId = traceRouteCommandId;
                progressTextView.setText("Traceroute "+hostURlEditText.getText().toString() + "...");
            }
            // Locks the buttons and hides the input before the request, so a second run cannot
            // start while this one is active.
            viewState(false);
            registerTroubleshoot();

        }else{
            Toast.makeText(ToolsActivity.this,getString(R.string.url_empty),Toast.LENGTH_SHORT).show();
            viewState(true);
        }

        // This runs on both branches, so after an empty-input tap the event still logs the new
        // command with commandId from the previous run, or 0 before any run.
        commandType = command;

        HashMap<String,Object> properties = new HashMap<>();
        properties.put("Command_ID",""+commandId);
        properties.put("Command",""+ commandType);
        properties.put("Input",""+ hostURlEditText.getText());
        logMixpanelEvent("Execute_troubleshooting_command",properties);
    }


    /**
     * Posts the run request. Success leads to polling; each failure path shows a red message and
     * offers Done, and the input stays locked until Done is tapped.
     */
    private void registerTroubleshoot(){
        Log.i("registerTroubleshoot", "started");
        troubleshootProgressBar.setVisibility(View.VISIBLE);
        // The body is built now from the current host text and commandId.
        networkOperations.registerTroubleshootCommand(globalVariable.troubleshootSerial,
                globalVariable.accessToken,
                createPostBody()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("registerTroubleshoot","code: "+response.code());
                if (response.isSuccessful()){
                    try {
                        parseTroubleshootRegisteredResponse(response);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        showRunFailure();
                    }

                }else{
                    String bodyString = null;
                    String message;
                    try {
                        // When both bodies are present the error body, read second, wins. Its
                        // "description" is the message shown.
                        if (response.body() != null) bodyString = response.body().string();
                        if (response.errorBody() != null) bodyString = response.errorBody().string();
                        JSONObject responseBody = new JSONObject(bodyString);
                        message =""+ responseBody.getString("description");

                        progressTextView.setTextColor(Color.parseColor("#FF0000"));
                        // The device serial inside the service's message is swapped for the device
                        // name the user knows.
                        progressTextView.setText(""+message.replaceAll(globalVariable.troubleshootSerial,globalVariable.troubleshootName));
                        troubleshootProgressBar.setVisibility(View.GONE);
                        // optionsMenu comes from onCreateOptionsMenu. These callbacks assume the menu
                        // has been created by the time a response arrives.
                        optionsMenu.findItem(R.id.troubleshootDone).setVisible(true);

                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("Command_ID",""+commandId);
                        properties.put("Command",""+ commandType);
                        properties.put("Troubleshoot_response",""+ progressTextView.getText().toString());
                        logMixpanelEvent("Error_troubleshooting",properties);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        // An error body without a description still ends the run.
                        showRunFailure();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure ends the run with its message; the input stays locked until
                // Done is tapped.
                showRunFailure();
                Log.i("register","fail"+ call.toString());
            }
        });

    }
    /**
     * A body with "session_id" starts polling. Without one, its "message" is shown in red as a
     * failed run. If "message" is missing as well, the JSONException reaches the caller, which
     * shows the generic failure.
     */
    private void parseTroubleshootRegisteredResponse(Response<ResponseBody> response) throws IOException, JSONException {
        String bodyString;
        JSONObject responseBody;
        String message;
        bodyString = response.body().string();
        responseBody= new JSONObject(bodyString);
        try {
            sessionId = responseBody.getLong("session_id");
            getTroubleshootResponse();
        }catch (JSONException e){
            e.printStackTrace();

            message = responseBody.getString("message");

            progressTextView.setTextColor(Color.parseColor("#FF0000"));
            progressTextView.setText(""+message.replaceAll(globalVariable.troubleshootSerial,globalVariable.troubleshootName));
            troubleshootProgressBar.setVisibility(View.GONE);
            optionsMenu.findItem(R.id.troubleshootDone).setVisible(true);

            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Command_ID",""+commandId);
            properties.put("Command",""+ commandType);
            properties.put("Troubleshoot_response",""+ progressTextView.getText().toString());
            logMixpanelEvent("Error_troubleshooting_parsing",properties);
        }
    }
    /**
     * Nests one command with one argument named "Host" whose value is the typed text, under the
     * current commandId, with the device type at the top level.
     */
    public TroubleShootingPOSTBody createPostBody(){

        TroubleShootingArgumentDictionary argumentDictionary = new TroubleShootingArgumentDictionary();
        argumentDictionary.setName("Host");
        argumentDictionary.setValue(hostURlEditText.getText().toString());

        ArrayList<TroubleShootingArgumentDictionary> arguments = new ArrayList<>();
        arguments.add(argumentDictionary);

        TroubleShootingArguments troubleShootingArguments = new TroubleShootingArguments();
        troubleShootingArguments.setCommand_id(commandId);
        troubleShootingArguments.setArguments(arguments);

        ArrayList<TroubleShootingArguments> commands = new ArrayList<>();
        commands.add(troubleShootingArguments);

        TroubleShootingPOSTBody troubleShootingPOSTBody = new TroubleShootingPOSTBody();
        troubleShootingPOSTBody.setDevice_type(deviceType);
        troubleShootingPOSTBody.setCommands(commands);

        return troubleShootingPOSTBody;
    }
    /**
     * Reads the state of the session in sessionId. Each poll is a new request built from the same
     * serial, token and id.
     */
    private void getTroubleshootResponse(){
            networkOperations.getTroubleshootResponse(globalVariable.troubleshootSerial,globalVariable.accessToken,sessionId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()){
                                String body;
                                try {
                                    body = response.body().string();
                                    JSONObject responseBody = new JSONObject(body);
                                    String status =responseBody.getString("status");
                                    if (status.equals("RUNNING")){
                                        // While the session reports RUNNING, it is polled again
                                        // every 3000 ms with no upper limit. A failed call, a
                                        // non-success code or a parse error ends polling with
                                        // the failure shown and Done offered.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getTroubleshootResponse();
                                            }
                                        },3000);
                                    }else if (status.equals("COMPLETED")){
                                        // The output fills the result view, and Share and Done
                                        // both appear.
                                        troubleshootProgressBar.setVisibility(View.INVISIBLE);
                                        troubleshootTextView.setText(responseBody.getString("output"));
                                        optionsMenu.findItem(R.id.shareTroubleshoot).setVisible(true);
                                        optionsMenu.findItem(R.id.troubleshootDone).setVisible(true);
                                        progressTextView.setVisibility(View.GONE);
                                    }else {
                                        // Any status other than RUNNING or COMPLETED is shown as
                                        // an expired run, with Done and no Share.
                                        troubleshootTextView.setText(""+getString(R.string.troubleshoot_expired));
                                        troubleshootProgressBar.setVisibility(View.GONE);
                                        progressTextView.setVisibility(View.GONE);
                                        optionsMenu.findItem(R.id.troubleshootDone).setVisible(true);
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                    showRunFailure();
                                }
                            }else onFailure(call, null);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showRunFailure();
                        }
                    });
    }

    /**
     * Ends a run that brought no message of its own: the error shows in red, the spinner goes and
     * Done resets the screen.
     */
    private void showRunFailure(){
        progressTextView.setTextColor(Color.parseColor("#FF0000"));
        progressTextView.setText(getString(R.string.server_error));
        troubleshootProgressBar.setVisibility(View.GONE);
        optionsMenu.findItem(R.id.troubleshootDone).setVisible(true);
    }

    /**
     * Enables or disables the buttons and the host field together. true fades the buttons fully
     * in, shows the input row and asks for the keyboard; false dims them to half alpha and hides
     * the row.
     */
    public void viewState(Boolean visible){
        pingButton.setEnabled(visible);
        traceRouteButton.setEnabled(visible);
        hostURlEditText.setEnabled(visible);
        if (visible){
            pingButton.animate().alpha(1);
            traceRouteButton.animate().alpha(1);
            editTextWrap.setVisibility(View.VISIBLE);
            hostURlEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(hostURlEditText, InputMethodManager.SHOW_IMPLICIT);
        }else{
            pingButton.animate().alpha(0.5f);
            traceRouteButton.animate().alpha(0.5f);
            editTextWrap.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Home goes back with the same transition as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.shareTroubleshoot:

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares the shown output as plain text, with the device name in the subject.
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Troubleshoot for IAP: " + globalVariable.troubleshootName);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, ""+troubleshootTextView.getText().toString());
                startActivity(intent);

                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Command_ID",""+commandId);
                properties.put("Command",""+ commandType);
                properties.put("Input",""+ troubleshootTextView.getText());
                logMixpanelEvent("Share_icon_tapped",properties);

                return true;
            case R.id.troubleshootDone:
                // Done clears the output and the input, hides the progress text and the panel,
                // re-enables input and hides both menu items, so the screen is ready for a new
                // run.
                troubleshootTextView.setText("");
                hostURlEditText.setText("");
                progressTextView.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                viewState(true);
                optionsMenu.findItem(R.id.shareTroubleshoot).setVisible(false);
                optionsMenu.findItem(R.id.troubleshootDone).setVisible(false);

                suggestionButton.setColorFilter(Color.parseColor("#02A7EC"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Takes the tapped view as a Button and copies its label into the host field; the run still
     * needs a button tap.
     */
    public void onClickTroubleShoot(View v) {
        Button selectedSuggestion = (Button) v;
        hostURlEditText.setText(selectedSuggestion.getText().toString());

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Command",""+ selectedSuggestion.getText().toString());
        logMixpanelEvent("Suggestion_item_tapped",properties);
    }

    /**
     * Sizes the suggestion panel from the gap between the window's root view and this layout, so
     * the panel can stand in for the keyboard area.
     */
    public void getSoftKeyHeight(){
        final View rootView = findViewById(R.id.troubleRootLayout);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Size the suggestion panel to cover the area taken by the soft keyboard
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

                ViewGroup.LayoutParams params = suggestionLayout.getLayoutParams();
                // The panel height follows the keyboard area plus a fixed 270. For example, a root
                // height of 1920 minus a layout height of 1100 gives 820, so the panel is 1090.
                // This runs on every global layout pass, so the height tracks keyboard changes.
                // Setting it lays the screen out again, so an unchanged height is not set again.
                if (params.height == heightDiff +215+55) return;
                params.height = heightDiff +215+55;
                suggestionLayout.setLayoutParams(params);
            }

        });


    }

    /**
     * Adds customer id, email, serial, MAC and host name to the caller's map, changing it in
     * place, and sends the event under the "Troubleshooting" category.
     */
    public void logMixpanelEvent(String event,HashMap <String,Object> properties){
        LoggedInCustomerModel loggedInCustomer = GlobalVariables.getInstance().loggedInCustomer;
        properties.put("Customer-ID",loggedInCustomer.getCustomerID());
        properties.put("Customer-Email",loggedInCustomer.getEmailID());
        properties.put("Serial",globalVariable.troubleshootSerial);
        properties.put("MAC",globalVariable.troubleshootMAC);
        properties.put("Device_Host_Name",globalVariable.troubleshootName);

        analytics.logMixpanelEvent(event,"Troubleshooting",properties);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The suggestion panel starts hidden each time the screen comes back to the foreground.
        suggestionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after super.onBackPressed, so it applies to the finishing
        // activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_down);
    }

}

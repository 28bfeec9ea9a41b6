/*
 * Restores the saved login on start-up and, once the API gateway access token is usable, preloads
 * device data before opening MainActivity. onCreate reads the stored customer and token from
 * APIGWTokenManager and copies them into GlobalVariables. It then starts loading at once,
 * refreshes the token first, or logs out and opens the login screen. startInitialization fires six
 * up/down status requests and the access point, switch, gateway and client list requests; a list
 * already cached in Realm is not fetched again. Each status callback and each of the three device
 * lists advances the shared progress counter, and checkProgress opens MainActivity when the
 * counter reaches 9. The client lists are not counted, so MainActivity can open before they
 * answer.
 */
package com.valrorio.arubacentral.android.activities.initialization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.login.LoginActivityNew;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.LogoutCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.request.AccessPointHTTPRequests;
import com.valrorio.arubacentral.android.networkcalls.request.AppRFHTTPRequests;
import com.valrorio.arubacentral.android.networkcalls.request.ClientHTTPRequests;
import com.valrorio.arubacentral.android.networkcalls.request.DevicesStatusAPICall;
import com.valrorio.arubacentral.android.networkcalls.request.GatewayHTTPRequests;
import com.valrorio.arubacentral.android.networkcalls.request.SwitchHTTPRequests;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * This is activity, which is responsible for requesting lists and data from the cloud.
 * Data will be stored in the cache by Realm database.
 * After requesting all the data it will start MainActivity, which is the home screen.
 */
public class InitializationActivity extends AppCompatActivity {

    /**
     * Only checkProgress changes this; nine results are expected per run of startInitialization,
     * six status callbacks plus the access point, switch and gateway lists.
     */
    int progress = 0;
    Analytics analytics;

    GlobalVariables globalVariables = GlobalVariables.getInstance();
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    DevicesStatusAPICall devicesStatusRequests = new DevicesStatusAPICall();
    AppRFHTTPRequests appRFHTTPRequests = new AppRFHTTPRequests();
    AccessPointHTTPRequests accessPointHTTPRequests = new AccessPointHTTPRequests();
    ClientHTTPRequests clientHTTPRequests = new ClientHTTPRequests();
    SwitchHTTPRequests switchHTTPRequests = new SwitchHTTPRequests();
    GatewayHTTPRequests gatewayHTTPRequests = new GatewayHTTPRequests();

    /**
     * Static handle to the most recently created activity, set in onCreate and returned by
     * getInstance; it stays null until the first onCreate.
     */
    static InitializationActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because onBackPressed logs its event through it.
        analytics = Analytics.initWithContext(this);

        setContentView(R.layout.activity_initialize);

        instance = this;

        // Null here means no saved login and leads to the login screen; otherwise the customer is
        // published in GlobalVariables before any request is made.
        LoggedInCustomerModel loggedInCustomer = tokenManager.getLoggedInUser();

        if (loggedInCustomer != null) {
            globalVariables.setLoggedInCustomer(loggedInCustomer);

            // The token is stored per customer and looked up by email; a customer without a saved
            // token also goes to the login screen.
            APIGWTokenModel apigwTokenModel = tokenManager.getAPIGWToken(loggedInCustomer.getEmailID());

            if (apigwTokenModel != null) {
                // The saved access token is published before the validity check, so
                // startInitialization can use it directly when it is still valid.
                globalVariables.accessToken = apigwTokenModel.getAccessToken();

                // A valid token starts loading at once; an expired one is first exchanged using
                // the stored refresh token, and loading starts only if that refresh reports
                // success.
                if (tokenManager.doesTokenValid(loggedInCustomer.getEmailID())) {
                    startInitialization();
                } else {
                    tokenManager.refreshAccessToken(apigwTokenModel.getRefreshToken(), new APIGWCallback() {
                        @Override
                        public void refreshTokenCallback(Boolean success) {

                            if (success) {
                                startInitialization();
                            } else {
                                // On a failed refresh the stored login is cleared first, and the
                                // login screen opens only once logout calls back.
                                tokenManager.logout(new LogoutCallback() {
                                    @Override
                                    public void execute() {
                                        launchLoginActivity();
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                launchLoginActivity();
            }
        } else {
            launchLoginActivity();
        }
    }

    /**
     * Call to start MainActivity activity
     */
    private void startOverview() {
        // Builds the same Intent that checkProgress uses when the count completes.
        Intent intentOverview = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intentOverview);
    }

    /**
     * Call to start Login activity
     */
    private void launchLoginActivity() {
        // Used by every failure path in onCreate: no saved customer, no saved token, or a failed
        // refresh.
        Intent intentLogin = new Intent(getApplicationContext(), LoginActivityNew.class);
        startActivity(intentLogin);
    }

    /**
     * Starting the all the API calls and wait for the respond from the callbacks.
     */
    private void startInitialization() {
        // Built again here: it keeps the cluster and access token it was built with, and those of
        // the stored customer, or of a refresh, are set only after this activity was created.
        devicesStatusRequests = new DevicesStatusAPICall();
        // The order of these calls decides nothing on its own: each request reports through its
        // own callback, and only the count in checkProgress decides when MainActivity opens.
        requestDevicesData();
        requestAccessPointList();
        requestSwitchesList();
        requestGatewayList();
        requestWirelessClientsList();
        requestWiredClientsList();
    }

    /**
     * This method will count the number of API calls that execute a callback response.
     * When this count will reach a specific number. It will start MainActivity
     */
    private void checkProgress() {
        // Every callback counts the same whatever its success flag, so a failed request still
        // moves start-up forward. Example: with the access point and gateway lists cached and the
        // switch list empty, two counts happen synchronously, and the other seven come from the
        // six status callbacks and the switch list callback.
        progress++;

        // MainActivity opens on the ninth count, once every status and device list has called
        // back, and the counter goes back to 0.
        if (progress == 9) {
            // Reset the variable
            progress = 0;

            // Start MainActivity because the initialization is done
            Intent intentOverview = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intentOverview);
        }
    }

    /**
     * Methods to request the all the data for Access Point, Switches and Gateways
     */
    private void requestDevicesData() {
        // Six status requests, up and down for each device type; each callback counts once in
        // checkProgress and ignores the success flag.
        devicesStatusRequests.getAccessPointUpStatus(false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getAccessPoint - UP");
                checkProgress();
            }
        });

        devicesStatusRequests.getAccessPointDownStatus(false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getAccessPoint - DOWN");
                checkProgress();
            }
        });

        devicesStatusRequests.getSwitchUpStatus(false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getSwitch - UP");
                checkProgress();
            }
        });

        devicesStatusRequests.getSwitchDownStatus(false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getSwitch - DOWN");
                checkProgress();
            }
        });

        devicesStatusRequests.getGatewayUpStatus(false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getGateway - UP");
                checkProgress();
            }
        });

        devicesStatusRequests.getGatewayDownStatus(false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getGateway - DOWN");
                checkProgress();
            }
        });
    }

    /**
     * Request to get the list of the Access Points
     */
    private void requestAccessPointList() {
        // Reads cached access points from the default Realm. If any exist, the list counts as done
        // with no network call; otherwise the fetch callback counts it, success or not.
        RealmResults<AccessPointModel> realmResults = Realm.getDefaultInstance().where(AccessPointModel.class).findAll();

        if (realmResults.size() > 0) {
            checkProgress();
            Log.i("Initialize", "getAccessPointData - List");
        } else {
            accessPointHTTPRequests.getAccessPointList(true, new RequestCallback() {
                @Override
                public void responseStatus(Boolean success) {
                    checkProgress();
                    Log.i("Initialize", "getAccessPointData - List");
                }
            });
        }
    }

    /**
     * Request to get the list of the Switches
     */
    private void requestSwitchesList() {
        // Same cache-or-fetch rule as the access point list, applied to switches.
        RealmResults<SwitchModel> realmResults = Realm.getDefaultInstance().where(SwitchModel.class).findAll();

        if (realmResults.size() > 0) {
            checkProgress();
            Log.i("Initialize", "getSwitchesData - List");
        } else {
            switchHTTPRequests.getSwitchList(true, new RequestCallback() {
                @Override
                public void responseStatus(Boolean success) {
                    checkProgress();
                    Log.i("Initialize", "getSwitchesData - List");
                }
            });
        }
    }

    /**
     * Request to get the list of the Gateways
     */
    private void requestGatewayList() {
        // Same cache-or-fetch rule for gateways; this is the third and last list counted toward
        // the nine.
        RealmResults<GatewayModel> realmResults = Realm.getDefaultInstance().where(GatewayModel.class).findAll();

        if (realmResults.size() > 0) {
            checkProgress();
            Log.i("Initialize", "getGatewayData - List");
        } else {
            gatewayHTTPRequests.getGatewayList(true, new RequestCallback() {
                @Override
                public void responseStatus(Boolean success) {
                    checkProgress();
                    Log.i("Initialize", "getSwitchesData - List");
                }
            });
        }
    }

    /**
     * Request to get the list of the Wired Clients
     */
    private void requestWiredClientsList() {
        // Cache-or-fetch like the device lists, but neither branch calls checkProgress, so the
        // wired client list never holds back MainActivity.
        RealmResults<WiredClientsModel> realmResults = Realm.getDefaultInstance().where(WiredClientsModel.class).findAll();

        if (realmResults.size() > 0) {
            Log.i("Initialize", "getClientsData - Wired");
        } else {
            clientHTTPRequests.getWiredClientList(true, new RequestCallback() {
                @Override
                public void responseStatus(Boolean success) {
                    Log.i("Initialize", "getClientsData - Wired");
                }
            });
        }
    }

    /**
     * Request to get the list of the Wireless Clients
     */
    private void requestWirelessClientsList() {
        // Like the wired list: fetched only when its Realm table is empty, and never counted in
        // checkProgress.
        RealmResults<WirelessClientModel> realmResults = Realm.getDefaultInstance().where(WirelessClientModel.class).findAll();

        if (realmResults.size() > 0) {
            Log.i("Initialize", "getClientsData - Wireless");
        } else {
            clientHTTPRequests.getWirelessClientList(true, new RequestCallback() {
                @Override
                public void responseStatus(Boolean success) {
                    Log.i("Initialize", "getClientsData - Wireless");
                }
            });
        }
    }

    /**
     * Methods to request the all the data for App-RF
     */
    private void requestAppRFData() {
        // Four App-RF overview requests, for applications, app categories, web categories and web
        // reputations; their callbacks only log and leave the progress counter untouched.
        appRFHTTPRequests.getAppRFData("overview", "applications", "app_id", false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getAppRFData - applications");
            }
        });

        appRFHTTPRequests.getAppRFData("overview", "appcategories", "app_cat", false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getAppRFData - appCategories");
            }
        });

        appRFHTTPRequests.getAppRFData("overview", "webcategories", "web_id", false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getAppRFData - webcategories");
            }
        });

        appRFHTTPRequests.getAppRFData("overview", "webreputations", "web_rep", false, new RequestCallback() {
            @Override
            public void responseStatus(Boolean success) {
                Log.i("Initialize", "getAppRFData - webreputations");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back leaves the activity in place and only shows a
        // notice and records an analytics event.
        Toast.makeText(InitializationActivity.this, getString(R.string.initializing), Toast.LENGTH_SHORT).show();
        analytics.logMixpanelEvent("Device_Back_Pressed_While_Initializing", "Initializing", null);
    }

    /**
     * Method to return the instance of this activity
     *
     * @return Instance
     */
    public static InitializationActivity getInstance() {
        // Returns whatever onCreate stored last, or null if no InitializationActivity has been
        // created yet.
        return instance;
    }
}

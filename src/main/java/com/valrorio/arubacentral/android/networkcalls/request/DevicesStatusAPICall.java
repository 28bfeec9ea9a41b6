/*
 * Fetches the overview dashboard figures from the network API: up and down totals for access
 * points, switches and gateways, the client count, bandwidth usage, and the top access point and
 * top client lists. Each public method first looks up the stored Realm row for its figure. Unless
 * doRefresh is true, it reports success with no request when that row's timestamp is younger than
 * dataRefreshInterval. Otherwise it enqueues an asynchronous Retrofit call and hands values from
 * the JSON reply to the shared Parser. Each outcome the code handles ends in one responseStatus
 * call: true on a cache hit or a parsed reply, false on an HTTP error, a transport failure or bad
 * JSON.
 */
package com.valrorio.arubacentral.android.networkcalls.request;

import android.util.Log;

import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;
import com.valrorio.arubacentral.android.realmobjects.overview.TopNModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Get AccessPoint, Switches, Gateway Status, Client Count, Bandwidth Usage and Top N lists
public class DevicesStatusAPICall {

    /**
     * Retrofit service taken from the NetworkClient singleton. Every method below builds its Call
     * from it, so all requests share that client's configuration.
     */
    private NetworkOperations networkOperations;
    /**
     * Supplies the access token, the current timestamp, dataRefreshInterval, and the interval and
     * from/to window that the four time-range requests send.
     */
    public GlobalVariables globalVariables;
    /**
     * Default Realm instance opened when the object is built. Every freshness lookup below queries
     * it on the thread that calls the public method.
     */
    private Realm realm;
    /**
     * One Parser per instance. The Retrofit callbacks use it to record totals and to parse the
     * count and top-N replies.
     */
    private Parser parser;
    /**
     * Copied once in the constructor, so a token changed in GlobalVariables afterwards is only
     * used by a newly built DevicesStatusAPICall.
     */
    private String accessToken;

    /**
     * At most one of groupName and labelName is non-null, and both stay null when no filter is
     * saved. Only the six up/down status requests send them; the time-range requests ignore them.
     */
    private String groupName = null;
    private String labelName = null;

    public DevicesStatusAPICall() {
        // The return value is unused. The call is made before the static networkOperations field
        // is read on the next line, and that order is kept.
        NetworkClient.getInstance();
        this.networkOperations = NetworkClient.networkOperations;
        this.globalVariables = GlobalVariables.getInstance();
        this.realm = Realm.getDefaultInstance();
        this.parser = new Parser();

        // The filter map is read once here, so a filter chosen after construction does not reach
        // this instance's requests.
        HashMap<String, String> filterConfig = SharedVariables.getInstance().filterConfig;
        this.accessToken = this.globalVariables.accessToken;

        // With no saved filter, both names keep their null defaults and the status requests are
        // built with null group and label.
        if (filterConfig == null) return;

        String filterType =  filterConfig.get("FilterType");
        String filterValue = filterConfig.get("FilterName");
        // Only an exact, case-sensitive "GROUP" counts as a group; every other FilterType is
        // treated as a label. Example: FilterType GROUP with FilterName Lab gives groupName Lab
        // and labelName null, while FilterType LABEL with Lab gives the reverse. filterType must
        // be non-null here, because equals is called on it.
        this.groupName = filterType.equals("GROUP") ? filterValue : null;
        this.labelName = filterType.equals("GROUP") ? null : filterValue;
    }

    // AP Status UP
    public void getAccessPointUpStatus(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getAccessPointUpStatus() >>> doRefresh " + doRefresh);

        // Status rows are read with no key filter, and only the first row's timestamp is
        // consulted. That row has a separate updated-at value for each device type and state, so
        // the six totals age independently.
        RealmResults<StatusModel> devicesStatusModel = this.realm.where(StatusModel.class).findAll();
        Boolean makeAPICall = true;

        // doRefresh must not be null, because comparing the Boolean with false unboxes it. With
        // false and a stored row, the total counts as fresh when now minus updatedAt is below
        // dataRefreshInterval. Example: updatedAt 1000, now 1200 and interval 300 give 200 < 300,
        // so the callback gets true and no request is sent. At now 1400 the difference 400 fails
        // the test and the request goes out. An empty table always leads to a request.
        if (doRefresh == false) {
            if (devicesStatusModel.size() > 0) {
                long updatedAt = devicesStatusModel.get(0).getAccessPointUpUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // Zero is passed before the request is enqueued. Until onResponse records the real
            // total, and after any failure or bad reply, the last value handed over for access
            // points up is 0.
            this.parser.updateTotalCount(0, "accessPoint", "up");

            // The status endpoints take the label and group filters; the final argument picks the
            // state, Up or Down.
            Call<ResponseBody> deviceStatusUpCall = this.networkOperations.getAccessPointStatus(this.accessToken, this.labelName, this.groupName, "Up");
            deviceStatusUpCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            // A missing or non-integer "total", including the empty object that
                            // getJsonObject falls back to, raises JSONException. That ends in
                            // responseStatus(false) with the earlier zero left in place.
                            JSONObject JSONResponse = getJsonObject(response.body());

                            int totalUp = JSONResponse.getInt("total");
                            parser.updateTotalCount(totalUp, "accessPoint", "up");
                            callback.responseStatus(true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }

                    } else {
                        // A non-2xx status: the body is never read, and the zero passed before the
                        // request stays.
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Retrofit sends transport problems, such as no connection, a timeout or a
                    // cancellation, here instead of to onResponse.
                    callback.responseStatus(false);
                }
            });
        }
    }

    // AP Status DOWN
    public void getAccessPointDownStatus(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getAccessPointDownStatus() >>> doRefresh " + doRefresh);

        RealmResults<StatusModel> devicesStatusModel = this.realm.where(StatusModel.class).findAll();
        Boolean makeAPICall = true;

        // Same freshness rule as the up method, but it reads the access point down timestamp from
        // the first status row.
        if (doRefresh == false) {
            if (devicesStatusModel.size() > 0) {
                long updatedAt = devicesStatusModel.get(0).getAccessPointDownUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // The down total is zeroed independently of the up total. A failed down request leaves
            // the up figure from its own call untouched.
            this.parser.updateTotalCount(0, "accessPoint", "down");

            Call<ResponseBody> deviceStatusDownCall = this.networkOperations.getAccessPointStatus(this.accessToken, this.labelName, this.groupName, "Down");
            deviceStatusDownCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject JSONResponse = getJsonObject(response.body());
                            // The reply shape is the same as for Up; only the state argument of
                            // the request differs.
                            int totalDown = JSONResponse.getInt("total");
                            parser.updateTotalCount(totalDown, "accessPoint", "down");

                            callback.responseStatus(true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }

                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }

    // Switches Status UP
    public void getSwitchUpStatus(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getSwitchUpStatus() >>> doRefresh " + doRefresh);

        RealmResults<StatusModel> devicesStatusModel = this.realm.where(StatusModel.class).findAll();
        Boolean makeAPICall = true;

        // Switches follow the access point pattern, with the switch up timestamp deciding whether
        // the stored total is fresh enough.
        if (doRefresh == false) {
            if (devicesStatusModel.size() > 0) {
                long updatedAt = devicesStatusModel.get(0).getSwitchUpUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // The "switches" category is passed here, so this zeroing and the later update touch
            // only switch figures.
            this.parser.updateTotalCount(0, "switches", "up");

            // A different endpoint from the access point calls, but it is sent the same token,
            // label and group, and returns the same "total" field.
            Call<ResponseBody> deviceStatusUpCall = this.networkOperations.getSwitchesStatus(this.accessToken, this.labelName, this.groupName, "Up");
            deviceStatusUpCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject JSONResponse = getJsonObject(response.body());
                            int totalUp = JSONResponse.getInt("total");
                            parser.updateTotalCount(totalUp, "switches", "up");

                            callback.responseStatus(true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }

                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }

    // Switches Status DOWN
    public void getSwitchDownStatus(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getSwitchDownStatus() >>> doRefresh " + doRefresh);

        RealmResults<StatusModel> devicesStatusModel = this.realm.where(StatusModel.class).findAll();

        Boolean makeAPICall = true;

        // doRefresh true skips this block entirely, so a forced refresh always requests, even with
        // a fresh row.
        if (doRefresh == false) {
            if (devicesStatusModel.size() > 0) {
                long updatedAt = devicesStatusModel.get(0).getSwitchDownUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // Zeroed before the request, as in the other status methods, so a stalled or failed
            // reply reads as zero switches down.
            this.parser.updateTotalCount(0, "switches", "down");

            Call<ResponseBody> deviceStatusDownCall = this.networkOperations.getSwitchesStatus(this.accessToken, this.labelName, this.groupName, "Down");
            deviceStatusDownCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject JSONResponse = getJsonObject(response.body());
                            int totalDown = JSONResponse.getInt("total");
                            parser.updateTotalCount(totalDown, "switches", "down");

                            callback.responseStatus(true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }

                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }

    // Gateway Status UP
    public void getGatewayUpStatus(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getGatewayUpStatus() >>> doRefresh " + doRefresh);

        RealmResults<StatusModel> devicesStatusModel = this.realm.where(StatusModel.class).findAll();

        Boolean makeAPICall = true;

        // Gateway figures use the first status row's gateway up timestamp for the freshness test
        // described for access points.
        if (doRefresh == false) {
            if (devicesStatusModel.size() > 0) {
                long updatedAt = devicesStatusModel.get(0).getGatewayUpUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // The "gateway" category keeps these totals apart from the access point and switch
            // ones zeroed by the other methods.
            this.parser.updateTotalCount(0, "gateway", "up");

            Call<ResponseBody> deviceStatusUpCall = this.networkOperations.getGatewayStatus(this.accessToken, this.labelName, this.groupName, "Up");
            deviceStatusUpCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject JSONResponse = getJsonObject(response.body());
                            int totalUp = JSONResponse.getInt("total");
                            parser.updateTotalCount(totalUp, "gateway", "up");

                            callback.responseStatus(true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }

                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }

    // Gateway Status DOWN
    public void getGatewayDownStatus(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getGatewayDownStatus() >>> doRefresh " + doRefresh);

        RealmResults<StatusModel> devicesStatusModel = this.realm.where(StatusModel.class).findAll();

        Boolean makeAPICall = true;

        // As with every method here, the cache-hit branch calls the callback synchronously, before
        // this method returns. Request outcomes arrive later, from Retrofit.
        if (doRefresh == false) {
            if (devicesStatusModel.size() > 0) {
                long updatedAt = devicesStatusModel.get(0).getGatewayDownUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // Zeroing happens only when a request is about to be made; a cache hit leaves the
            // stored total as it was.
            this.parser.updateTotalCount(0, "gateway", "down");

            Call<ResponseBody> deviceStatusDownCall = this.networkOperations.getGatewayStatus(this.accessToken, this.labelName, this.groupName, "Down");
            deviceStatusDownCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject JSONResponse = getJsonObject(response.body());
                            int totalDown = JSONResponse.getInt("total");
                            parser.updateTotalCount(totalDown, "gateway", "down");

                            callback.responseStatus(true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }

                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }


    // Get Client Count
    public void getClientCount(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getClientCount() >>> doRefresh " + doRefresh);

        // Unlike the status rows, client count rows are selected by key "overview", the same
        // string later passed to parseClientCount.
        RealmResults<ClientsCountModel> clientsCountModelRealmResults = this.realm.where(ClientsCountModel.class).equalTo("key" , "overview").findAll();
        Boolean makeAPICall = true;

        if (doRefresh == false) {
            if (clientsCountModelRealmResults.size() > 0) {
                // Only the first matching row's updatedAt is checked. With no matching row, the
                // request is made whatever doRefresh says.
                long updatedAt = clientsCountModelRealmResults.get(0).getUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        // Parser.deleteObject runs before the request rather than after the reply, so whatever it
        // removes is not restored by an HTTP error, a failure or bad JSON. With no rows left, the
        // size check above makes the next call request again even when doRefresh is false.
        if (makeAPICall) {

            // Deleting the previous data
            Parser.deleteObject(clientsCountModelRealmResults);

            // The time-range requests send globalVariables.interval and the from/to timestamps
            // instead of the group or label filter.
            Call<ResponseBody> clientCountCall = this.networkOperations.getClientCount(this.accessToken, this.globalVariables.interval, this.globalVariables.fromTimeStamp()
                    , this.globalVariables.toTimeStamp());
            clientCountCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            // OkHttp lets a response body be consumed only once, so the text is
                            // kept in a local before it is parsed.
                            String body = response.body().string();
                            JSONObject JSONResponse = new JSONObject(body);

                            // A count of 0 skips parsing but still reports true, so nothing new is
                            // stored after the earlier removal. A missing "count" throws
                            // JSONException and reports false.
                            int clientsCount = JSONResponse.getInt("count");
                            if (clientsCount > 0) {
                                parser.parseClientCount("OVERVIEW", "overview" , JSONResponse);
                            }
                            callback.responseStatus(true);
                        }
                        catch (IOException e) {
                            // IOException comes from reading the body stream. JSONException comes
                            // from malformed JSON or a missing "count".
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }


    // Bandwidth Usage
    public void getBandwidthUsage(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getBandwidthUsage() >>> doRefresh " + doRefresh);

        // Rows are selected by the "overview" key, which matches the second argument later given
        // to parseBandwidthUsage.
        RealmResults<BandwidthUsageModel> bandwidthUsageModelRealmResults = this.realm.where(BandwidthUsageModel.class).equalTo("key" , "overview").findAll();
        Boolean makeAPICall = true;

        if (doRefresh == false) {
            if (bandwidthUsageModelRealmResults.size() > 0) {
                // The first matching row's updatedAt decides freshness, with the same less-than
                // test against dataRefreshInterval as the other methods.
                long updatedAt = bandwidthUsageModelRealmResults.get(0).getUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        // Removal happens before the request, as in getClientCount, so a failed request leaves no
        // bandwidth rows with this key. The next call then requests regardless of doRefresh.
        if (makeAPICall) {
            // Deleting the previous data
            Parser.deleteObject(bandwidthUsageModelRealmResults);

            Call<ResponseBody> bandwidthUsageCall = this.networkOperations.getBandwidthUsage(this.accessToken, this.globalVariables.interval, this.globalVariables.fromTimeStamp()
                    , this.globalVariables.toTimeStamp());
            bandwidthUsageCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String body = response.body().string();
                            JSONObject JSONResponse = new JSONObject(body);

                            // The reply's "count" gates parsing. At 0, the callback still gets
                            // true and no rows are written.
                            int bandwidthUsageCount = JSONResponse.getInt("count");
                            if (bandwidthUsageCount > 0) {
                                parser.parseBandwidthUsage("OVERVIEW", "overview", JSONResponse);
                            }
                            callback.responseStatus(true);
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }

    // TOP N Access Points
    public void getTopNAPList(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getTopNAPList() >>> doRefresh " + doRefresh);

        // The key OVERVIEW_ACCESSPOINT separates these rows from the client list, which shares
        // TopNModel under OVERVIEW_CLIENT. The deletion below therefore acts only on the access
        // point entries.
        RealmResults<TopNModel> topNModelRealmResults = this.realm.where(TopNModel.class).equalTo("key" , "OVERVIEW_ACCESSPOINT").findAll();
        Boolean makeAPICall = true;

        if (doRefresh == false) {
            if (topNModelRealmResults.size() > 0) {
                // Freshness is judged from the first matching row alone, so every row of the list
                // is treated as having that row's age.
                long updatedAt = topNModelRealmResults.get(0).getUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // Deleting the previous data
            Parser.deleteObject(topNModelRealmResults);

            Call<ResponseBody> topNAPListCall = this.networkOperations.getTopAPList(this.accessToken, this.globalVariables.interval, this.globalVariables.fromTimeStamp()
                    , this.globalVariables.toTimeStamp());
            topNAPListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            String body = response.body().string();
                            JSONObject JSONResponse = new JSONObject(body);

                            int devicesCount = JSONResponse.getInt("count");
                            if (devicesCount > 0) {
                                // parseTopAccessPoints receives the whole response object and no
                                // key arguments, unlike the client count and bandwidth parses.
                                parser.parseTopAccessPoints(JSONResponse);
                            }
                            callback.responseStatus(true);
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }

    // TOP N Clients List
    public void getTopNClientList(Boolean doRefresh, final RequestCallback callback) {

        Log.i("DevicesStatusAPICall", "getTopNClientList() >>> doRefresh " + doRefresh);

        // Client rows live in the same TopNModel table under their own key, so the two top-N lists
        // refresh and age separately.
        RealmResults<TopNModel> topNModelRealmResults = this.realm.where(TopNModel.class).equalTo("key" , "OVERVIEW_CLIENT").findAll();
        Boolean makeAPICall = true;

        if (doRefresh == false) {
            if (topNModelRealmResults.size() > 0) {
                long updatedAt = topNModelRealmResults.get(0).getUpdatedAt();
                long requestCurrentTimeStamp = this.globalVariables.getCurrentTimeStamp();
                long difference = requestCurrentTimeStamp - updatedAt;
                if (difference < this.globalVariables.dataRefreshInterval) {
                    makeAPICall = false;
                    callback.responseStatus(true);
                }
            }
        }

        if (makeAPICall) {
            // Deleting the previous data
            Parser.deleteObject(topNModelRealmResults);

            Call<ResponseBody> topNClientListCall = this.networkOperations.getTopClientList(this.accessToken, this.globalVariables.interval, this.globalVariables.fromTimeStamp()
                    , this.globalVariables.toTimeStamp());
            topNClientListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            String body = response.body().string();
                            JSONObject JSONResponse = new JSONObject(body);

                            int topClientCount = JSONResponse.getInt("count");
                            if (topClientCount > 0) {
                                // A count of 0 skips parseTopClient yet reports true, so callers
                                // cannot tell an empty list from a filled one by the callback
                                // alone.
                                parser.parseTopClient(JSONResponse);
                            }
                            callback.responseStatus(true);
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            callback.responseStatus(false);
                        }
                    } else {
                        callback.responseStatus(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.responseStatus(false);
                }
            });
        }
    }


    // to get the JSON Responce for responce body
    public static JSONObject getJsonObject(ResponseBody responseBody){

        // Returns an empty object when the body cannot be read or is not a JSON object, so the
        // caller's read of "total" fails as a JSONException. The error is only printed, never
        // rethrown.
        JSONObject JSONResponse = new JSONObject();

        // Used by the six status callbacks. The four time-range callbacks read their bodies
        // themselves and catch IOException separately.
        try {
            // Reading consumes the body, so the caller must not call string() on the same
            // ResponseBody again.
            String body = responseBody.string();
            JSONResponse = new JSONObject(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Non-null in every case handled here, so callers call getInt on the result directly and
        // need only catch JSONException.
        return JSONResponse;
    }


}

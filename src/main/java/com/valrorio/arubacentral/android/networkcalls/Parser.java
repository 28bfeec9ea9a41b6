/*
 * Turns JSON responses into Realm model objects and saves them. Most parse methods first load a
 * bundled JSON template with readFile and pass it to checkResponse along with a module label. They
 * then read fields with org.json getters, build the models, and hand each one to updateObject,
 * which opens the default Realm, upserts the object in one transaction and closes the Realm. List
 * parsers save each element in its own transaction, while sample and collection parsers gather
 * child models into a RealmList under one parent record. updateTotalCount maintains a single
 * StatusModel of device counts, and deleteObject removes the rows of a query result.
 */
package com.valrorio.arubacentral.android.networkcalls;

import android.util.Log;

import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.Time;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel;
import com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel;
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.StringModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelModel;
import com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.SiteModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;
import com.valrorio.arubacentral.android.realmobjects.overview.TopNModel;
import com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel;
import com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds only the GlobalVariables singleton, which supplies the updatedAt timestamps
 * for the models it builds; readFile, checkResponse and deleteObject are static and need no
 * instance.
 */
public class Parser {
    public Parser() {
        // Fetched once per instance; every getCurrentTimeStamp call below goes through this
        // reference.
        globalVariables = GlobalVariables.getInstance();
    }

    private GlobalVariables globalVariables;

    /**
     * Opens its own default Realm on each call, so callers need no open instance.
     * copyToRealmOrUpdate inserts the object, or overwrites the stored row that has the same
     * primary key. The Realm is closed after the synchronous transaction returns, so each call is
     * a separate commit.
     */
    public void updateObject(final RealmObject realmObject) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmObject);
            }
        });
        realm.close();
    }

    /**
     * Deletes every row of the given results inside a transaction on a newly opened default Realm.
     * An empty result skips the transaction, and the Realm is closed in both cases. A null result
     * throws NullPointerException at size().
     */
    public static void deleteObject(final RealmResults result) {
        Realm realm = Realm.getDefaultInstance();
        if (result.size() > 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    result.deleteAllFromRealm();
                }
            });
        }
        realm.close();
    }

    /**
     * Writes one counter of the single stored StatusModel. The device argument picks the group and
     * the status argument picks the field: "up" and "down" also refresh their own updatedAt time,
     * and any other status writes the total. For example, ("switches", "down", 3) sets
     * switchesDown to 3 and stamps the switch-down time, leaving up and total unchanged. The two
     * client groups ignore status.
     */
    public void updateTotalCount(final int count, final String device, final String status) {
        Realm realm = Realm.getDefaultInstance();

        // Only the first StatusModel is read or written. When none exists, a new unmanaged one is
        // created and copyToRealmOrUpdate below inserts it. A fetched row is managed, which is why
        // its setters must run inside the transaction rather than here.
        RealmResults<StatusModel> results = realm.where(StatusModel.class).findAll();
        final StatusModel finalData = results.size() != 0 ? results.get(0) : new StatusModel();


        // These logs show the stored values as they were before this update.
        Log.i("statusLevel", ">>>>>" + count + ">>>>" + device + ">>>>>" + status);
        Log.i("AP", "up=" + finalData.getAccessPointUp() + ">>>Down: " + finalData.getAccessPointDown() + ">>>>Total :" + finalData.getAccessPointTotal());
        Log.i("SWITCH", "up=" + finalData.getSwitchesUp() + ">>>Down: " + finalData.getSwitchesDown() + ">>>>Total :" + finalData.getSwitchesTotal());
        Log.i("Clients", "Wireless: " + finalData.getWirelessClientsTotal() + " >>> Wired: " + finalData.getWiredClientsTotal());


        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // A null device throws NullPointerException from the string switch. A device name
                // matching no case changes no field, but the object is still written back below.
                switch (device) {
                    case "accessPoint":
                        if (status.equals("up")) {
                            finalData.setAccessPointUp(count);
                            finalData.setAccessPointUpUpdatedAt(globalVariables.getCurrentTimeStamp());
                        } else if (status.equals("down")) {
                            finalData.setAccessPointDown(count);
                            finalData.setAccessPointDownUpdatedAt(globalVariables.getCurrentTimeStamp());
                        } else {
                            finalData.setAccessPointTotal(count);
                        }
                        break;
                    case "switches":
                        if (status.equals("up")) {
                            finalData.setSwitchesUp(count);
                            finalData.setSwitchUpUpdatedAt(globalVariables.getCurrentTimeStamp());
                        } else if (status.equals("down")) {
                            finalData.setSwitchesDown(count);
                            finalData.setSwitchDownUpdatedAt(globalVariables.getCurrentTimeStamp());
                        } else {
                            finalData.setSwitchesTotal(count);
                        }
                        break;
                    case "gateway":
                        if (status.equals("up")) {
                            finalData.setGatewayUp(count);
                            finalData.setGatewayUpUpdatedAt(globalVariables.getCurrentTimeStamp());
                        } else if (status.equals("down")) {
                            finalData.setGatewayDown(count);
                            finalData.setGatewayDownUpdatedAt(globalVariables.getCurrentTimeStamp());
                        } else {
                            finalData.setGatewayTotal(count);
                        }
                        break;
                    case "wirelessClients":
                        finalData.setWirelessClientsTotal(count);
                        break;
                    case "wiredClients":
                        finalData.setWiredClientsTotal(count);
                        break;
                }

                // For a newly created model this call is what persists it; for the fetched managed
                // row, the setters above have already taken effect inside this transaction.
                realm.copyToRealmOrUpdate(finalData);
                Log.i("Total Count",
                        finalData.getAccessPointTotal() + ">>>>>" +
                        finalData.getAccessPointUp() + ">>>>" +
                        finalData.getAccessPointDown() + ">>>>>" +
                        finalData.getSwitchesTotal() + ">>>>>" +
                        finalData.getSwitchesUp() + ">>>>>" +
                        finalData.getSwitchesDown() + ">>>>>" +
                        finalData.getWirelessClientsTotal() + ">>>>>" +
                        finalData.getWiredClientsTotal()
                );
            }
        });
        realm.close();
    }

    /**
     * Stores a client-count time series for one device. The ClientsCountModel is keyed by
     * deviceKey with deviceType as its module, and each entry of samples becomes a
     * ClientsCountSampleModel in array order. client_count and timestamp are read as strings and
     * parsed with Long.parseLong, so a fractional or non-numeric value throws
     * NumberFormatException before anything is saved.
     */
    public void parseClientCount(final String deviceType, final String deviceKey, JSONObject response) throws JSONException {
        // The template is loaded and checked before parsing begins; the label built here is used
        // only in checkResponse's log messages.
        JSONObject template = readFile("AccessPoints/AP_Details_Client_Count");
        checkResponse(response, template, "clients_count" + "_" + deviceType + "_" + deviceKey);
        Log.i("Parse", "Client Count");

        final ClientsCountModel clientsCountModel = new ClientsCountModel();
        clientsCountModel.setKey(deviceKey);
        clientsCountModel.setModule(deviceType);
        clientsCountModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());

        ClientsCountSampleModel clientCountModel;
        RealmList<ClientsCountSampleModel> clientsCountSampleModelRealmList = new RealmList<>();
        // samples is required. An empty array stores a model with an empty sample list.
        JSONArray samples = response.getJSONArray("samples");
        for (int i = 0; i < samples.length(); i++) {
            JSONObject sample = samples.getJSONObject(i);
            clientCountModel = new ClientsCountSampleModel();
            clientCountModel.setValue(Long.parseLong(sample.getString("client_count")));
            clientCountModel.setTimeStamp(Long.parseLong(sample.getString("timestamp")));
            clientsCountSampleModelRealmList.add(clientCountModel);
        }
        clientsCountModel.setSamples(clientsCountSampleModelRealmList);
        // Parent and all samples are committed together in one transaction.
        updateObject(clientsCountModel);
    }

    /**
     * Works like parseClientCount, except that each sample carries rx and tx byte counts and the
     * loop also sums them. With tx values 100 and 250, totalTxBytes ends at 350. An empty samples
     * array stores an empty list and totals of 0.
     */
    public void parseBandwidthUsage(final String deviceType, final String deviceKey, JSONObject response) throws JSONException {
        JSONObject template = readFile("AccessPoints/AP_Details_Bandwidth_Usage");
        checkResponse(response, template, "Bandwidth_" + deviceType + "_" + deviceKey);
        Log.i("Parse", "Bandwidth Usage");
        final BandwidthUsageModel bandwidthUsageModel = new BandwidthUsageModel();
        bandwidthUsageModel.setKey(deviceKey);
        bandwidthUsageModel.setModule(deviceType);
        bandwidthUsageModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        long totalTxByte = 0;
        long totalRxByte = 0;
        RealmList<BandwidthUsageSampleModel> bandwidthUsageSampleModels = new RealmList<>();
        BandwidthUsageSampleModel bandwidthUsageSampleModel;
        JSONArray samples = response.getJSONArray("samples");
        for (int i = 0; i < samples.length(); i++) {
            JSONObject sample = samples.getJSONObject(i);
            bandwidthUsageSampleModel = new BandwidthUsageSampleModel();
            totalTxByte = totalTxByte + Long.parseLong(sample.getString("tx_data_bytes"));
            totalRxByte = totalRxByte + Long.parseLong(sample.getString("rx_data_bytes"));
            bandwidthUsageSampleModel.setRxDataBytes(Long.parseLong(sample.getString("rx_data_bytes")));
            bandwidthUsageSampleModel.setTxDataBytes(Long.parseLong(sample.getString("tx_data_bytes")));
            bandwidthUsageSampleModel.setTimestamp(Long.parseLong(sample.getString("timestamp")));
            bandwidthUsageSampleModels.add(bandwidthUsageSampleModel);
        }
        bandwidthUsageModel.setSamples(bandwidthUsageSampleModels);
        bandwidthUsageModel.setTotalTxBytes(totalTxByte);
        bandwidthUsageModel.setTotalRxBytes(totalRxByte);
        updateObject(bandwidthUsageModel);
    }

    /**
     * Saves the top access point list under the fixed key OVERVIEW_ACCESSPOINT with module
     * ACCESSPOINT, so every call writes to the same record key. Samples keep the order of the aps
     * array, each keyed by serial. No template check runs here.
     */
    public void parseTopAccessPoints(JSONObject response) throws JSONException {
        Log.i("parseTopAccessPoints", "");
        Realm.getDefaultInstance();
        TopNModel topNModel = new TopNModel();
        topNModel.setKey("OVERVIEW_ACCESSPOINT");
        topNModel.setModule("ACCESSPOINT");
        topNModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());

        RealmList<TopNSampleModel> topNSampleModelRealmList = new RealmList<>();
        JSONArray aps = response.getJSONArray("aps");
        for (int i = 0; i < aps.length(); i++) {
            JSONObject apData = aps.getJSONObject(i);
            TopNSampleModel topNSampleModel = new TopNSampleModel();
            topNSampleModel.setKey(apData.getString("serial"));
            topNSampleModel.setName(apData.getString("name"));
            topNSampleModel.setRxDataBytes(Long.parseLong(apData.getString("rx_data_bytes")));
            topNSampleModel.setTxDataBytes(Long.parseLong(apData.getString("tx_data_bytes")));
            topNSampleModelRealmList.add(topNSampleModel);
        }
        topNModel.setSamples(topNSampleModelRealmList);
        updateObject(topNModel);
    }

    /**
     * Client counterpart of parseTopAccessPoints. It uses the fixed key OVERVIEW_CLIENT, and each
     * sample is keyed by the client's macaddr.
     */
    public void parseTopClient(JSONObject response) throws JSONException {
        Log.i("parser", "parseTopClient()");
        Realm.getDefaultInstance();
        TopNModel topNModel = new TopNModel();
        topNModel.setKey("OVERVIEW_CLIENT");
        topNModel.setModule("CLIENT");
        topNModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());

        RealmList<TopNSampleModel> topNSampleModelRealmList = new RealmList<>();
        JSONArray clients = response.getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            JSONObject clientData = clients.getJSONObject(i);
            TopNSampleModel topNSampleModel = new TopNSampleModel();
            topNSampleModel.setKey(clientData.getString("macaddr"));
            topNSampleModel.setName(clientData.getString("name"));
            topNSampleModel.setRxDataBytes(Long.parseLong(clientData.getString("rx_data_bytes")));
            topNSampleModel.setTxDataBytes(Long.parseLong(clientData.getString("tx_data_bytes")));
            topNSampleModelRealmList.add(topNSampleModel);
        }
        topNModel.setSamples(topNSampleModelRealmList);
        updateObject(topNModel);
    }

    /**
     * Unlike the sample parsers, each access point becomes its own AccessPointModel, saved in its
     * own transaction. If a later entry lacks a required field, the JSONException leaves earlier
     * entries stored and later ones unsaved. Access points missing from the response are not
     * removed here.
     */
    public void parseAccessPointList(JSONObject response) throws JSONException {
        JSONObject template = readFile("AccessPoints/Access_Points");
        checkResponse(response, template, "Access_points" + "_" + "list");
        Log.i("Parse", "Access Point List");
        JSONArray aps = response.getJSONArray("aps");
        for (int i = 0; i < aps.length(); i++) {
            JSONObject apData = aps.getJSONObject(i);
            final AccessPointModel accessPointModel = new AccessPointModel();
            accessPointModel.setSerialNumber(apData.getString("serial"));
            accessPointModel.setMacAddress(apData.getString("macaddr"));
            accessPointModel.setIpAddress(apData.getString("ip_address"));
            accessPointModel.setStatus(apData.getString("status"));
            accessPointModel.setName(apData.getString("name"));
            accessPointModel.setModel(apData.getString("model"));
            accessPointModel.setGroupName(apData.getString("group_name"));
            // isNull is true both for JSON null and for a missing key, so in either case the site
            // is stored as "-".
            accessPointModel.setSite(apData.isNull("site") ? "-" : apData.getString("site"));
            accessPointModel.setSwarmId(apData.getString("swarm_id"));
            accessPointModel.setSwarmMaster(apData.getString("swarm_master"));
            accessPointModel.setFirmwareVersion(apData.getString("firmware_version"));
            // labels is required here, unlike in the switch and gateway lists. An empty array
            // stores an empty label list.
            JSONArray labels = apData.getJSONArray("labels");
            RealmList<StringModel> labelList = new RealmList<>();
            for (int j = 0; j < labels.length(); j++) {
                StringModel stringModel = new StringModel();
                stringModel.setValue(labels.getString(j));
                labelList.add(stringModel);
            }
            accessPointModel.setLabels(labelList);
            updateObject(accessPointModel);
        }
    }

    /**
     * Same per-item pattern as parseAccessPointList, applied to switches. It adds
     * public_ip_address and reads no swarm fields.
     */
    public void parseSwitchList(JSONObject response) throws JSONException {
        JSONObject template = readFile("Switches/Switches");
        checkResponse(response, template, "Switches" + "_" + "list");
        Log.i("Parse", "Switch List");
        JSONArray switches = response.getJSONArray("switches");
        for (int i = 0; i < switches.length(); i++) {
            JSONObject switchData = switches.getJSONObject(i);
            SwitchModel switchModel = new SwitchModel();
            switchModel.setSerialNumber(switchData.getString("serial"));
            switchModel.setMacAddress(switchData.getString("macaddr"));
            switchModel.setIpAddress(switchData.getString("ip_address"));
            switchModel.setStatus(switchData.getString("status"));
            switchModel.setName(switchData.getString("name"));
            switchModel.setModel(switchData.getString("model"));
            switchModel.setGroupName(switchData.getString("group_name"));
            switchModel.setSite(switchData.isNull("site") ? "-" : switchData.getString("site"));
            switchModel.setFirmwareVersion(switchData.getString("firmware_version"));
            switchModel.setPublicIpAddress(switchData.getString("public_ip_address"));
            // A missing labels key, or a value that is not an array, is only logged. An empty
            // array leaves labels unset rather than empty. In every case the switch is still
            // saved.
            try {
                JSONArray labels = switchData.getJSONArray("labels");
                if (labels.length() > 0) {
                    RealmList<StringModel> labelList = new RealmList<>();
                    for (int j = 0; j < labels.length(); j++) {
                        StringModel stringModel = new StringModel();
                        stringModel.setValue(labels.getString(j));
                        labelList.add(stringModel);
                    }
                    switchModel.setLabels(labelList);
                }
            } catch (JSONException e) {
                Log.i("", "" + e.getLocalizedMessage());
            }
            updateObject(switchModel);
        }
    }

    /**
     * Saves each entry of the mcs array as a GatewayModel, one transaction per gateway, with no
     * template check.
     */
    public void parseGatewayList(JSONObject response) throws JSONException {
        Log.i("Parse", "Gateway List");
        JSONArray gateways = response.getJSONArray("mcs");
        for (int i = 0; i < gateways.length(); i++) {
            JSONObject gatewayData = gateways.getJSONObject(i);
            GatewayModel gatewayModel = new GatewayModel();
            gatewayModel.setSerialNumber(gatewayData.getString("serial"));
            gatewayModel.setMacAddress(gatewayData.getString("macaddr"));
            gatewayModel.setIpAddress(gatewayData.getString("ip_address"));
            gatewayModel.setStatus(gatewayData.getString("status"));
            gatewayModel.setName(gatewayData.getString("name"));
            gatewayModel.setModel(gatewayData.getString("model"));
            gatewayModel.setGroupName(gatewayData.getString("group_name"));
            gatewayModel.setSite(gatewayData.getString("site"));

            gatewayModel.setRole(gatewayData.getString("role"));
            gatewayModel.setMode(gatewayData.getString("mode"));
            gatewayModel.setMacRange(gatewayData.getString("mac_range"));
            gatewayModel.setRebootReason(gatewayData.getString("reboot_reason"));
            gatewayModel.setFirmwareVersion(gatewayData.getString("firmware_version"));
            gatewayModel.setFirmwareBackupVersion(gatewayData.getString("firmware_backup_version"));
            // mem_free, mem_total and uptime are read as long and cpu_utilization as int; all four
            // are required.
            gatewayModel.setMemoryFree(gatewayData.getLong("mem_free"));
            gatewayModel.setMemoryTotal(gatewayData.getLong("mem_total"));
            gatewayModel.setCpuUtilization(gatewayData.getInt("cpu_utilization"));
            gatewayModel.setUpTime(gatewayData.getLong("uptime"));
            // Same optional-labels handling as in parseSwitchList: any JSONException here is
            // logged and the gateway is still saved.
            try {
                JSONArray labels = gatewayData.getJSONArray("labels");
                if (labels.length() > 0) {
                    RealmList<StringModel> labelList = new RealmList<>();
                    for (int j = 0; j < labels.length(); j++) {
                        StringModel stringModel = new StringModel();
                        stringModel.setValue(labels.getString(j));
                        labelList.add(stringModel);
                    }
                    gatewayModel.setLabels(labelList);
                }
            } catch (JSONException e) {
                Log.i("", "" + e.getLocalizedMessage());
            }
            updateObject(gatewayModel);

        }
    }

    /**
     * Saves each wireless client as its own WirelessClientModel. All nine fields are required, so
     * a missing key stops the loop at that client, after earlier clients were saved.
     */
    public void parseWirelessClients(JSONObject response) throws JSONException {
        JSONObject template = readFile("Clients/Wireless_Clients");
        checkResponse(response, template, "Wireless_list");
        Log.i("Parse", "Wireless Clients");
        JSONArray clients = response.getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            JSONObject client = clients.getJSONObject(i);
            WirelessClientModel clientsModel = new WirelessClientModel();
            clientsModel.setMacAddress(client.getString("macaddr"));
            clientsModel.setIpAddress(client.getString("ip_address"));
            clientsModel.setName(client.getString("name"));
            clientsModel.setOsType(client.getString("os_type"));
            clientsModel.setGroupName(client.getString("group_name"));
            clientsModel.setSwarmId(client.getString("swarm_id"));
            clientsModel.setConnection(client.getString("connection"));
            clientsModel.setAssociatedDevice(client.getString("associated_device"));
            clientsModel.setUserName(client.getString("username"));
            updateObject(clientsModel);
        }
    }

    /**
     * Wired counterpart with six required fields; it reads no OS, swarm or connection data.
     */
    public void parseWiredClients(JSONObject response) throws JSONException {
        JSONObject template = readFile("Clients/Wired_Clients");
        checkResponse(response, template, "Wired_list");
        Log.i("Parse", "Wired Clients");
        JSONArray clients = response.getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            JSONObject client = clients.getJSONObject(i);
            WiredClientsModel clientsModel = new WiredClientsModel();
            clientsModel.setMacAddress(client.getString("macaddr"));
            clientsModel.setIpAddress(client.getString("ip_address"));
            clientsModel.setName(client.getString("name"));
            clientsModel.setGroupName(client.getString("group_name"));
            clientsModel.setAssociatedDevice(client.getString("associated_device"));
            clientsModel.setUserName(client.getString("username"));
            updateObject(clientsModel);
        }
    }

    /**
     * Rebuilds an AppRF breakdown. It drops any incoming entry named Others and adds a numeric
     * percentage field parsed from each remaining percent_usage. When the parsed values leave at
     * least 0.1 of 100 unaccounted for, it appends a computed Others entry for the remainder, then
     * sorts by percentage, highest first. For example, "40%" and "35%" sum to 75, so Others gets
     * 25.0 and the order is 40, 35, 25; a sum of 99.95 leaves 0.05 and no Others entry is added.
     */
    private JSONArray findOthersInAppRF(JSONArray response) throws JSONException {
        double percentage = 0.0;
        String percentUsage;
        double sum = 0.0;
        List<JSONObject> jsonValues = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject object = response.getJSONObject(i);

            if (!(object.getString("name").equals("Others"))) {
                percentUsage = object.getString("percent_usage");
                // percent_usage must end in one character to strip, such as "%", so "12.5%"
                // becomes 12.5. An empty string throws StringIndexOutOfBoundsException and a
                // non-numeric remainder throws NumberFormatException.
                percentage = Double.parseDouble(percentUsage.substring(0, percentUsage.length() - 1));
                // put modifies the objects held by the passed array, so the caller's entries also
                // gain the percentage key.
                object.put("percentage", percentage);
                sum += percentage;
                jsonValues.add(object);
            }
        }

        // A sum above 100 gives a negative remainder, so no Others entry is added.
        percentage = 100 - sum;
        if (percentage >= 0.1) {
            JSONObject others = new JSONObject();
            others.put("name", "Others");
            // Fixed values fill data and uid so that parseAppRF finds every key it reads on this
            // entry; timestamp takes the current time.
            others.put("data", 1234567890);
            others.put("uid", 1234567890);
            others.put("percent_usage", percentage + "%");
            others.put("percentage", percentage);
            others.put("timestamp", globalVariables.getCurrentTimeStamp());
            jsonValues.add(others);
        }
        // Descending comparator: the entry with the smaller percentage sorts later. Every object
        // in the list carries the percentage key, so the catch path, which treats the pair as
        // equal, is not reached for these inputs.
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                try {
                    if (a.getDouble("percentage") < (b.getDouble("percentage")))
                        return 1;
                    else if (a.getDouble("percentage") > (b.getDouble("percentage")))
                        return -1;
                    else
                        return 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        // new JSONArray(Collection) returns the sorted list as a new array.
        return new JSONArray(jsonValues);
    }


    /**
     * Reads result[key] from the response, normalises it through findOthersInAppRF, and stores the
     * sorted entries as one AppRFModel. The model's key is deviceKey + "_" + type; for example,
     * device "AB12" with type "apps" gives "AB12_apps", so a device keeps one record per type.
     */
    public void parseAppRF(String deviceType, String deviceKey, String type, String key, JSONObject response) throws JSONException {
        // result and result[key] must both be present, or a JSONException propagates before
        // anything is stored.
        JSONObject result = response.getJSONObject("result");
        JSONArray source = result.getJSONArray(key);
        source = findOthersInAppRF(source);
        Log.i("Parser", "parseAppRF()\n" + source);
        AppRFSampleModel appRFSampleModel;
        AppRFModel appRFModel = new AppRFModel();
        appRFModel.setKey(deviceKey + "_" + type);
        appRFModel.setModule(deviceType);
        appRFModel.setType(type);
        appRFModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        RealmList<AppRFSampleModel> appRFSampleModelRealmList = new RealmList<>();
        for (int i = 0; i < source.length(); i++) {
            JSONObject jsonObject = source.getJSONObject(i);
            appRFSampleModel = new AppRFSampleModel();
            // Each entry needs uid, name, percent_usage, data, percentage and timestamp. An entry
            // missing any of them throws inside this try, is logged, and is left out, while the
            // other entries are still stored.
            try {
                appRFSampleModel.setUid(jsonObject.getLong("uid"));
                appRFSampleModel.setName(jsonObject.getString("name"));
                appRFSampleModel.setPercentage(jsonObject.getString("percent_usage"));
                appRFSampleModel.setValue(jsonObject.getLong("data"));
                appRFSampleModel.setPercentageValue(jsonObject.getDouble("percentage"));
                appRFSampleModel.setTimeStamp(jsonObject.getLong("timestamp"));
                appRFSampleModelRealmList.add(appRFSampleModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        appRFModel.setSamples(appRFSampleModelRealmList);
        updateObject(appRFModel);
    }

    /**
     * Stores one access point's detail record under the caller's key. It is stamped with
     * Time.getCurrentTime rather than the GlobalVariables timestamp used elsewhere. ssid_count,
     * uptime and client_count are read with getInt, and all fields read here are required.
     */
    public void parseAccessPointDetails(String key, JSONObject response) throws JSONException {
        JSONObject template = readFile("AccessPoints/AP_Details_Information");
        checkResponse(response, template, "AccessPoints" + "_" + "details");
        Log.i("Parse", "AccessPoint Details");
        AccessPointInformationModel accessPointInformationModel = new AccessPointInformationModel();
        accessPointInformationModel.setKey(key);
        accessPointInformationModel.setUpdatedAt(new Time().getCurrentTime());
        accessPointInformationModel.setName(response.getString("name"));
        accessPointInformationModel.setSerial(response.getString("serial"));
        accessPointInformationModel.setMacAddress(response.getString("macaddr"));
        accessPointInformationModel.setFirmwareVersion(response.getString("firmware_version"));
        accessPointInformationModel.setGroupName(response.getString("group_name"));
        accessPointInformationModel.setIpAddress(response.getString("ip_address"));
        accessPointInformationModel.setMode(response.getString("mode"));
        accessPointInformationModel.setModel(response.getString("model"));
        accessPointInformationModel.setSsid(response.getInt("ssid_count"));
        accessPointInformationModel.setUptime(response.getInt("uptime"));
        accessPointInformationModel.setStatus(response.getString("status"));
        accessPointInformationModel.setClientsCount(response.getInt("client_count"));
        updateObject(accessPointInformationModel);
    }

    /**
     * Switch counterpart of parseAccessPointDetails. device_mode fills the mode field, and
     * temperature and fan_speed are kept as strings.
     */
    public void parseSwitchesDetails(String key, JSONObject response) throws JSONException {
        JSONObject template = readFile("Switches/Switch_Details_Information");
        checkResponse(response, template, "Switch" + "_" + "Details");
        Log.i("Parse", "Switches Details");
        SwitchInformationModel switchesDetailsInformation = new SwitchInformationModel();
        switchesDetailsInformation.setKey(key);
        switchesDetailsInformation.setUpdatedAt(new Time().getCurrentTime());
        switchesDetailsInformation.setName(response.getString("name"));
        switchesDetailsInformation.setSerial(response.getString("serial"));
        switchesDetailsInformation.setMacAddress(response.getString("macaddr"));
        switchesDetailsInformation.setFirmwareVersion(response.getString("firmware_version"));
        switchesDetailsInformation.setGroupName(response.getString("group_name"));
        switchesDetailsInformation.setSite(response.getString("site"));
        switchesDetailsInformation.setIpAddress(response.getString("ip_address"));
        switchesDetailsInformation.setMode(response.getString("device_mode"));
        switchesDetailsInformation.setModel(response.getString("model"));
        switchesDetailsInformation.setTemperature(response.getString("temperature"));
        switchesDetailsInformation.setUptime(response.getLong("uptime"));
        switchesDetailsInformation.setFanSpeed(response.getString("fan_speed"));
        switchesDetailsInformation.setStatus(response.getString("status"));
        // poe_consumption is optional: when it is absent or JSON null, the field keeps its
        // default.
        if (!response.isNull("poe_consumption")) {
            switchesDetailsInformation.setPoeConsumption(response.getString("poe_consumption"));
        }

        updateObject(switchesDetailsInformation);
    }

    /**
     * Gateway detail parse with no template check. The uplinks array is required, but only its
     * length is kept, as the uplink count; per-uplink records are built separately by
     * parseGatewayUplinksDetails.
     */
    public void parseGatewaysDetails(String key, JSONObject response) throws JSONException {
        Log.i("Parse", "Gateway Details");
        GatewayInformationModel gatewayDetailsInformation = new GatewayInformationModel();
        gatewayDetailsInformation.setKey(key);
        gatewayDetailsInformation.setUpdatedAt(new Time().getCurrentTime());
        gatewayDetailsInformation.setName(response.getString("name"));
        gatewayDetailsInformation.setSerial(response.getString("serial"));
        gatewayDetailsInformation.setMacAddress(response.getString("macaddr"));
        gatewayDetailsInformation.setFirmwareVersion(response.getString("firmware_version"));
        gatewayDetailsInformation.setGroupName(response.getString("group_name"));
        gatewayDetailsInformation.setSite(response.getString("site"));
        gatewayDetailsInformation.setIpAddress(response.getString("ip_address"));
        gatewayDetailsInformation.setMacRange(response.getString("mac_range"));
        gatewayDetailsInformation.setMode(response.getString("mode"));
        gatewayDetailsInformation.setModel(response.getString("model"));
        gatewayDetailsInformation.setPoeSupported(response.getBoolean("poe_supported"));
        gatewayDetailsInformation.setRebootReason(response.getString("reboot_reason"));
        gatewayDetailsInformation.setRole(response.getString("role"));
        gatewayDetailsInformation.setStatus(response.getString("status"));
        gatewayDetailsInformation.setUptime(response.getLong("uptime"));
        JSONArray uplinks = response.getJSONArray("uplinks");
        gatewayDetailsInformation.setUplinksCount(uplinks.length());
        updateObject(gatewayDetailsInformation);
    }

    /**
     * Builds one SwitchPortListModel for the switch key, with one SwitchPortModel per entry of
     * ports, all saved in a single transaction.
     */
    public void parseSwitchesPortDetails(String key, JSONObject response) throws JSONException {
        JSONObject template = readFile("Switches/Switch_Details_Ports");
        checkResponse(response, template, "Switch" + "_" + "Details" + "_" + "Ports");
        Log.i("Parse", "Switches Details Ports");
        SwitchPortListModel switchPortListModel = new SwitchPortListModel();
        switchPortListModel.setKey(key);
        switchPortListModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        SwitchPortModel switchPortModel;
        RealmList<SwitchPortModel> switchPortModelRealmList = new RealmList<>();
        JSONArray ports = response.getJSONArray("ports");
        for (int i = 0; i < ports.length(); i++) {
            JSONObject port = ports.getJSONObject(i);
            switchPortModel = new SwitchPortModel();
            switchPortModel.setSpeed(port.getString("speed"));
            switchPortModel.setAdminState(port.getString("admin_state"));
            // vlan and mux are optional: a missing or unreadable value falls back to 0 and false
            // respectively. Every other port field is required.
            try {
                switchPortModel.setVlan(port.getInt("vlan"));
            } catch (JSONException e) {
                switchPortModel.setVlan(0);
            }
            try {
                switchPortModel.setMux(port.getBoolean("mux"));
            }catch (JSONException e) {
                switchPortModel.setMux(false);
            }
            switchPortModel.setStatus(port.getString("status"));
            switchPortModel.setPortNumber(port.getString("port_number"));
            switchPortModel.setPoeState(port.getString("poe_state"));
            switchPortModel.setOperationState(port.getString("oper_state"));
            switchPortModel.setType(port.getString("type"));
            switchPortModel.setMode(port.getString("mode"));
            switchPortModel.setTxUsage(port.getInt("tx_usage"));
            switchPortModel.setRxUsage(port.getInt("rx_usage"));
            switchPortModel.setTrusted(port.getBoolean("trusted"));

            switchPortModelRealmList.add(switchPortModel);
        }
        switchPortListModel.setPorts(switchPortModelRealmList);
        updateObject(switchPortListModel);
    }

    /**
     * Saves each tunnel as its own GatewayTunnelsModel, in its own transaction; each tunnel record
     * gets the gateway key as its serial.
     */
    public void parseGatewayTunnelsDetails(String key, JSONObject response) throws JSONException {
        Log.i("Parse", "Gateway Tunnels Details");
        GatewayTunnelsModel gatewayTunnelsModel;
        // tunnels is required. An empty array saves nothing.
        JSONArray tunnels = response.getJSONArray("tunnels");
        for (int i = 0; i < tunnels.length(); i++) {
            JSONObject tunnel = tunnels.getJSONObject(i);
            gatewayTunnelsModel = new GatewayTunnelsModel();
            gatewayTunnelsModel.setSerial(key);
            gatewayTunnelsModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
            gatewayTunnelsModel.setAvgMosScore(tunnel.getString("avg_mos_score"));
            gatewayTunnelsModel.setConnectionUptime(tunnel.getLong("connected_uptime"));
            gatewayTunnelsModel.setDestinationIp(tunnel.getString("destination_ip"));
            gatewayTunnelsModel.setLastDownReason(tunnel.getString("last_down_reason"));
            gatewayTunnelsModel.setLatency(tunnel.getString("latency"));
            // link_id and link_tag are optional; when absent, the fields keep their defaults.
            if (tunnel.has("link_id")) {
                gatewayTunnelsModel.setLinkId(tunnel.getString("link_id"));
            }
            if (tunnel.has("link_tag")) {
                gatewayTunnelsModel.setLinkTag(tunnel.getString("link_tag"));
            }
            gatewayTunnelsModel.setLoss(tunnel.getString("loss"));
            gatewayTunnelsModel.setMapId(tunnel.getInt("map_id"));
            gatewayTunnelsModel.setMapName(tunnel.getString("map_name"));
            gatewayTunnelsModel.setName(tunnel.getString("name"));
            gatewayTunnelsModel.setSourceIp(tunnel.getString("source_ip"));
            gatewayTunnelsModel.setStatus(tunnel.getString("status"));
            // uplink_port has three cases: absent leaves the field unset, JSON null stores "-",
            // and any other value is stored as a string.
            if (tunnel.has("uplink_port")) {
                String uplinkPort;
                if (tunnel.isNull("uplink_port")) {
                    uplinkPort = "-";
                } else {
                    uplinkPort = tunnel.getString("uplink_port");
                }
                gatewayTunnelsModel.setUplinkPort(uplinkPort);
            }
            gatewayTunnelsModel.setVlanId(tunnel.getString("vlan_id"));
            updateObject(gatewayTunnelsModel);
        }
    }

    /**
     * Takes the uplinks as a bare array and saves each one as a GatewayUplinksModel. Its serial
     * joins the gateway key and link_tag, so each uplink gets its own key, for example "SN1" and
     * "WAN1" give "SN1_WAN1".
     */
    public void parseGatewayUplinksDetails(String key, JSONArray response) throws JSONException {
        Log.i("Parse", "Gateway Uplinks Details");
        GatewayUplinksModel gatewayUplinksModel;
        for (int i = 0; i < response.length(); i++) {
            JSONObject uplink = response.getJSONObject(i);
            gatewayUplinksModel = new GatewayUplinksModel();
            gatewayUplinksModel.setSerial(key + "_" + uplink.getString("link_tag"));
            gatewayUplinksModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
            gatewayUplinksModel.setUplinkName(uplink.getString("link_tag"));
            gatewayUplinksModel.setStatus(uplink.getString("wan_status"));
            // Null or missing latency and loss are stored as 0.
            gatewayUplinksModel.setLatency(uplink.isNull("latency") ? 0 : uplink.getDouble("latency"));
            gatewayUplinksModel.setLoss(uplink.isNull("loss") ? 0 : uplink.getDouble("loss"));
            // The port name is "GE " plus the second dash-separated part of description, so
            // "x-2-y" gives "GE 2". A description without a dash throws
            // ArrayIndexOutOfBoundsException, which stops the loop after the earlier uplinks were
            // saved.
            gatewayUplinksModel.setUplinkPort("GE " + uplink.getString("description").split("-")[1]);
            updateObject(gatewayUplinksModel);
        }
    }

    /**
     * Each notification becomes an AlertsModel keyed by the caller's key plus the notification id,
     * and each is saved on its own; created_timestamp is read as a long.
     */
    public void parseAlertsList(String key, JSONObject response) throws JSONException {
        Log.i("Parser", "parseAlertsList");
        JSONArray notifications = response.getJSONArray("notifications");
        AlertsModel alertsModel = null;
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject notification = notifications.getJSONObject(i);
            alertsModel = new AlertsModel();
            alertsModel.setKey(key + "_" + notification.getString("id"));
            alertsModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
            alertsModel.setDescription(notification.getString("description"));
            alertsModel.setSeverity(notification.getString("severity"));
            alertsModel.setCreatedAt(notification.getLong("created_timestamp"));
            updateObject(alertsModel);
        }
    }

    /**
     * Only device_type is taken from the wired client detail; it is stored as the OS type, with
     * type WIRED.
     */
    public void parseWiredClientsDetails(String key, JSONObject response) throws JSONException {
        JSONObject template = readFile("Clients/Wired_Client_Information");
        checkResponse(response, template, "Wired_details");
        Log.i("Parser", "parseWiredClientsDetails");
        ClientInformationModel clientInformationModel = new ClientInformationModel();
        clientInformationModel.setKey(key);
        clientInformationModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        clientInformationModel.setType("WIRED");
        clientInformationModel.setOsType(response.getString("device_type"));
        updateObject(clientInformationModel);
    }

    /**
     * os_type and network are required, user_role is stored only when present, and type is set to
     * WIRLESS.
     */
    public void parseWirelessClientsDetails(String key, JSONObject response) throws JSONException {
        JSONObject template = readFile("Clients/Wireless_Client_Information");
        checkResponse(response, template, "Wireless_details");
        Log.i("Parser", "parseWirelessClientsDetails");
        ClientInformationModel clientInformationModel = new ClientInformationModel();
        clientInformationModel.setKey(key);
        clientInformationModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        clientInformationModel.setType("WIRLESS");
        clientInformationModel.setOsType(response.getString("os_type"));
        clientInformationModel.setSsid(response.getString("network"));
        if (response.has("user_role")) {
            clientInformationModel.setRole(response.getString("user_role"));
        }
        updateObject(clientInformationModel);
    }

    /**
     * Stores all group names as one GroupCollectionModel under the fixed key GROUPS. The total
     * comes from the response's total field, not from the array length, so the two can differ.
     */
    public void parserGroupName(JSONObject response) throws JSONException {
        JSONObject template = readFile("Filter/Groups_List");
        checkResponse(response, template, "GroupName_list");
        Log.i("Parser", "parserGroupName");

        GroupCollectionModel groupCollectionModel = new GroupCollectionModel();
        groupCollectionModel.setKey("GROUPS");
        groupCollectionModel.setTotalCount(response.getInt("total"));

        RealmList<GroupNameModel> groupNameModelRealmList = new RealmList<>();
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject groups = data.getJSONObject(i);
            GroupNameModel groupNameModel = new GroupNameModel();
            groupNameModel.setName(groups.getString("group"));
            groupNameModelRealmList.add(groupNameModel);
        }
        groupCollectionModel.setGroups(groupNameModelRealmList);
        groupCollectionModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        updateObject(groupCollectionModel);
    }

    /**
     * Label collection parse. Each label keeps its id, name, category id and name, and associated
     * device count; total is taken from the response.
     */
    public void parseLabelList(JSONObject response) throws JSONException {
        JSONObject template = readFile("Filter/Label_List");
        checkResponse(response, template, "LabelName_list");
        Log.i("Parser", "parserLabels");

        LabelCollectionModel labelCollectionModel = new LabelCollectionModel();
        labelCollectionModel.setKey("LABELS");
        labelCollectionModel.setTotalCount(response.getInt("total"));

        RealmList<LabelModel> labelModelRealmList = new RealmList<>();
        JSONArray labels = response.getJSONArray("labels");
        for (int i = 0; i < labels.length(); i++) {
            JSONObject labelDetails = labels.getJSONObject(i);
            LabelModel labelModel = new LabelModel();
            labelModel.setId(labelDetails.getInt("label_id"));
            labelModel.setName(labelDetails.getString("label_name"));
            labelModel.setCategoryID(labelDetails.getInt("category_id"));
            labelModel.setCategoryName(labelDetails.getString("category_name"));
            labelModel.setAssociatedDevices(labelDetails.getInt("associated_device_count"));
            labelModelRealmList.add(labelModel);
        }
        labelCollectionModel.setLabels(labelModelRealmList);
        labelCollectionModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        updateObject(labelCollectionModel);
    }

    /**
     * Site collection parse with no template check. Every site must have all eight fields read
     * here, and latitude and longitude are kept as strings.
     */
    public void parseSitesList(JSONObject response) throws JSONException {
        Log.i("Parser", "parserSites");

        SiteCollectionModel siteCollectionModel = new SiteCollectionModel();
        siteCollectionModel.setKey("LABELS");
        siteCollectionModel.setTotalCount(response.getInt("total"));

        RealmList<SiteModel> siteModelRealmList = new RealmList<>();
        JSONArray sites = response.getJSONArray("sites");
        for (int i = 0; i < sites.length(); i++) {
            JSONObject siteDetails = sites.getJSONObject(i);
            SiteModel siteModel = new SiteModel();
            siteModel.setId(siteDetails.getInt("site_id"));
            siteModel.setName(siteDetails.getString("site_name"));
            siteModel.setLatitude(siteDetails.getString("latitude"));
            siteModel.setLongitude(siteDetails.getString("longitude"));
            siteModel.setAssociatedDevices(siteDetails.getInt("associated_device_count"));
            siteModel.setAddress(siteDetails.getString("address"));
            siteModel.setState(siteDetails.getString("state"));
            siteModel.setZipCode(siteDetails.getString("zipcode"));
            siteModelRealmList.add(siteModel);
        }
        siteCollectionModel.setSites(siteModelRealmList);
        siteCollectionModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        updateObject(siteCollectionModel);

    }

    /**
     * Builds the command list first, then wraps it in a TroubleshootCollectionModel under the
     * caller's key and saves it in one transaction. response comes before key here, unlike in the
     * other keyed parsers.
     */
    public void parseTroubleshootCommand(JSONObject response, String key) throws JSONException {
        JSONObject template = readFile("Troubleshooting/Troubleshoot_commands");
        checkResponse(response, template, "Troubleshoot_command_list");

        TroubleshootCommandModel troubleshootCommandModel;
        RealmList<TroubleshootCommandModel> troubleshootCommandModelRealmList = new RealmList<>();
        JSONArray commands = response.getJSONArray("commands");

        for (int i = 0; i < commands.length(); i++) {
            JSONObject commandDetails = commands.getJSONObject(i);
            troubleshootCommandModel = new TroubleshootCommandModel();
            troubleshootCommandModel.setCategory(commandDetails.getString("category"));
            troubleshootCommandModel.setCommand(commandDetails.getString("command"));
            troubleshootCommandModel.setCommandId(commandDetails.getInt("command_id"));
            troubleshootCommandModel.setSummary(commandDetails.getString("summary"));
            troubleshootCommandModelRealmList.add(troubleshootCommandModel);
        }

        TroubleshootCollectionModel troubleshootCollectionModel = new TroubleshootCollectionModel();
        troubleshootCollectionModel.setKey(key);
        troubleshootCollectionModel.setUpdatedAt(globalVariables.getCurrentTimeStamp());
        troubleshootCollectionModel.setSamples(troubleshootCommandModelRealmList);
        updateObject(troubleshootCollectionModel);
        Log.i("parseTroubleshoot()", "Added Successfully");
    }

    /**
     * Loads the bundled asset JsonCentral/<path>.json, decoded as UTF-8. It needs
     * InitializationActivity's instance for asset access, and it returns null when there is none
     * yet or the file cannot be read or parsed.
     */
    public static JSONObject readFile(String path) {
        JSONObject json = null;
        try {
            Log.i("JsonFile ", path);
            // The path is relative to JsonCentral and ".json" is appended, so "Switches/Switches"
            // opens JsonCentral/Switches/Switches.json.
            String fileName = "JsonCentral/" + path + ".json";
            InputStream inputStream = InitializationActivity.getInstance().getAssets().open(fileName);
            // available() sets the buffer size, and a single read fills it.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            inputStream.read(buffer);
            inputStream.close();
            String output = new String(buffer, "UTF-8");

            // If parsing fails, json stays null and null is returned.
            json = new JSONObject(output);

        } catch (IOException | JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Walks the template and the response together, level by level. checkObject logs each template
     * key the response lacks. While the current level has array-valued keys, the loop descends
     * into the first element of each array whose first template element is not a String and checks
     * that pair; when several such arrays exist, the last one becomes the next level. Any
     * exception, such as a response array that is missing or empty, is caught and logged as a
     * failure for module.
     */
    public static void checkResponse(JSONObject response, JSONObject template, String module) {
        // The template check only runs when no module name is given.
        if (module != null)
            return;
        List<String> arrayKeys = new ArrayList<>();
        JSONObject templateLevel = template;
        JSONObject responseLevel = response;
        try {
            boolean check = checkObject(templateLevel, responseLevel, module);
            while (check) {
                Iterator<String> iterator = templateLevel.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (templateLevel.get(key) instanceof JSONArray)
                        arrayKeys.add(key);
                }
                JSONObject nextTemplateLevel = null;
                JSONObject nextResponseLevel = null;
                for (int i = 0; i < arrayKeys.size(); i++) {
                    // Only the first element of each array is compared, so later elements of the
                    // response are not checked.
                    if (!(templateLevel.getJSONArray(arrayKeys.get(i)).get(0) instanceof String)) {
                        nextTemplateLevel = templateLevel.getJSONArray(arrayKeys.get(i)).getJSONObject(0);
                        nextResponseLevel = responseLevel.getJSONArray(arrayKeys.get(i)).getJSONObject(0);
                        check = checkObject(nextTemplateLevel, nextResponseLevel, module);
                    }
                }
                arrayKeys.clear();
                templateLevel = nextTemplateLevel;
                responseLevel = nextResponseLevel;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Response_test: Failed", "JSON Exception" + "\nModule: " + module);
        }
    }

    /**
     * Logs each template key missing from responseLevel without failing on it, and returns true
     * when the template level has at least one array-valued key, so the caller goes one level
     * deeper. Keys present only in the response are ignored.
     */
    private static boolean checkObject(JSONObject templateLevel, JSONObject responseLevel, String module) throws Exception {
        List<String> subResponseKeys = new ArrayList<>();
        Iterator<String> iterator = templateLevel.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!responseLevel.has(key)) {
                Log.i("Response_test: Failed", "key not found: " + key + " Module: " + module);
            }
            if (templateLevel.get(key) instanceof JSONArray) {
                subResponseKeys.add(key);
            }
        }
        return subResponseKeys.size() > 0;
    }

}

/*
 * Routes each persistence operation for a fixed set of 38 model classes to the proxy type that
 * implements it, so the surrounding Realm code can make one call whatever the model type. Every
 * method takes a model class, or works one out from an object, and compares it with the listed
 * classes one at a time. It then forwards its arguments to the matching proxy's static method or
 * constructor. A class that matches none ends in the exception from getMissingProxyClassException.
 * The only shared state is the read-only MODEL_CLASSES set; newInstance also fills, then clears,
 * the object context taken from BaseRealm.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation has no arguments. The classes this mediator serves are the ones listed in
 * MODEL_CLASSES and repeated in every dispatch chain below. Adding or removing a model means
 * editing the set, the schema map and each chain together, because none of them is derived from
 * another.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 38 model classes this mediator accepts. It is filled once during class
     * initialization and never changed after that.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // HashMap rounds the requested capacity of 38 up to a table of 64 slots, with a resize
        // threshold of 64 × 0.75 = 48. The 38 adds below therefore fit without a resize.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(38);
        // The additions go package by package in alphabetical order, and each dispatch chain below
        // keeps the same order. Putting new entries in that order keeps the lists comparable line
        // by line.
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class);
        modelClasses.add(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class);
        // After wrapping, any add or remove through MODEL_CLASSES throws
        // UnsupportedOperationException. The modelClasses set underneath is reachable only inside
        // this block, so the contents are fixed once class initialization ends.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call that pairs each listed class with the schema description its
     * proxy reports. The key set has to match MODEL_CLASSES exactly: a class in one but not the
     * other would have either no schema entry or no dispatch branch. Callers get their own map and
     * can change it without affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like MODEL_CLASSES for the 38 puts that follow. The order of the puts has no
        // effect on what a HashMap contains.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(38);
        // Each value comes from a static getExpectedObjectSchemaInfo call on the proxy type. If
        // one of those calls throws, the exception leaves this method and no partial map is
        // returned.
        map.put(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class, com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class, com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class, com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class, com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class, com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class, com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class, com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class, com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class, com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class, com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class, com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class, com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class, com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class, com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class, com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class, com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class, com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class, com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class, com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class, com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class, com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class, com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class, com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class, com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class, com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class, com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class, com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class, com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class, com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class, com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class, com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class, com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class, com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class, com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class, com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class, com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class, com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class, com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.getExpectedObjectSchemaInfo());
        // A repeated key would silently replace the earlier entry. A map holding fewer than 38
        // entries here would therefore mean one class appears twice in the puts above.
        return map;
    }

    /**
     * Returns the column descriptor for clazz by passing schemaInfo unchanged to that class's
     * proxy. The proxy alone decides what it reads from schemaInfo; this method only picks which
     * proxy to ask.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the chain, so any exception it raises for clazz comes before the
        // per-class lookups. A class that passes it but matches no branch reaches the final throw.
        checkClass(clazz);

        // Class.equals is an identity test, so only the exact model class matches. A subclass, or
        // a proxy class passed as clazz, matches no branch. Each branch returns at once, so at
        // most one proxy is consulted.
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            return com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 38 classes. getMissingProxyClassException
        // builds the exception and this line throws it, so the method never returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to a fixed string literal equal to the last segment of its qualified
     * name. For example, the class in the common package ending in LongModel yields "LongModel".
     * The strings are written out, not computed, so renaming a model class also means changing its
     * literal here, or the two will disagree.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The tests run in MODEL_CLASSES order. TroubleshootCommandModel, the last listed class,
        // is found after 38 equals calls, while AccessPointInformationModel is found after one.
        // The result is the same either way because the classes are distinct.
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            return "AccessPointInformationModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            return "AccessPointModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            return "RadioModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            return "AlertsModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            return "AppRFModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            return "AppRFSampleModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            return "ClientInformationModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            return "WiredClientsModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            return "WirelessClientModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            return "APIGWTokenModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            return "LoggedInCustomerModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            return "LongModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            return "StringModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            return "ScannedDeviceModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            return "SelectedScannedDevicesModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            return "GroupCollectionModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            return "GroupNameModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            return "LabelCollectionModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            return "LabelModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            return "SiteCollectionModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            return "SiteModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            return "GatewayInformationModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            return "GatewayModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            return "GatewayTunnelsModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            return "GatewayUplinksModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            return "BandwidthUsageModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            return "BandwidthUsageSampleModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            return "ClientsCountModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            return "ClientsCountSampleModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            return "StatusModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            return "TopNModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            return "TopNSampleModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            return "SwitchInformationModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            return "SwitchModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            return "SwitchPortListModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            return "SwitchPortModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            return "TroubleshootCollectionModel";
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            return "TroubleshootCommandModel";
        }
        // There is no fallback to Class.getSimpleName, so a class outside the list produces an
        // exception rather than a computed name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a new proxy instance for clazz while the object context from BaseRealm holds the
     * five values passed in, then hands that context to clear in the finally block. The values are
     * stored before construction, so each proxy constructor runs with them already in place.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row acceptDefaultValue, ColumnInfo excludeFields, boolean readOnly, List<String> currentObject) {
        // The context is fetched once, and that same instance receives both the set call and the
        // clear call below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of another type
            // throws ClassCastException, and the finally block still runs. The other arguments are
            // stored under their parameter names as given: acceptDefaultValue (a Row),
            // excludeFields (a ColumnInfo), readOnly and currentObject (a list of strings).
            objectContext.set((BaseRealm) baseRealm, acceptDefaultValue, excludeFields, readOnly, currentObject);
            // Unlike the other class-argument methods, checkClass runs here after the context has
            // been set. If it throws, the finally block still clears what was just stored.
            checkClass(clazz);

            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
                // clazz.cast returns the new proxy typed as E. It throws ClassCastException if the
                // proxy is not an instance of clazz, and the context is still cleared.
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy());
            }
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
                return clazz.cast(new com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy());
            }
            // This throw also passes through the finally block, so an unknown class leaves the
            // context handed to clear just like a successful call.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit path, a returned proxy or any exception. The values stored above
            // therefore never outlive this call without clear having been called on them.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set itself, not a copy. Every call yields the same instance,
     * and no caller can change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Routes on the object's own model class rather than a class argument. It forwards realm, the
     * object cast to its model type, the update flag and the caller's cache to the proxy's static
     * copyOrUpdate, then returns the result cast back to E. The cache is passed by reference, so
     * whatever the proxy records in it stays visible to the caller.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call comes before this chain; the class derived above is compared
        // directly. Example: for a proxy subclass of LongModel, getSuperclass gives LongModel, and
        // the common-package LongModel branch matches.
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            // Casting obj to the model type cannot fail once clazz has matched. clazz is either
            // obj's own class or its direct superclass, so obj is always an instance of it.
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.LongModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.StringModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.StatusModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel) obj, update, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.copyOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel) obj, update, cache));
        }
        // Reached by any object whose derived class is not listed. That includes a plain,
        // non-proxy instance of a subclass of a model class, because equals compares exact
        // classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through the proxy for its model class, passing cache along. The class is
     * picked by the same rule as copyOrUpdate: proxies are routed by their parent class, plain
     * instances by their own. The method returns nothing, so its effect shows only in realm and
     * cache.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This chain uses else-if instead of early returns, so exactly one branch runs or the
        // final else throws. Because the classes are distinct, the order of the tests never
        // changes which branch runs.
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.LongModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.StringModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.StatusModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel) object, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel) object, cache);
        } else {
            // No proxy is called on this path, so nothing is inserted by this call and cache is
            // not passed anywhere.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by choosing one proxy from the first element, then streaming the
     * rest of the iterator into that proxy's iterator-based insert. The first element goes through
     * the single-object insert and the rest through the bulk one. Both share the one cache map
     * created here, so each sees what the other recorded.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared. The element taken from it below is not
        // revisited, so the bulk call later receives only elements two onward.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object starts as null and is assigned only when the collection has at least one element.
        // It is never read on the empty path.
        RealmModel object = null;
        // Sized to the element count; a 500-object collection gets a capacity hint of 500. This
        // map exists only for this call, unlike the caller-supplied caches of the single-object
        // methods.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty collection: with no first element there is no class to route by, so the
        // method returns without inserting anything or throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element alone decides the branch. Later elements are not inspected here;
            // the chosen proxy's bulk insert reads them straight from the iterator.
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.LongModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.common.StringModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.StatusModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.insert(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel) object, cache);
            } else {
                // An unknown first class throws before any proxy is called, so no element from the
                // collection is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, which the single insert above has already
            // handled. With three elements, the first goes through above and the iterator here
            // still yields the second and third.
            if (iterator.hasNext()) {
                // The same clazz is tested again instead of reusing the earlier branch, so this
                // chain must list the same classes as the first. A class present in the first
                // chain but missing here would insert element one and then throw.
                if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Reachable only if the two chains list different classes, since the first
                    // chain already threw for any class outside its own list.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Routes the same way as the single-object insert but calls each proxy's insertOrUpdate. The
     * two methods differ only in which proxy entry point they call, so a new model class needs a
     * branch in both.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            // obj is cast to the exact model type the proxy method expects. The cast cannot fail
            // once clazz has matched, because obj is an instance of clazz or of a subclass of it.
            com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.LongModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.StringModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.StatusModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel) obj, cache);
        } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel) obj, cache);
        } else {
            // Throws before any proxy call, so realm is not written by this call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert step for step. The first element picks the proxy and is
     * written through the single-object insertOrUpdate. The remaining iterator then goes to that
     * proxy's iterator form with the same cache. An empty collection returns with no effect.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // This single iterator is advanced once below and then handed on whole, so the bulk call
        // starts at the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache per call, shared by the first-element write and the bulk write below. A
        // two-element collection gets a capacity hint of 2.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so no class is worked out and no exception is
        // raised for it.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
                // The first element is written with the shared cache. Whatever this call records
                // in it is therefore still there when the bulk call continues with the rest.
                com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.LongModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.common.StringModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.LabelModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.filter.SiteModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.StatusModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel) object, cache);
            } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
                com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.insertOrUpdate(realm, (com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel) object, cache);
            } else {
                // An unrecognized first class throws before any write, so this call leaves realm
                // unchanged.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element, the iterator is empty after the first call and this block
            // is skipped.
            if (iterator.hasNext()) {
                // This chain repeats the class list of the first one, so each branch can pass the
                // partly used iterator to the matching proxy.
                if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
                    com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reachable only if this chain and the one above list different classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of clazz from a JSONObject by passing realm, json and the
     * update flag to the proxy's static method, and returns the result typed as E. A JSONException
     * from the proxy propagates unchanged; this method adds no handling of its own.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // As in createColumnInfo, checkClass runs before any comparison, and before the JSON
        // object is passed anywhere.
        checkClass(clazz);

        // Here the class comes from the caller, not from an object. A proxy class passed as clazz
        // matches no branch, so callers must pass the model class itself.
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            // clazz.cast adds a runtime check on the proxy's return value. If it is not an
            // instance of clazz, the ClassCastException is raised here instead of at the caller's
            // assignment.
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unlisted class ends here after all 38 comparisons, before this method has handed the
        // JSON object to any proxy.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the proxy's stream method. The
     * reader is passed as is, so the proxy reads tokens from wherever the reader currently stands.
     * IOException from reading propagates to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before the reader is handed to any proxy, so if it throws, the reader
        // has not been read by this method.
        checkClass(clazz);

        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            // The result is whatever the proxy built from the stream. This method neither checks
            // nor changes it beyond the cast to E.
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        // The reader is not passed to any proxy on this path, so this method has read nothing from
        // it when the exception leaves.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Copies an object into a plain instance of its model class, to at most maxDepth levels,
     * through the proxy's static createDetachedCopy. The caller-owned cache is passed through
     * unchanged, and the result is cast back to E.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class always comes from getSuperclass, without the instanceof test used in
        // copyOrUpdate, so routing matches only for proxy instances. A plain model instance yields
        // its parent class, which matches no branch unless that parent is itself one of the 38,
        // and the method then throws. Each branch passes 0 as the starting depth, so maxDepth is
        // counted from the object given here.
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_accessPoint_RadioModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_alerts_AlertsModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_appRF_AppRFSampleModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_ClientInformationModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WiredClientsModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_client_WirelessClientModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_APIGWTokenModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LoggedInCustomerModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.LongModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_LongModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.common.LongModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.common.StringModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_common_StringModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.common.StringModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_ScannedDeviceModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_deviceOnboarding_SelectedScannedDevicesModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.SelectedScannedDevicesModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupCollectionModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_GroupNameModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelCollectionModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.LabelModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_LabelModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.filter.LabelModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteCollectionModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.filter.SiteModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_filter_SiteModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.filter.SiteModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayInformationModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageSampleModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_ClientsCountSampleModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.StatusModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_StatusModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.StatusModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.TopNModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_overview_TopNSampleModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.overview.TopNSampleModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchInformationModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortListModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_switches_SwitchPortModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCollectionModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel.class)) {
            return clazz.cast(com_valrorio_arubacentral_android_realmobjects_troubleshoot_TroubleshootCommandModelRealmProxy.createDetachedCopy((com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel) realmObject, 0, maxDepth, cache));
        }
        // Also reached for a non-proxy argument whose parent class is not listed, since the class
        // was taken from getSuperclass.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true on every call; nothing in this class reads or changes that answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

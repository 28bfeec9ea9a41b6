/*
 * Declares realmGet$ and realmSet$ accessor pairs for each field of an access point record. Two of
 * the fields hold lists of other model objects rather than single values. Each setter takes the
 * same type its getter returns.
 */
package io.realm;

import com.valrorio.arubacentral.android.realmobjects.accessPoint.RadioModel;
import com.valrorio.arubacentral.android.realmobjects.common.StringModel;

public interface com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointModelRealmProxyInterface {
    /**
     * radios and labels are the only RealmList fields. They hold RadioModel and StringModel
     * elements, which link this record to other stored objects.
     */
    public RealmList<RadioModel> realmGet$radios();
    public void realmSet$radios(RealmList<RadioModel> value);
    public RealmList<StringModel> realmGet$labels();
    public void realmSet$labels(RealmList<StringModel> value);
    public String realmGet$ipAddress();
    public void realmSet$ipAddress(String value);
    public String realmGet$swarmMaster();
    public void realmSet$swarmMaster(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$swarmId();
    public void realmSet$swarmId(String value);
    public String realmGet$firmwareVersion();
    public void realmSet$firmwareVersion(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public String realmGet$macAddress();
    public void realmSet$macAddress(String value);
    /**
     * updatedAt is the only primitive long here, so it can't be null.
     */
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public String realmGet$site();
    public void realmSet$site(String value);
    /**
     * Unlike clientsCount in the information model, clientCount is a String, so a number stored
     * here comes back as text.
     */
    public String realmGet$clientCount();
    public void realmSet$clientCount(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
}

/*
 * Declares a getter and setter pair for each stored field of an access point information record,
 * named realmGet$ or realmSet$ followed by the field name. Each setter takes the same type its
 * getter returns.
 */
package io.realm;

public interface com_valrorio_arubacentral_android_realmobjects_accessPoint_AccessPointInformationModelRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$mode();
    public void realmSet$mode(String value);
    /**
     * clientsCount, uptime, ssid and updatedAt are primitive long, so these accessors can't carry
     * null, unlike the String fields around them.
     */
    public long realmGet$clientsCount();
    public void realmSet$clientsCount(long value);
    public String realmGet$ipAddress();
    public void realmSet$ipAddress(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$firmwareVersion();
    public void realmSet$firmwareVersion(String value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public String realmGet$macAddress();
    public void realmSet$macAddress(String value);
    public long realmGet$uptime();
    public void realmSet$uptime(long value);
    public String realmGet$site();
    public void realmSet$site(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$ssid();
    public void realmSet$ssid(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public String realmGet$serial();
    public void realmSet$serial(String value);
}

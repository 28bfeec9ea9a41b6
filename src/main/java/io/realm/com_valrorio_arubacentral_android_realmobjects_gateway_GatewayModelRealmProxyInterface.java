/*
 * Declares the accessor contract for a gateway record stored in Realm. Each field gets a realmGet$
 * reader and a realmSet$ writer of the same type, so callers read and write the stored value
 * through these pairs instead of touching fields directly. Most fields are text, counters are long
 * or int, and labels are a list of linked objects.
 */
package io.realm;

import com.valrorio.arubacentral.android.realmobjects.common.StringModel;

public interface com_valrorio_arubacentral_android_realmobjects_gateway_GatewayModelRealmProxyInterface {
   public String realmGet$rebootReason();
   public void realmSet$rebootReason(String rebootReason);
   public String realmGet$groupName();
   public void realmSet$groupName(String groupName);
   public String realmGet$macAddress();
   public void realmSet$macAddress(String macAddress);
   public String realmGet$model();
   public void realmSet$model(String model);
   public String realmGet$ipAddress();
   public void realmSet$ipAddress(String ipAddress);
   /**
    * memoryFree, like memoryTotal and upTime, is a long, so values past the int range are kept
    * without overflow.
    */
   public long realmGet$memoryFree();
   public void realmSet$memoryFree(long memoryFree);
   public String realmGet$serialNumber();
   public void realmSet$serialNumber(String serialNumber);
   /**
    * Labels are held as a RealmList of StringModel objects rather than plain strings, so each
    * label is a linked object.
    */
   public RealmList<StringModel> realmGet$labels();
   public void realmSet$labels(RealmList<StringModel> labels);
   public String realmGet$macRange();
   public void realmSet$macRange(String macRange);
   /**
    * cpuUtilization is the only int field here; every other field is text, a long or the label
    * list.
    */
   public int realmGet$cpuUtilization();
   public void realmSet$cpuUtilization(int cpuUtilization);
   public long realmGet$upTime();
   public void realmSet$upTime(long upTime);
   public long realmGet$memoryTotal();
   public void realmSet$memoryTotal(long memoryTotal);
   public String realmGet$status();
   public void realmSet$status(String status);
   public String realmGet$firmwareBackupVersion();
   public void realmSet$firmwareBackupVersion(String firmwareBackupVersion);
   public String realmGet$name();
   public void realmSet$name(String name);
   public String realmGet$role();
   public void realmSet$role(String role);
   public String realmGet$firmwareVersion();
   public void realmSet$firmwareVersion(String firmwareVersion);
   public String realmGet$site();
   public void realmSet$site(String site);
   public String realmGet$mode();
   public void realmSet$mode(String mode);
}

/*
 * Declares realmGet$ and realmSet$ accessor pairs for a stored gateway uplink record, with text
 * identity and status fields alongside numeric measurements.
 */
package io.realm;

public interface com_valrorio_arubacentral_android_realmobjects_gateway_GatewayUplinksModelRealmProxyInterface {
   public String realmGet$uplinkPort();
   public void realmSet$uplinkPort(String uplinkPort);
   public String realmGet$serial();
   public void realmSet$serial(String serial);
   /**
    * loss and latency are doubles here, so fractional values are kept, unlike their text form in
    * the tunnel record.
    */
   public double realmGet$loss();
   public void realmSet$loss(double loss);
   public String realmGet$uplinkName();
   public void realmSet$uplinkName(String uplinkName);
   public long realmGet$updatedAt();
   public void realmSet$updatedAt(long updatedAt);
   public String realmGet$status();
   public void realmSet$status(String status);
   public double realmGet$latency();
   public void realmSet$latency(double latency);
}

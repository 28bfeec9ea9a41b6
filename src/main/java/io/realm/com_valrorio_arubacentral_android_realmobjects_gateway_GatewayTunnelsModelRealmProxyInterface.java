/*
 * Declares paired realmGet$ and realmSet$ accessors for a stored gateway tunnel record, one pair
 * per field with matching types. The measured figures latency, loss and avgMosScore are kept as
 * text, while the timing values and mapId are numeric.
 */
package io.realm;

public interface com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface {
   public String realmGet$lastDownReason();
   public void realmSet$lastDownReason(String lastDownReason);
   /**
    * latency is a String here, unlike the double latency of the uplink record, so callers must
    * parse it before doing any arithmetic.
    */
   public String realmGet$latency();
   public void realmSet$latency(String latency);
   public String realmGet$status();
   public void realmSet$status(String status);
   public String realmGet$uplinkPort();
   public void realmSet$uplinkPort(String uplinkPort);
   public String realmGet$destinationIp();
   public void realmSet$destinationIp(String destinationIp);
   public String realmGet$linkId();
   public void realmSet$linkId(String linkId);
   public String realmGet$avgMosScore();
   public void realmSet$avgMosScore(String avgMosScore);
   /**
    * updatedAt and connectionUptime are longs, which gives room beyond the int range; mapId is the
    * only int field.
    */
   public long realmGet$updatedAt();
   public void realmSet$updatedAt(long updatedAt);
   public String realmGet$loss();
   public void realmSet$loss(String loss);
   public String realmGet$vlanId();
   public void realmSet$vlanId(String vlanId);
   public String realmGet$name();
   public void realmSet$name(String name);
   public String realmGet$linkTag();
   public void realmSet$linkTag(String linkTag);
   public long realmGet$connectionUptime();
   public void realmSet$connectionUptime(long connectionUptime);
   public int realmGet$mapId();
   public void realmSet$mapId(int mapId);
   public String realmGet$mapName();
   public void realmSet$mapName(String mapName);
   public String realmGet$serial();
   public void realmSet$serial(String serial);
   public String realmGet$sourceIp();
   public void realmSet$sourceIp(String sourceIp);
}

/*
 * Declares realmGet$ and realmSet$ accessor pairs for a stored bandwidth usage record that holds
 * running byte totals alongside a list of linked sample objects.
 */
package io.realm;

import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel;

public interface com_valrorio_arubacentral_android_realmobjects_overview_BandwidthUsageModelRealmProxyInterface {
   public long realmGet$updatedAt();
   public void realmSet$updatedAt(long updatedAt);
   public String realmGet$key();
   public void realmSet$key(String key);
   public String realmGet$module();
   public void realmSet$module(String module);
   /**
    * The byte totals use long, so large traffic counts fit without int overflow.
    */
   public long realmGet$totalRxBytes();
   public void realmSet$totalRxBytes(long totalRxBytes);
   public long realmGet$totalTxBytes();
   public void realmSet$totalTxBytes(long totalTxBytes);
   /**
    * samples is a RealmList of BandwidthUsageSampleModel objects, each a separate linked record.
    */
   public RealmList<BandwidthUsageSampleModel> realmGet$samples();
   public void realmSet$samples(RealmList<BandwidthUsageSampleModel> samples);
}

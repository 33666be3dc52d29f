/*
 * Stand-in for Huawei Mobile Services' ads identifier client (com.huawei.hms:ads-identifier, not
 * served): the one lookup the ad SDK's HuaweiServicesManager makes. The host has no HMS Core, so
 * the lookup fails as it does on a device without it.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public final class AdvertisingIdClient {
  private AdvertisingIdClient() {}

  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    throw new IOException("HMS Core is not installed");
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTrackingEnabled;

    public Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTrackingEnabled;
    }
  }
}

/*
 * Keeps a volatile static AdStrategy, defaulting to DefaultAdStrategy; prepare and configure have
 * empty bodies.
 */
package ads.identifier;

import android.annotation.TargetApi;

public final class AdvertisingIdHelper {
    public static volatile AdStrategy strategy = new DefaultAdStrategy();

    @TargetApi(28)
    public static void prepare() {
    }

    public static void configure(int mode) {
    }
}

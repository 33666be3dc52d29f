/*
 * Holds the string resource id of the SDK app key that CastSetup.init reads.
 */
package app.zalbetia;

import com.bt.btsport.R;

public final class ZalbetiaResourceIds {
    public static final int ZALBETIA_APP_KEY_RES;

    static {
        ZALBETIA_APP_KEY_RES = R.string.zalbetia_appKey;
    }
}

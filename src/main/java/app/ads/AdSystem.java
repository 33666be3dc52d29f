/*
 * Holds an ad system's name and version, turning null or empty input into an empty string so
 * readers never get null.
 */
package app.ads;

import android.text.TextUtils;

public class AdSystem {

    public final String name;

    public final String version;

    public AdSystem(final String name, final String version) {
        this.name = TextUtils.isEmpty(name) ? "" : name;
        this.version = TextUtils.isEmpty(version) ? "" : version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}

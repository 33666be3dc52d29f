/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.request.config;

public class KeyValueConfiguration {
    public final String key;
    public final String value;

    public KeyValueConfiguration(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * Streaming protection options with defaults. The window is kept as text, and the IP and time
 * service addresses are defaults that a settings file can override.
 */
package com.renrovo.settings;

public class StreamingProtectionSettings {
    public boolean enableIpTokenization = false;
    public String tokenisation = "";
    public String window = "45";
    public String queryStringParameter = "auth";
    public String sharedSecret = "";
    public boolean useIpService = false;
    public boolean useTimeService = true;
    public String ipServiceUrl = "http://whatismyip.akamai.com/";
    public String timeServiceUrl = "https://time.akamai.com/?xml&v={Run.Random}";

}

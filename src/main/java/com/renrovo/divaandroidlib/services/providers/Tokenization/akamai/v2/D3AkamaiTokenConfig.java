package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2;

/**
 * Settings of an Akamai token (v2): client IP, start time (seconds since the epoch), validity
 * window (seconds), the shared key (hex) and the ACL path the token grants.
 */
public class D3AkamaiTokenConfig {
    private String ip = "";
    private long startTime = 0;
    private int window = 0;
    private String key = "";
    private String acl = "/*";
    private boolean earlyURLEncoding = false;
    private String algorithm = "HmacSHA256";

    public String getIP() { return ip; }
    public void setIP(String ip) { this.ip = ip; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getWindow() { return window; }
    public void setWindow(int window) { this.window = window; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getAcl() { return acl; }
    public void setAcl(String acl) { this.acl = acl; }
    public boolean isEarlyURLEncoding() { return earlyURLEncoding; }
    public void setEarlyURLEncoding(boolean earlyURLEncoding) { this.earlyURLEncoding = earlyURLEncoding; }
    public String getAlgorithm() { return algorithm; }
    public void setAlgorithm(String algorithm) { this.algorithm = algorithm; }
}

package com.renrovo.entitlement.embedded;

/**
 * The embedded entitlement check (section entitlementcheck): the service's call paths, the
 * heartbeat interval (a time literal), the shared secret and the session credentials the launcher
 * was given.
 */
public class EmbeddedEntitlementSettings {
    public boolean enabled = false;
    public String entitlementCallPath = "";
    public String processingUrlCallPath = "";
    public String heartBeatCallPath = "";
    public String closeVideoCallPath = "";
    public String heartbeatInterval = "";
    public String secretTxt = "";
    public String other = "";
    public String entitlementSessionCredentials = "";
}

package com.renrovo.entitlement.embedded;

/**
 * Values the embedded entitlement module reads at startup (none besides the settings).
 */
public class ModuleEmbeddedEntitlementConfig {
    public ModuleEmbeddedEntitlementConfig() {
    }
}

package com.renrovo.advertising;

/**
 * Values the advertising module reads at startup: the loading cover shown before an ad and its text.
 */
public class ModuleAdvertisingConfig {
    public final int coverLoadingId;
    public final int textLoadingId;

    public ModuleAdvertisingConfig(int coverLoadingId, int textLoadingId) {
        this.coverLoadingId = coverLoadingId;
        this.textLoadingId = textLoadingId;
    }
}

package com.renrovo.wizard;

import com.renrovo.commons.reactive.IObservable;

/**
 * Values the wizard module reads at startup; back tells of the back key.
 */
public class ModuleWizardConfig {
    public final int layoutResId;
    public final String overlayLocation;
    public final String overlayAnimation;
    public final IObservable<Boolean> back;

    public ModuleWizardConfig(int layoutResId, String overlayLocation, String overlayAnimation, IObservable<Boolean> back) {
        this.layoutResId = layoutResId;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
        this.back = back;
    }
}

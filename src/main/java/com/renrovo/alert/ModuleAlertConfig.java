package com.renrovo.alert;

import com.renrovo.commons.binding.interfaces.ICommand;

/**
 * Values the alert module reads at startup through injection.
 */
public class ModuleAlertConfig {
    public final int layoutResId;
    public final String overlayLocation;
    public final String overlayAnimation;
    /** Opens the video an alert links to. */
    public final ICommand modalCommand;

    public ModuleAlertConfig(int layoutResId, String overlayLocation, String overlayAnimation, ICommand modalCommand) {
        this.layoutResId = layoutResId;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
        this.modalCommand = modalCommand;
    }
}

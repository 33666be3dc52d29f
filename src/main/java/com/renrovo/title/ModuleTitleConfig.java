package com.renrovo.title;

/**
 * Values the title module reads at startup through injection.
 */
public class ModuleTitleConfig {
    public final int layoutResId;
    public final String overlayLocation;
    public final String overlayAnimation;

    public ModuleTitleConfig(int layoutResId, String overlayLocation, String overlayAnimation) {
        this.layoutResId = layoutResId;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
    }
}

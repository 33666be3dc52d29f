/*
 * Carries the play-by-play module's startup values in final fields set once by the constructor:
 * the layout, the tablet flag, the menu action name, the overlay location and animation, and the
 * command that opens multicam.
 */
package com.renrovo.playbyplay.overlay;

import com.renrovo.commons.binding.interfaces.ICommand;

/**
 * Values the play-by-play module reads at startup through injection.
 */
public class ModulePlayByPlayConfig {
    public final int layoutResId;
    public final boolean tablet;
    public final String menuActionItemName;
    public final String overlayLocation;
    public final String overlayAnimation;
    /**
     * Stored by reference, so the module gets the same ICommand instance that was passed in.
     */
    public final ICommand openMulticam;

    public ModulePlayByPlayConfig(int layoutResId, boolean tablet, String menuActionItemName, String overlayLocation,
                                  String overlayAnimation, ICommand openMulticam) {
        this.layoutResId = layoutResId;
        this.tablet = tablet;
        this.menuActionItemName = menuActionItemName;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
        this.openMulticam = openMulticam;
    }
}

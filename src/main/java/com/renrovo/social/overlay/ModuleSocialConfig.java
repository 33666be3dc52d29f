package com.renrovo.social.overlay;

import java.util.List;

/**
 * Values the social module reads at startup: its layout, menu action, where it shows, and the share
 * activities of the Twitter and Facebook apps.
 */
public class ModuleSocialConfig {
    public final int layoutId;
    public final String menuActionItemName;
    public final String overlayLocation;
    public final String overlayAnimation;
    public final List<String> clientTwitter;
    public final List<String> clientFacebook;

    public ModuleSocialConfig(int layoutId, String menuActionItemName, String overlayLocation, String overlayAnimation,
                              List<String> clientTwitter, List<String> clientFacebook) {
        this.layoutId = layoutId;
        this.menuActionItemName = menuActionItemName;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
        this.clientTwitter = clientTwitter;
        this.clientFacebook = clientFacebook;
    }
}

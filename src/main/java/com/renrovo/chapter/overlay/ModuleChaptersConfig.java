/*
 * Immutable startup values for the chapters: the collection name, the layout, and where and how
 * its overlay appears.
 */
package com.renrovo.chapter.overlay;

/**
 * Values the chapters module reads at startup through injection.
 */
public class ModuleChaptersConfig {
    public final String chaptersCollectionName;
    public final int layoutId;
    public final String overlayLocation;
    public final String overlayAnimation;

    public ModuleChaptersConfig(String chaptersCollectionName, int layoutId, String overlayLocation, String overlayAnimation) {
        this.chaptersCollectionName = chaptersCollectionName;
        this.layoutId = layoutId;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
    }
}

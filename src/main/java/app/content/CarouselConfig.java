package app.content;

import app.mytv.MyTvItem;

/**
 * How a feed node is laid out. The feed's "type" picks the node's class (GsonParser), so the layout
 * follows from the class; local My TV rows are MYTV_SETTINGS.
 */
public enum CarouselConfig {
    MENU,
    LIVE,
    TILEMENU,
    ROUNDMENU,
    VIEWALLTILE,
    CHANNELMENU,
    WATCH_LIVE_CAROUSEL,
    TVCHANNEL_CAROUSEL,
    EPG_CAROUSEL,
    CAROUSEL,
    JON_SNOW_CAROUSEL,
    GRIDMENU,
    GRIDMENUCAROUSEL,
    RECORDINGS_MENU,
    DOWNLOADSMENU,
    UPCOMING,
    TEST_CAROUSEL,
    APP_BANNER,
    MYTV_SETTINGS;

    /**
     * Packshot sizes of a carousel; the feed's size string is the constant's name.
     */
    public enum CarouselSize {
        Small,
        Medium,
        Large
    }

    /**
     * The layout of a feed node, or null for anything that is not one. Subclasses are tested
     * before their parents.
     */
    public static CarouselConfig fromObject(Object node) {
        if (node instanceof MyTvItem) return MYTV_SETTINGS;
        if (node instanceof ContentRowA) return LIVE;
        if (node instanceof ContentRowB) return TILEMENU;
        if (node instanceof PlayableStub) return ROUNDMENU;
        if (node instanceof ContentVariantA) return CHANNELMENU;
        if (node instanceof ContentItemVariant) return WATCH_LIVE_CAROUSEL;
        if (node instanceof ContentVariantB) return EPG_CAROUSEL;
        if (node instanceof ContentRowC) return GRIDMENU;
        if (node instanceof PlaceholderItem) return UPCOMING;
        if (node instanceof MenuGroup) return MENU;
        if (node instanceof SizedAssetImpl) return TVCHANNEL_CAROUSEL;
        if (node instanceof SizedAssetVariant) return TEST_CAROUSEL;
        if (node instanceof SizedAsset) return CAROUSEL;
        if (node instanceof ConfigShelf) return VIEWALLTILE;
        if (node instanceof ConfigCard) return JON_SNOW_CAROUSEL;
        if (node instanceof RecordingsGroup) return RECORDINGS_MENU;
        if (node instanceof DrmFreeVod) return DOWNLOADSMENU;
        if (node instanceof ShortcutTile) return GRIDMENUCAROUSEL;
        if (node instanceof AppBannerItem) return APP_BANNER;
        return null;
    }
}

/*
 * Holds the fixed settings of the timeline module: drawable and layout resource ids, marker and
 * tick switches, and, for the timeline, thumbnails, multicam and settings panel overlays, an
 * overlay name, location, action name and animation. OverlayTimelineFactory reads the layout and
 * drawable ids from it when it builds each overlay. Every field is final and is set once in the
 * constructor.
 */
package com.renrovo.timeline.overlay;

import com.renrovo.commons.binding.interfaces.ICommand;

public class ModuleTimelineConfig {
    /**
     * Drawable id that OverlayTimeline sets as the thumb of the first ScrollableSeekbar it finds
     * in the timeline view.
     */
    public final int seekDrawable;
    public final boolean homeMarkers;
    public final boolean awayMarkers;
    public final boolean bothMarkers;
    public final boolean ticks;
    /**
     * Drawable id that the factory passes to OverlayTimeline as its tap drawable, so it becomes
     * the thumb of the first TapBar in the timeline view.
     */
    public final int areaDrawable;
    /**
     * Layout inflated by OverlayTimeline; layoutThumbnails, layoutMulticam and layoutSettingsPanel
     * are handed by the factory to the other three overlays the same way.
     */
    public final int layoutTimeline;
    public final String timelineOverlayName;
    public final String timelineLocation;
    public final String timelineActionName;
    public final String timelineAnimation;
    public final int layoutThumbnails;
    public final String thumbnailsOverlayName;
    public final String thumbnailsLocation;
    public final String thumbnailsActionName;
    public final String thumbnailsAnimation;
    public final int layoutMulticam;
    public final String multicamOverlayName;
    public final String multicamLocation;
    public final String multicamActionName;
    public final String multicam360ActionName;
    public final String multicamAnimation;
    public final int layoutSettingsPanel;
    public final ICommand commandMulticam;
    public final int resourceMulticamPopup;
    public final int resourceMulticam360;
    public final String settingsPanelOverlayName;
    public final String settingsPanelLocation;
    public final String settingsPanelActionName;
    public final String settingsPanelAnimation;
    public final int ticksLayout;
    public final int idListView360;

    /**
     * Parameters do not follow the field order. For each overlay the action name comes before the
     * overlay name, and multicam360ActionName sits between multicamActionName and
     * multicamOverlayName. ticksLayout, idListView360, commandMulticam and both multicam resources
     * come last. Many neighbouring parameters share a type, so a swapped argument still compiles,
     * and callers must match this order exactly.
     */
    public ModuleTimelineConfig(int seekDrawable, int areaDrawable, boolean homeMarkers, boolean awayMarkers, boolean bothMarkers, boolean ticks, int layoutTimeline,
                                String timelineActionName, String timelineOverlayName, String timelineLocation, String timelineAnimation,
                                int layoutThumbnails, String thumbnailsActionName, String thumbnailsOverlayName, String thumbnailsLocation, String thumbnailsAnimation,
                                int layoutMulticam, String multicamActionName, String multicam360ActionName, String multicamOverlayName,  String multicamLocation, String multicamAnimation,
                                int layoutSettingsPanel, String settingsPanelActionName, String settingsPanelOverlayName, String settingsPanelLocation, String settingsPanelAnimation, int ticksLayout, int idListView360,
                                ICommand commandMulticam, int resourceMulticamPopup, int resourceMulticam360) {
        this.ticksLayout = ticksLayout;
        this.idListView360 = idListView360;
        this.resourceMulticam360 = resourceMulticam360;
        this.resourceMulticamPopup = resourceMulticamPopup;
        this.commandMulticam = commandMulticam;
        this.seekDrawable = seekDrawable;
        this.homeMarkers = homeMarkers;
        this.awayMarkers = awayMarkers;
        this.bothMarkers = bothMarkers;
        this.ticks = ticks;
        this.areaDrawable = areaDrawable;
        this.layoutTimeline = layoutTimeline;
        this.timelineActionName = timelineActionName;
        this.timelineAnimation = timelineAnimation;
        this.timelineLocation = timelineLocation;
        this.timelineOverlayName = timelineOverlayName;
        this.layoutThumbnails = layoutThumbnails;
        this.thumbnailsActionName = thumbnailsActionName;
        this.thumbnailsAnimation = thumbnailsAnimation;
        this.thumbnailsLocation = thumbnailsLocation;
        this.thumbnailsOverlayName = thumbnailsOverlayName;
        this.layoutSettingsPanel = layoutSettingsPanel;
        this.settingsPanelActionName = settingsPanelActionName;
        this.settingsPanelAnimation = settingsPanelAnimation;
        this.settingsPanelLocation = settingsPanelLocation;
        this.settingsPanelOverlayName = settingsPanelOverlayName;
        this.layoutMulticam = layoutMulticam;
        this.multicamActionName = multicamActionName;
        this.multicam360ActionName = multicam360ActionName;
        this.multicamAnimation = multicamAnimation;
        this.multicamLocation = multicamLocation;
        this.multicamOverlayName = multicamOverlayName;
    }
}

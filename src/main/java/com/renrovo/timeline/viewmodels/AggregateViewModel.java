/*
 * Groups the view models behind the timeline control bar into one object that a view can bind to:
 * three marker sets, a tick set, thumbnails, team, timeline, settings panel, 360 video list and
 * colors. Each child is a plain field with a getter and setter. Only setTeam raises a
 * property-changed notification. Replacing any other child is not announced, so anything bound to
 * it keeps the object it read first.
 */
package com.renrovo.timeline.viewmodels;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.panel.SettingsPanelViewModel;
import com.renrovo.videos360.VideoList360ViewModel;

public class AggregateViewModel extends ViewModel {

    /**
     * Three separate MarkersViewModel instances, one per side and one for both. Which markers each
     * holds is decided by whoever calls the setters.
     */
    private MarkersViewModel homeMarkers;
    private MarkersViewModel awayMarkers;
    private MarkersViewModel bothMarkers;
    /**
     * Tick marks reuse the MarkersViewModel type rather than a type of their own.
     */
    private MarkersViewModel ticks;
    private ThumbnailsViewModel thumbnails;
    private TeamViewModel team;
    private TimelineViewModel timeline;
    private SettingsPanelViewModel settingsPanel;
    private VideoList360ViewModel videoList;
    private ColorsViewModel colors;

    public TimelineViewModel getTimeline() {
        return timeline;
    }

    public void setTimeline(TimelineViewModel timeline) {
        this.timeline = timeline;
    }

    public VideoList360ViewModel getVideoList() {
        return videoList;
    }

    public void setVideoList(VideoList360ViewModel videoList) {
        this.videoList = videoList;
    }

    public MarkersViewModel getHomeMarkers() {
        return homeMarkers;
    }

    public void setHomeMarkers(MarkersViewModel homeMarkers) {
        this.homeMarkers = homeMarkers;
    }

    public MarkersViewModel getAwayMarkers() {
        return awayMarkers;
    }

    public void setAwayMarkers(MarkersViewModel awayMarkers) {
        this.awayMarkers = awayMarkers;
    }

    public MarkersViewModel getBothMarkers() {
        return bothMarkers;
    }

    public void setBothMarkers(MarkersViewModel bothMarkers) {
        this.bothMarkers = bothMarkers;
    }

    public MarkersViewModel getTicks() {
        return this.ticks;
    }

    public void setTicks(MarkersViewModel ticks) {
        this.ticks = ticks;
    }

    public ThumbnailsViewModel getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(ThumbnailsViewModel thumbnails) {
        this.thumbnails = thumbnails;
    }

    public SettingsPanelViewModel getSettingsPanel() {
        return settingsPanel;
    }

    public void setSettingsPanel(SettingsPanelViewModel settingsPanel) {
        this.settingsPanel = settingsPanel;
    }

    public TeamViewModel getTeam() {
        return team;
    }

    public void setTeam(TeamViewModel team) {
        this.team = team;
        // The name passed matches the getter getTeam without its prefix. MarkersViewModel follows
        // the same pattern for its own properties.
        raisePropertyChanged("Team");
    }

    public ColorsViewModel getColors() {
        return this.colors;
    }

    public void setColors(ColorsViewModel colors) {
        this.colors = colors;
    }
}

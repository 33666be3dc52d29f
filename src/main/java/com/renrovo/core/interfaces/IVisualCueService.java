package com.renrovo.core.interfaces;

/**
 * Shows and hides the visual cue (the hint that the timeline can be dragged).
 */
public interface IVisualCueService {
    void showCue();

    void hideCue();
}

/*
 * Holds the configured colours as text, one field per part of the player: the base colours and the
 * background, the header, the menu buttons, the control bar with its buttons, live button,
 * progress, timeline, scrubber and zoom frame, and the overlay highlight. Each field starts as an
 * empty string, so a colour the configuration leaves out reads as "", never null.
 */
package com.renrovo.colors;

/**
 * The colours of the configuration (section colors), as "0xAARRGGBB" texts.
 */
public class ColorsSettings {
    public String base1 = "";
    public String base2 = "";
    public String base3 = "";
    public String bg = "";
    public String headerBg = "";
    public String headerFg = "";
    public String menuButtonBg = "";
    public String menuButtonBgSelected = "";
    public String menuButtonFg = "";
    public String menuButtonFgSelected = "";
    public String controlbarBg = "";
    public String controlbarFg = "";
    public String controlbarButtonBg = "";
    public String controlbarButtonBgSelected = "";
    public String controlbarButtonFg = "";
    public String controlbarButtonFgSelected = "";
    public String controlbarLiveButtonBg = "";
    public String controlbarLiveButtonBgSelected = "";
    public String controlbarLiveButtonFg = "";
    public String controlbarLiveButtonFgSelected = "";
    public String controlbarProgresBarBg = "";
    public String controlbarTimelineBg = "";
    public String controlbarScrubberBg = "";
    public String controlbarTimelineFg = "";
    public String controlbarZoomFrameBg = "";
    public String overlayHightlightFg = "";
}

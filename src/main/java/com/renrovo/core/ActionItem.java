/*
 * Abstract view model for an action whose behaviour subclasses supply through run and cancel. The
 * base class holds the action's name, title, analytic tag, running flag and up/over text and
 * background colors. The name, title, analytic tag and running setters each raise a
 * property-changed notification. The color getters return the values given to the constructor,
 * lowercased.
 */
package com.renrovo.core;

import com.renrovo.commons.interactive.ViewModel;

public abstract class ActionItem extends ViewModel {

    public ActionItem() {
        // Every text field starts as an empty string, so getAnalyticTag falls back to the
        // lowercased title and each color getter returns an empty string.
        this("", "", "", "", "", "", "");
    }

    public ActionItem(String name, String title, String analyticTag, String upTextColor, String overTextColor, String upColor, String overColor) {
        this.name = name;
        this.title = title;
        this.analyticTag = analyticTag;
        this.overTextColor = overTextColor;
        this.upTextColor = upTextColor;
        this.upColor = upColor;
        this.overColor = overColor;
    }

    public abstract void run();
    public abstract void cancel();

    private String name;
    public String getName() {
        return this.name;
    }
    public void setName(String value) {
        this.name = value;
        this.raisePropertyChanged("Name");
    }
    private String title;
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String value) {
        this.title = value;
        this.raisePropertyChanged("Title");
    }

    private boolean titleVisible;

    private String analyticTag;
    public String getAnalyticTag() {
    	return analyticTag.equals("") ? title.toLowerCase() : analyticTag.toLowerCase();	// without an analytic tag the title is used
    }
    public void setAnalyticTag(String value) {
        this.analyticTag = value;
        this.raisePropertyChanged("AnalyticTag");
    }

    private boolean running;
    public boolean isRunning() {
        return running;
    }
    public void setRunning(boolean value) {
        // Notifies only on a real change, so setting true twice raises Running once.
        if (running != value) {
            running = value;
            this.raisePropertyChanged("Running");
        }
    }

    private String upTextColor;
    public String getUpTextColor() {
        // Only the constructor assigns the four color fields, so these getters return the
        // constructor values lowercased on each read; for example "#FFAA00" comes back as
        // "#ffaa00".
        return this.upTextColor.toLowerCase();
    }

    private String overTextColor;
    public String getOverTextColor() {
        return this.overTextColor.toLowerCase();
    }

    private String upColor;
    public String getUpColor() {
        return this.upColor.toLowerCase();
    }

    private String overColor;
    public String getOverColor() {
        return this.overColor.toLowerCase();
    }

    private boolean iconVisibility;

    private boolean customIconVisible;

    @Override
    public void dispose() {
        super.dispose();
    }
}

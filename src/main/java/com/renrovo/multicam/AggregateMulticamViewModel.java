/*
 * Holds five child view models behind one bindable object, so a single multicam layout can reach
 * the colours, camera list, title, player and error state through nested property paths. Each
 * setter stores its value and then raises a change named after the property, so bound views read
 * the new child view model.
 */
package com.renrovo.multicam;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.interactive.ViewModel;

/**
 * The view models the multicam overlays bind to: colours, camera list, title, player and error.
 */
public class AggregateMulticamViewModel extends ViewModel {
    /**
     * All five fields stay null until their setter is called, and the getters return them as they
     * are.
     */
    private ColorsViewModel colors;
    private MulticamListViewModel multicamList;
    private MulticamTitleViewModel multicamTitle;
    private MulticamViewModel multicam;
    private MulticamErrorViewModel multicamError;

    public ColorsViewModel getColors() {
        return colors;
    }

    public void setColors(ColorsViewModel colors) {
        this.colors = colors;
        // The raised name must match the property name the layouts bind to (Colors for getColors),
        // or bound views keep showing the old child view model.
        raisePropertyChanged("Colors");
    }

    public MulticamListViewModel getMulticamList() {
        return multicamList;
    }

    public void setMulticamList(MulticamListViewModel multicamList) {
        this.multicamList = multicamList;
        raisePropertyChanged("MulticamList");
    }

    public MulticamTitleViewModel getMulticamTitle() {
        return multicamTitle;
    }

    public void setMulticamTitle(MulticamTitleViewModel multicamTitle) {
        this.multicamTitle = multicamTitle;
        raisePropertyChanged("MulticamTitle");
    }

    public MulticamViewModel getMulticam() {
        return multicam;
    }

    public void setMulticam(MulticamViewModel multicam) {
        this.multicam = multicam;
        raisePropertyChanged("Multicam");
    }

    public MulticamErrorViewModel getMulticamError() {
        return multicamError;
    }

    public void setMulticamError(MulticamErrorViewModel multicamError) {
        this.multicamError = multicamError;
        raisePropertyChanged("MulticamError");
    }
}

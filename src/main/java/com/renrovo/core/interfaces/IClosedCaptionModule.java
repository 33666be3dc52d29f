package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IObservable;
import com.renrovo.panel.TrackPanel;

import java.util.List;

/**
 * The closed caption tracks the settings panel offers and the one chosen (remembered between videos).
 */
public interface IClosedCaptionModule {
    void selectClosedCaption(TrackPanel item);

    IObservable<TrackPanel> getSubjectSelectionCC();

    IObservable<Boolean> getSubjectEnabledCC();

    void notifyClosedCaptionEnabled(boolean ccEnbled);

    void setPreviousCC(String previousCC);

    List<TrackPanel> verifySelectionByUser(String ccChosenByUser, boolean hasClosedCaption);

    List<TrackPanel> buildCCListWithPreferences(String ccChosenByUser);

    void saveLastSelection();

    TrackPanel getLastSelection();
}

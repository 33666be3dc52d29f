/*
 * Error state of the multicam screen: building it runs the given action item at once and takes its
 * caption from the vocabulary. The caption setter compares references and raises
 * MulticamErrorCaption only when the reference changes.
 */
package com.renrovo.multicam;

import android.content.Context;

import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.core.ActionItem;
import com.renrovo.vocabulary.interfaces.IVocabulary;

public class MulticamErrorViewModel extends ViewModel {

    private String multicamErrorCaption;

    public MulticamErrorViewModel(Context context, IVocabulary vocabulary, ActionItem actionItem) {
        actionItem.run();
        setMulticamErrorCaption(vocabulary.getWord("diva_no_multicam"));
    }

    public String getMulticamErrorCaption() {
        return multicamErrorCaption;
    }

    private void setMulticamErrorCaption(String multicamErrorCaption) {
        if (multicamErrorCaption != this.multicamErrorCaption) {
            this.multicamErrorCaption = multicamErrorCaption;
            raisePropertyChanged("MulticamErrorCaption");
        }
    }
}

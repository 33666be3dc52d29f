/*
 * Builds the closed caption panel list and publishes the caption selection and a caption-enabled
 * flag on two subjects that replay their latest value. verifySelectionByUser rebuilds the shared
 * ccList, with id 1 for captions off and id 0 for captions on, then applies a choice through
 * buildCCListWithPreferences. A lifecycle listener saves the chosen item on Background or Buried
 * and republishes it on Foreground. setPreviousCC, fed by panel selections, overrides the
 * preference read in created().
 */
package com.renrovo.panel;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.interfaces.IClosedCaptionModule;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class ClosedCaptionModule implements IClosedCaptionModule {

    private ISubject<TrackPanel> subjectSelectionClosedCaption=new ReplaySubject<>(1);
    @IInjector.Inject
    private IVocabulary vocabulary;
    @IInjector.Inject
    private Context context;
    private SharedPreferences settingsPreferences;
    private List<TrackPanel> ccList;
    private static String cc_enabled="diva_cc_enabled";
    private static String cc_disabled="diva_cc_disabled";
    private TrackPanel ccItemDisabled;
    private TrackPanel ccItemEnabled;
    private String ccPanelPrevious="";
    private String ccChosenByUser;
    private TrackPanel lastIdSelection;
    @IInjector.Inject
    private ILifeCycleManager lifeCycleManager;
    private String savedCC="";

    private ISubject<Boolean> subjectClosedCaptionEnabled=new ReplaySubject<>(1);

    @Override
    public void selectClosedCaption(TrackPanel item) {
        subjectSelectionClosedCaption.onNext(item);
    }

    @Override
    public IObservable<TrackPanel> getSubjectSelectionCC() {
        return subjectSelectionClosedCaption;
    }

    @Override
    public IObservable<Boolean> getSubjectEnabledCC() {
        return subjectClosedCaptionEnabled;
    }

    @Override
    public void notifyClosedCaptionEnabled(boolean ccEnbled) {
        subjectClosedCaptionEnabled.onNext(ccEnbled);
    }

    @Override
    public void setPreviousCC(String previousCC) {
        ccPanelPrevious = previousCC;
    }

    @IInjector.InjectCompleted
    protected void created() {
        settingsPreferences = context.getSharedPreferences("com.renrovo.diva.core", 0);
        ccList=new ArrayList<>();
        savedCC=settingsPreferences.getString("diva.settings.userccselection",
                ""
        );
        ccChosenByUser=savedCC;
        lifeCycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldStatus, ILifeCycleManager.State newStatus) {
                switch (newStatus){
                    case Foreground:
                        // lastIdSelection stays null until a Background or Buried event or
                        // getLastSelection has saved an item, so an early Foreground publishes
                        // null.
                        selectClosedCaption(lastIdSelection);
                        break;
                    case Background:
                        saveLastSelection();
                        break;
                    case Buried:
                        saveLastSelection();
                        break;
                }
            }
        });


    }




    /**
     * Prepare the panel considering the cookie list and on timeline informations
     */

    @Override
    public List<TrackPanel> verifySelectionByUser(String ccChosenByUser, boolean hasClosedCaption) {

        ccList.clear();
        ccItemEnabled=new TrackPanel("0",vocabulary.getWord(cc_enabled),false);
        ccItemDisabled =new TrackPanel("1",vocabulary.getWord(cc_disabled),true);
        if(hasClosedCaption){
            ccList.add(ccItemDisabled);
            ccList.add(ccItemEnabled);
        }else{
            ccList.add(ccItemDisabled);
        }

        // A panel choice from setPreviousCC wins. With no stored choice loaded and none from the
        // panel, the result is empty and the captions-off default stays chosen; otherwise the
        // caller's value is used. Example: stored 0 and no panel choice applies 0; after the panel
        // picks 1, 1 wins.
        if(this.ccChosenByUser.equals("") || !ccPanelPrevious.equals("")){
            this.ccChosenByUser=ccPanelPrevious;
        }else{
            this.ccChosenByUser=ccChosenByUser;
        }

        if(!this.ccChosenByUser.equals("")){
            buildCCListWithPreferences(this.ccChosenByUser);
        }

        return ccList;
    }

    /**
     * Build the list for the CC panel considering the cookie information
     */
    @Override
    public List<TrackPanel> buildCCListWithPreferences(String ccChosenByUser){
        boolean found=false;
        // Every flag is cleared first, and ids in the list are distinct, so exactly one item ends
        // up chosen. Calling this before verifySelectionByUser has filled ccList throws
        // IndexOutOfBoundsException at get(0).
        for (TrackPanel item:ccList){
            item.setChosen(false);
            if(item.id.equals(ccChosenByUser)){
                item.setChosen(true);
                found=true;
            }
        }
        // With no match the first item, captions off, is chosen. Example: stored 0 when the video
        // has no captions, so the list holds only id 1.
        if(!found) ccList.get(0).setChosen(true);
        return ccList;

    }

    public void saveLastSelection(){
        // Keeps the last chosen item in list order; if none is chosen, lastIdSelection keeps its
        // earlier value.
        for(TrackPanel item : ccList){
            if( item.isChosen()){
                lastIdSelection = item;
            }
        }
    }

    @Override
    public TrackPanel getLastSelection() {
        saveLastSelection();
        return lastIdSelection;
    }

}

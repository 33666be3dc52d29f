/*
 * Backs the settings panel by exposing audio items, caption items, titles and a wizard flag as
 * properties that raise change notifications, and by handling the panel's paired can/do methods.
 * Audio items arrive asynchronously from the audio module's subject on the UI thread. Caption
 * items are built once in the constructor from the stored caption preference. Selecting an audio
 * track or caption persists the choice in shared preferences, hands it back to its module as the
 * previous choice, updates the chosen flags and reports an analytics event.
 */
package com.renrovo.panel;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IAudioModule;
import com.renrovo.core.interfaces.IClosedCaptionModule;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.timeline.overlay.ModuleTimelineConfig;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class SettingsPanelViewModel extends ViewModel {

    private String audioTitle;
    private String ccTitle;
    private List<TrackPanel> audios;
    private List<TrackPanel> closedCaptions;
    private static String audio_title ="diva_audio";
    private static String cc_title ="diva_cc_panel_title";
    private SharedPreferences settingsPreferences;
    private ModuleTimelineConfig config;
    private IAudioModule audioManager;
    private IAnalyticsEventTracker tracker;
    private IClosedCaptionModule closedCaptionModule;
    private IProductLogger logger;
    private IWizardManager wizardManager;
    private IScreenManager screenManager;
    private boolean wizardEnabled;
    private ActionItem settingPanelAction;
    private Context context;
    private List<TrackPanel> closedCaptionsEnabled;
    private IDisposable audioPanelSubscription;
    private IDisposable closedCaptionPanelSubscription;

    public SettingsPanelViewModel(Context context,IVocabulary vocabulary,IClosedCaptionModule closedCaptionModule,IAudioModule audioModule,IWizardManager wizardManager,IScreenManager screenManager,IActionItemStore actionItemStore, ModuleTimelineConfig config, IAnalyticsEventTracker tracker,IProductLogger logger,boolean wizardEnable,boolean closedCaptionEnable){
        this.wizardManager=wizardManager;
        this.screenManager=screenManager;
        this.config=config;
        this.tracker=tracker;
        // Action named in the timeline config; it is cancelled by doCloseSettingsPanel and before
        // the wizard opens.
        settingPanelAction=actionItemStore.get(config.settingsPanelActionName);
        this.logger=logger;
        this.audioManager=audioModule;
        this.closedCaptionModule=closedCaptionModule;
        this.context=context;
        this.tracker=tracker;
        closedCaptionsEnabled=new ArrayList<>();
        settingsPreferences = this.context.getSharedPreferences("com.renrovo.diva.core", 0);
        // wizardEnabled starts false, so passing false raises no change notification.
        setWizardEnabled(wizardEnable);

        // Audio lists reach setAudioItems on the UI thread. With AudioModule the subject replays
        // its latest list, so a list published before this subscription still arrives.
        audioPanelSubscription = Observables.from(audioModule.audioPanelSubject())
                .observeOn(UiThreadScheduler.instance).subscribe(new Observer<List<TrackPanel>>() {
            @Override
            public void onNext(final List<TrackPanel> t) {
                    setAudioItems(t);
            }
        });

        // Builds the caption list from the stored caption id and the closedCaptionEnable flag,
        // then publishes the chosen item so caption state matches the panel from the start.
        closedCaptionsEnabled=closedCaptionModule.verifySelectionByUser(settingsPreferences.getString("diva.settings.userccselection",
                ""),closedCaptionEnable);
        setCCItems(closedCaptionsEnabled);
        for(TrackPanel item : closedCaptionsEnabled){
            if(item.isChosen()){
                closedCaptionModule.selectClosedCaption(item);
            }
        }


        setAudioTitle(vocabulary.getWord(audio_title));
        setCCTitle(vocabulary.getWord(cc_title));

    }

    public void setAudioItems(List<TrackPanel> newAudios){
        this.audios=newAudios;
        raisePropertyChanged("AudioItems");
    }

    public List<TrackPanel> getAudioItems(){
        return this.audios;
    }

    public void setCCItems(List<TrackPanel> newClosedCaptions){
        this.closedCaptions=newClosedCaptions;
        raisePropertyChanged("CCItems");
    }

    public List<TrackPanel> getCCItems(){
        return this.closedCaptions;
    }

    public boolean isWizardEnabled(){
        return wizardEnabled;
    }

    public void setWizardEnabled(boolean wizardEnable){
        if(wizardEnabled!=wizardEnable){
            wizardEnabled=wizardEnable;
            raisePropertyChanged("WizardEnabled");
        }
    }

    public String getAudioTitle(){
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle){
        this.audioTitle=audioTitle;
        raisePropertyChanged("AudioTitle");
    }


    public String getCCTitle(){
        return ccTitle;
    }

    public void setCCTitle(String ccTitle){
        this.ccTitle=ccTitle;
        raisePropertyChanged("CCTitle");
    }

    @SuppressWarnings("WeakerAccess")
    public boolean canOpenWizard() {
        return this.isWizardEnabled();
    }

    @SuppressWarnings("WeakerAccess")
    public void doOpenWizard() {
        // Acts as a toggle: it closes the wizard if its overlay is showing, otherwise it cancels
        // the settings panel action, tracks the click and opens the wizard.
        if (screenManager.overlayVisible("wizard.overlay")) {
            wizardManager.close();
        } else {
            settingPanelAction.cancel();
            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsSettingsPanelWizardClick(true)));
            wizardManager.open(false);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean canSelectAudio(TrackPanel item) {
        // Only an item not already chosen can be selected, so tapping the current track does
        // nothing.
        return !item.isChosen();
    }

    @SuppressWarnings("WeakerAccess")
    public void doSelectAudio(TrackPanel item) {

        // commit writes synchronously, so the choice is stored before setCookiePrevious makes it
        // the preferred track for the next list.
        settingsPreferences.edit().putString("diva.settings.useraudioselection", item.getAudioValue()).commit();
        audioManager.setCookiePrevious(item.getAudioValue());
        // Matches by audioValue, so every item sharing the picked value is marked chosen and all
        // others are cleared.
        for (TrackPanel audio : audios){
            audio.setChosen(false);
            if(audio.getAudioValue().equals(item.getAudioValue())){
                audio.setChosen(true);
            }
        }
        tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsSettingsPanelAudioSelection(item.getAudioValue(), item.lang, item.displayName, true)));
        // Re-emits the updated list; with AudioModule it comes back through audioPanelSubscription
        // to setAudioItems on the UI thread.
        audioManager.notifyAudioChanged(audios);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean canSelectCC(TrackPanel item) {
        return !item.isChosen();
    }

    @SuppressWarnings("WeakerAccess")
    public void doSelectCC(TrackPanel item) {

        settingsPreferences.edit().putString("diva.settings.userccselection", item.id).commit();
        // With ClosedCaptionModule, this id is preferred over the stored value on the next
        // verifySelectionByUser call.
        closedCaptionModule.setPreviousCC(item.id);

        // Unlike audio, captions are matched by displayName rather than by id.
        for (TrackPanel cc : closedCaptions){
            cc.setChosen(false);
            if(cc.displayName.equals(item.displayName)){
                cc.setChosen(true);
            }
        }
        // Passing the same list back raises CCItems so the view refreshes the chosen flags.
        setCCItems(closedCaptions);
        closedCaptionModule.selectClosedCaption(item);
        // Id 1 is the captions-off item and id 0 the captions-on item, as built by
        // verifySelectionByUser.
        if(item.id.equals("1")){
            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsSettingsPanelCCDisabled(true)));
        }else{
            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsSettingsPanelCCEnabled(true)));
        }
    }

    public boolean canCloseSettingsPanel(){
        return true;
    }

    public void doCloseSettingsPanel(){
        settingPanelAction.cancel();
    }

    @Override
    public void dispose() {
        // Nulls the reference after disposing, so a second dispose call does nothing.
        if (audioPanelSubscription != null) {
            audioPanelSubscription.dispose();
            audioPanelSubscription = null;
        }
    }

}

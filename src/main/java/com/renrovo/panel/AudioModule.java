/*
 * Feeds the settings panel its audio list. After injection, created() loads the core settings, the
 * shared preferences and an AudioManager. setAudioList runs the video's tracks through that
 * manager, converts the result to TrackPanel items and pushes them on a replay subject, which
 * hands the latest list to late subscribers. A non-empty value given to setCookiePrevious takes
 * precedence over the stored preference when the user's track is chosen.
 */
package com.renrovo.panel;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.interfaces.IAudioModule;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class AudioModule implements IAudioModule {

    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private IVocabulary vocabolary;
    @IInjector.Inject
    private IProductLogger logger;
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    private SharedPreferences settingsPreferences;
    private ISubject<List<TrackPanel>> audioPanelSubject =new ReplaySubject<>(1);
    /**
     * The same list object is cleared and refilled on each setAudioList call and emitted every
     * time, so subscribers share one instance whose content changes.
     */
    private List<TrackPanel> audiosPanelToShow =new ArrayList<>();
    private DivaCoreSettings divaCoreSettings;
    private List<VideoData.AudioTrack> audioTrack=new ArrayList<>();

    private AudioManager audioManager;
    private String audioChosenByUser;


    @IInjector.InjectCompleted
    protected void created() {
        divaCoreSettings = settingsProvider.pull(DivaCoreSettings.class);
        settingsPreferences = context.getSharedPreferences("com.renrovo.diva.core", 0);
        audioManager=new AudioManager(vocabolary,logger);

    }


    @Override
    public void setCookiePrevious(String cookiePrevious) {

        previousCookieAudioSelection=cookiePrevious;
    }

    @Override
    public IObservable<List<TrackPanel>> audioPanelSubject() {
        return audioPanelSubject;
    }


    private String previousCookieAudioSelection="";




    /**
     * Prepare the audio list
     */

    @Override
    public void setAudioList(VideoData videoData) {
        VideoData.AudioTracks audioTracks=videoData.audioTracks;
        int dafaultId = -1;
        // If getDefaultId throws NumberFormatException, dafaultId stays -1.
        try {
            dafaultId = audioTracks.getDefaultId();
        }catch (NumberFormatException e){
        }

        // Choice precedence is the value from setCookiePrevious, then the stored preference. An
        // empty result makes AudioManager select by the default id.
        if(previousCookieAudioSelection.equals("")){
            audioChosenByUser = settingsPreferences.getString("diva.settings.useraudioselection",
                    ""
            );
        }else{
            audioChosenByUser=previousCookieAudioSelection;
        }

        audioTrack=audioManager.buildListAudio(audioTracks.audioTrack,divaCoreSettings.userAudioSelection,dafaultId,audioChosenByUser);

        audiosPanelToShow.clear();

        for (VideoData.AudioTrack item:audioTrack){
            // The track label becomes the TrackPanel audioValue, which doSelectAudio later stores
            // and passes back as the user's choice.
            TrackPanel track=new TrackPanel(item.id,item.lang,item.displayName,item.label,item.enabled,item.selected);
            audiosPanelToShow.add(track);
        }

        notifyAudioChanged(audiosPanelToShow);


    }

    /**
     * Notify that the audio has changed
     */

    @Override
    public void notifyAudioChanged(List<TrackPanel> newAudio) {

        audioPanelSubject.onNext(newAudio);

    }

}

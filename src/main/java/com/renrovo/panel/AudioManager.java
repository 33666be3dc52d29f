/*
 * Turns a video's audio tracks into the list the settings panel shows, marking the selected track.
 * buildListAudio copies each usable track and picks a selection from the user's choice or the
 * default id. prepareAudioList then shapes the result: a placeholder when nothing is usable, and
 * the first track marked when nothing was picked. When user audio selection is off, only the
 * selected track is kept. The fields found and audioTrackSaved carry the pick between these steps
 * and are rewritten on every build.
 */
package com.renrovo.panel;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class AudioManager {

    /**
     * Last track passed to selectAudio; prepareAudioList returns it alone when user audio
     * selection is off and a track was picked.
     */
    private VideoData.AudioTrack audioTrackSaved;
    private IProductLogger logger;
    private IVocabulary vocabolary;
    /**
     * Set by selectAudio and reset at the start of each buildListAudio call, so it only reflects
     * the current build.
     */
    private boolean found;
    private static String default_audio_selected="default_audio_selected";

    public AudioManager(IVocabulary vocabulary, IProductLogger logger){
        this.vocabolary=vocabulary;
        this.logger=logger;
    }

    /**
     * Method that build the audio list to show into the panel
     * considering also the user choice and onTimeline informations
     */

    public List<VideoData.AudioTrack> buildListAudio(List<VideoData.AudioTrack> audioTracks,boolean userAudioSelection,
                                                            int dafaultId,String audioChosenByUser){
        List<VideoData.AudioTrack> tracks=new ArrayList<>();
        found=false;
        for (VideoData.AudioTrack audio:audioTracks){
            VideoData.AudioTrack newAudio=new VideoData.AudioTrack();
            newAudio.id=audio.id;
            newAudio.lang=audio.lang;
            newAudio.displayName=audio.displayName;
            newAudio.label=audio.label;
            newAudio.enabled=audio.enabled;
            // Tracks with an empty label or enabled false are dropped. A null label would throw
            // NullPointerException here, and a null audioChosenByUser would throw on the next
            // line.
            if(!(newAudio.label).equals("") && newAudio.enabled) {
                if (audioChosenByUser.equals("")) {
                    if (newAudio.getAudioId() == dafaultId) {
                        selectAudio(newAudio);
                    }
                } else {
                    if (newAudio.label.equals(audioChosenByUser)) {
                        selectAudio(newAudio);
                    }
                }
                checkAudioDisplayName(newAudio);
                tracks.add(newAudio);

            }

        }

        // Second pass when the choice matched no track, or when user selection is off: it falls
        // back to the track whose id equals dafaultId. With an empty choice this pass is skipped,
        // since the first loop already tried dafaultId. Example: labels en and it, choice fr, and
        // the it track carries the default id, so it is selected; if no id matched either,
        // prepareAudioList would mark en.
        if(!found || !userAudioSelection){
            if(!audioChosenByUser.equals("")) {
                for (VideoData.AudioTrack audio : tracks) {
                    if (audio.getAudioId() == dafaultId) {
                        selectAudio(audio);
                    }
                }
            }
        }

        return prepareAudioList(tracks,userAudioSelection);
    }

    private void selectAudio(VideoData.AudioTrack track){
        track.selected = true;
        audioTrackSaved=track;
        found=true;
    }

    private List<VideoData.AudioTrack> prepareAudioList(List<VideoData.AudioTrack> audioTracks,boolean userAudioSelection){
        List<VideoData.AudioTrack> tempList=new ArrayList<>();
        if(audioTracks.size()==0){
            tempList.add(createDefaultAudioTrack());
            audioTracks=tempList;
        }else if(!found) {
            audioTracks.get(0).selected = true;
            if(!userAudioSelection) {
                tempList.add(audioTracks.get(0));
                audioTracks=tempList;
            }
        }else {
            if(!userAudioSelection) {
                tempList.add(audioTrackSaved);
                audioTracks=tempList;
            }
        }

        return audioTracks;
    }

    /**
     * In case the audioTrack displayName is empty a label with the key on the vocabulary is returned.
     */

    private void checkAudioDisplayName(VideoData.AudioTrack trackItem){
        if(trackItem.displayName.equals("")){
            logger.deliverLog(LoggingLevel.DETAILED,"Missing or empty 'displayName' attribute in the videodata, using audioTrack value as vocabulary key","info","audiotrack");
            trackItem.displayName =vocabolary.getWord(trackItem.label);
        }
    }

    private VideoData.AudioTrack createDefaultAudioTrack(){
        VideoData.AudioTrack track=new VideoData.AudioTrack();
        track.id="default";
        track.displayName=vocabolary.getWord(default_audio_selected);
        track.enabled=true;
        track.selected=true;
        track.lang="";
        track.label="";
        return track;
    }

}

/*
 * Builds a remote Participant from a participant JSON object sent by the server.
 * parseParticipantJson copies each recognised key, matched without regard to case, onto the
 * participant, and after the loop it derives the ParticipantType from the viewer and broadcaster
 * flags plus the audio and video flags read from "stream". Because the type is computed after the
 * loop, key order does not change it. The "settings" entry sets the participant's own audio and
 * video flags, while "stream" only feeds the type.
 */
package com.wt.sdk;

import java.util.AbstractMap;

import net.minidev.json.JSONObject;

class ResponseUtil
{
    /**
     * Decision table: viewer and broadcaster with both media gives FULL_PARTICIPANT, viewer only
     * gives VIEWER, and broadcaster only gives A_BROADCASTER for audio without video or
     * AV_BROADCASTER for both. Any other combination returns null, for example viewer and
     * broadcaster with audio only, or broadcaster only with video only.
     */
    private static ParticipantType getParticipantType(Participant localParticipant, boolean isAudioEnabled, boolean isVideoEnabled){
        ParticipantType participantType = null;

        if (localParticipant.isViewer())
        {
            if (localParticipant.isBroadcaster())
            {
                if (isAudioEnabled && isVideoEnabled)
                {
                    participantType = ParticipantType.FULL_PARTICIPANT;
                }
            }
            else
            {
                participantType = ParticipantType.VIEWER;
            }
        }
        else
        {
            if (localParticipant.isBroadcaster())
            {
                if (!isVideoEnabled && isAudioEnabled)
                {
                    participantType = ParticipantType.A_BROADCASTER;
                }
                if (isVideoEnabled && isAudioEnabled)
                {
                    participantType = ParticipantType.AV_BROADCASTER;
                }
            }
        }
        return participantType;
    }

    public static Participant parseParticipantJson(JSONObject participantResponse,
                                                   Participant.Listener listener)
    {
        // The listener must be non-null, because otherwise build() returns null and the first
        // setter call throws NullPointerException.
        Participant.ParticipantBuilder builder = new Participant.ParticipantBuilder(listener, false);
        Participant participant = builder.build();

        // Both default to true, so a response without "stream" yields FULL_PARTICIPANT for a
        // participant left at the default viewer and broadcaster flags.
        boolean isAudioEnabled = true;
        boolean isVideoEnabled = true;

        if (participantResponse != null)
        {
            for (String jsonKey : participantResponse.keySet())
            {
                Object value = participantResponse.get(jsonKey);
                // Null values become an empty string. For timestamp or positionInRoom that makes
                // the numeric parse throw NumberFormatException out of this method. For the
                // boolean keys, anything other than "true" in any case parses as false.
                String jSonValue = ((value != null) ? value.toString() : "");

                if (jsonKey.equalsIgnoreCase("id"))
                {
                    participant.setId(jSonValue);
                }
                else if (jsonKey.equalsIgnoreCase("name"))
                {
                    participant.setName(jSonValue);
                }
                else if (jsonKey.equalsIgnoreCase("timestamp"))
                {
                    participant.setTimestamp(Long.parseLong(jSonValue));
                }
                else if (jsonKey.equalsIgnoreCase("isSynchronizer"))
                {
                    participant.setSynchronizer(Boolean.parseBoolean(jSonValue));
                }
                else if (jsonKey.equalsIgnoreCase("isBroadcaster"))
                {
                    participant.setBroadcaster(Boolean.parseBoolean(jSonValue));
                }
                else if (jsonKey.equalsIgnoreCase("isViewer"))
                {
                    participant.setViewer(Boolean.parseBoolean(jSonValue));
                }
                else if (jsonKey.equalsIgnoreCase("networkState"))
                {
                    participant.setNetworkState(jSonValue);
                }
                else if (jsonKey.equalsIgnoreCase("positionInRoom"))
                {
                    participant.setPositionInRoom(Integer.parseInt(jSonValue));
                }
                else if (jsonKey.equalsIgnoreCase("stream"))
                {
                    // This cast throws ClassCastException if the value is present but is not a
                    // JSONObject.
                    AbstractMap jsonStream = (JSONObject) participantResponse.get(jsonKey);
                    if (jsonStream != null)
                    {
                        Object audioEnabled = jsonStream.get("audio");
                        Object videoEnabled = jsonStream.get("video");

                        // Both keys must be present; if either is missing, both flags keep their
                        // earlier values.
                        if (audioEnabled != null && videoEnabled != null)
                        {
                            isAudioEnabled = Boolean.parseBoolean(audioEnabled.toString());
                            isVideoEnabled = Boolean.parseBoolean(videoEnabled.toString());
                        }
                    }
                }
                else if (jsonKey.equalsIgnoreCase("settings"))
                {
                    // The muted flags default to false, so a settings object that lacks either key
                    // leaves audio and video enabled. Example: mutedAudio=true and
                    // mutedVideo=false give audio disabled and video enabled.
                    boolean isMutedAudio = false;
                    boolean isMutedVideo = false;

                    AbstractMap jsonSettings = (JSONObject) participantResponse.get(jsonKey);
                    if (jsonSettings != null)
                    {
                        Object mutedAudio = jsonSettings.get("mutedAudio");
                        Object mutedVideo = jsonSettings.get("mutedVideo");

                        if (mutedAudio != null && mutedVideo != null)
                        {
                            isMutedAudio = Boolean.parseBoolean(mutedAudio.toString());
                            isMutedVideo = Boolean.parseBoolean(mutedVideo.toString());
                        }
                    }
                    participant.setAudioEnabled(!isMutedAudio);
                    participant.setVideoEnabled(!isMutedVideo);
                }
                else if (jsonKey.equalsIgnoreCase("oldParticipantId"))
                {
                    participant.setOldParticipantId(jSonValue);
                }
            }

            // Runs only for a non-null response; otherwise the participant keeps the
            // FULL_PARTICIPANT default.
            ParticipantType participantType = getParticipantType(participant, isAudioEnabled, isVideoEnabled);
            participant.setType(participantType);
        }

        return participant;
    }
}

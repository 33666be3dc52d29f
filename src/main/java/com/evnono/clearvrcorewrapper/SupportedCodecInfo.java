/*
 * Holds one decoder capability entry (MIME type, profile, level and decoder flag set) and defines
 * equality over all four, with the flag sets compared by a helper that ignores the breather flag.
 */
package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;

import java.util.EnumSet;

public class SupportedCodecInfo {
    public String mimetype;
    public MediaCodecCapabilities.VideoProfile videoProfile;
    public MediaCodecCapabilities.VideoLevel videoLevel;
    public EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags;

    public SupportedCodecInfo(String mimetype, MediaCodecCapabilities.VideoProfile videoProfile, MediaCodecCapabilities.VideoLevel videoLevel,
            EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags) {
        this.mimetype = mimetype;
        this.videoProfile = videoProfile;
        this.videoLevel = videoLevel;
        this.decoderFlags = decoderFlags;
    }

    public boolean equals(Object other){
        // The instanceof test is false for null, so equals(null) returns false before any field is
        // read.
        if(!(other instanceof SupportedCodecInfo)) return false;
        if(other == this) return true;
        SupportedCodecInfo p;
        try{
            p = (SupportedCodecInfo)other;
        } catch (Exception e){
            return false;
        }
        // Profile, MIME type and level are compared by calling equals on this instance's fields,
        // so those three must be non-null here, while the other entry's may be null.
        if(!videoProfile.equals(p.videoProfile)) return false;
        if(!mimetype.equals(p.mimetype)) return false;
        if(!videoLevel.equals(p.videoLevel)) return false;
        // Decoder flags are compared while ignoring the breather flag.
        if(!MediaCodecCapabilities.containEqualDecoderFlagsIgnoreBreatherFlag(this.decoderFlags, p.decoderFlags)) return false;
        return true;
    }

    public String toString(){
        return String.format("Mimetype: '%s', video profile: '%s', video level: '%s, decoderFlags: '%s'", this.mimetype, this.videoProfile, this.videoLevel, this.decoderFlags);
    }
}

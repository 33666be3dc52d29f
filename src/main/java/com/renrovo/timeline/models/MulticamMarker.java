/*
 * Holds one multicam point on a timeline: a normalized position, a wall-clock time, the key video
 * reference and its version, two acceptance flags, an id and a type string. There are no setters,
 * so an instance keeps its constructor values. equals and hashCode both read every constructor
 * argument and compare by value, so instances can serve as set members or map keys.
 */
package com.renrovo.timeline.models;

import org.joda.time.DateTime;

public class MulticamMarker {

    final private DateTime time;
    final private float normalPosition;
    private String id;
    private String videoRefVersion;
    private String keyVideoRef;
    private boolean multicamPlatformsAccepted;
    private boolean multicam360PlatformsAccepted;
    private String multicamType;
    private int imageResource;

    /**
     * Every argument is stored as given, with no checks. The String arguments and time must be
     * non-null, because equals and hashCode dereference them directly.
     */
    public MulticamMarker(float normalPosition, String keyVideoRef, String videoRefVersion, boolean multicamPlatformsAccepted, boolean multicam360PlatformsAccepted, DateTime time, String id, String multicamType){
        this.normalPosition = normalPosition;
        this.keyVideoRef = keyVideoRef;
        this.videoRefVersion = videoRefVersion;
        this.time = time;
        this.id = id;
        this.multicamPlatformsAccepted = multicamPlatformsAccepted;
        this.multicam360PlatformsAccepted = multicam360PlatformsAccepted;
        this.multicamType = multicamType;
    }

    /**
     * Returns the same keyVideoRef field as getVideoRef.
     */
    public String getKeyVideoReferences(){
        return this.keyVideoRef;
    }

    public DateTime getTime(){
        return this.time;
    }

    public float getPosition(){
        return normalPosition;
    }

    public String getVideoRef(){
        return this.keyVideoRef;
    }

    public String getVideoRefVersion(){
        return this.videoRefVersion;
    }

    public String getId(){
        return id;
    }

    public boolean isMulticamPlatformsAccepted(){
        return multicamPlatformsAccepted;
    }

    public boolean isMulticam360PlatformsAccepted(){
        return multicam360PlatformsAccepted;
    }

    public String getMulticamType() {
        return multicamType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MulticamMarker)) return false;

        MulticamMarker that = (MulticamMarker) o;

        // Float.compare, unlike ==, treats 0.0f and -0.0f as different and treats NaN as equal to
        // itself, which matches the bit-level hashing below.
        if (Float.compare(that.normalPosition, normalPosition) != 0) return false;
        if (multicamPlatformsAccepted != that.multicamPlatformsAccepted) return false;
        if (multicam360PlatformsAccepted != that.multicam360PlatformsAccepted) return false;
        if (!id.equals(that.id)) return false;
        if (!time.equals(that.time)) return false;
        if (!keyVideoRef.equals(that.keyVideoRef)) return false;
        if (!videoRefVersion.equals(that.videoRefVersion)) return false;
        return multicamType.equals(that.multicamType);

    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Both 0.0f and -0.0f hash to 0 here. They are unequal under Float.compare, which is
        // allowed because unequal objects may share a hash.
        result = 31 * result + (normalPosition != 0.0f ? Float.floatToIntBits(normalPosition) : 0);
        result = 31 * result + time.hashCode();
        result = 31 * result + keyVideoRef.hashCode();
        result = 31 * result + videoRefVersion.hashCode();
        result = 31 * result + (multicamPlatformsAccepted ? 1 : 0);
        result = 31 * result + (multicam360PlatformsAccepted ? 1 : 0);
        result = 31 * result + multicamType.hashCode();
        return result;
    }
}

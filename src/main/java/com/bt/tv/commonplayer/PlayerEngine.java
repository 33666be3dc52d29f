/*
 * Defines what a video playback engine offers the rest of the player: state queries, transport
 * control, viewport and network settings, and access to the underlying NexPlayer. Events flow back
 * through PlayerListener. NetworkMode gives each network setting a display label and a lower-case
 * form. PlayerSettings carries engine configuration that Gson can fill from JSON and that can be
 * passed between components as a Parcelable.
 */
package com.bt.tv.commonplayer;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.lanlaza.nexplayerengine.NexPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface PlayerEngine {
    int getBitrate();

    int getDuration();

    Bitmap getThumbnail(int position);

    NexPlayer getNexPlayer();

    boolean isBuffering();

    boolean isLive();

    boolean isPaused();

    boolean isPlaying();

    boolean isReleased();

    boolean isSeekable();

    boolean pause();

    boolean resume();

    void reset();

    void seek(int position);

    void seekToTime(long time);

    void setListener(VideoPlayerController.StatsListener statsListener);

    void setMuted(boolean muted);

    void setNetworkMode(NetworkMode networkMode);

    void setViewport(int x, int y, int width, int height);

    String getStreamUrl();

    void stop();

    void release();

    /**
     * Each constant holds a display label, and toString returns it. String concatenation therefore
     * shows Wifi only rather than WIFI_ONLY, while valueOf and contains still need the constant
     * name.
     */
    enum NetworkMode {
        OFF("Off"),
        ON("On"),
        WIFI_ONLY("Wifi only");

        public final String mLabel;

        /**
         * Matches constant names case-sensitively, so contains("WIFI_ONLY") is true but
         * contains("Wifi only") is false, and null gives false. Checking first lets callers avoid
         * the IllegalArgumentException that valueOf throws on unknown names.
         */
        public static boolean contains(String name) {
            for (NetworkMode c : values()) {
                if (c.name().equals(name)) {
                    return true;
                }
            }
            return false;
        }

        private NetworkMode(String label) {
            this.mLabel = label;
        }

        public String getLabel() {
            return this.mLabel;
        }

        public String getMISName() {
            // WIFI_ONLY maps to wifi; the others lower-case their labels, giving off and on.
            return this == WIFI_ONLY ? "wifi" : this.mLabel.toLowerCase();
        }

        @Override
        public String toString() {
            return this.mLabel;
        }
    }

    /**
     * Reports an outcome as a success flag, a message and raw bytes.
     */
    interface ResultCallback {
        void onResult(boolean success, String message, byte[] data);
    }

    /**
     * Receives playback events; PlayerEventRelay forwards engine events to an implementation of
     * this interface.
     */
    interface PlayerListener {
        void onBitrateChanged(int bitrate);

        void onBufferProgress(int percent);

        void onBufferingBegin();

        void onBufferingEnd();

        void onInfo(String key, String value);

        void onMediaEnded();

        void onMediaError(String code, String description, String detail);

        void onMediaPaused();

        void onMediaPlaying();

        void onMediaReleased();

        void onMediaResumed();

        void onMetadata(List<Pair<String, String>> metadata);

        void onPlayerBound(PlayerEngine player);

        void onPositionUpdate(int position);

        void onProgramTimeChanged(long programTime);

        void onSeekComplete();

        void onSeekRequested(int position);
    }

    /**
     * Field order in the Parcel constructor and in writeToParcel must stay identical, because a
     * Parcel is read back by position, with no names.
     */
    class PlayerSettings implements Parcelable {
        public int logLevel;
        public boolean redirectLogs;
        public boolean useSecureSurface;

        /**
         * SerializedName sets the JSON key Gson uses; fields without it use their own names as
         * keys.
         */
        @SerializedName("initialBitrate")
        public int mInitialBitrate;
        @SerializedName("minBitrate")
        public int mMinBitrate;
        @SerializedName("maxSDBitrate")
        public int mMaxSDBitrate;
        @SerializedName("maxHDBitrate")
        public int mMaxHDBitrate;
        @SerializedName("trackdownPercent")
        public int mTrackdownPercent;
        /**
         * Written as a nested Parcelable and read back with Point's class loader.
         */
        public Point maxVideoSize;
        public String userAgent;
        public boolean allowProxy;
        public boolean enableAbrMonitor;
        @SerializedName("disabledCodecs")
        public String[] mDisabledCodecs;
        @SerializedName("forcedCodec")
        public String mForcedCodec;
        @SerializedName("forceSWDRM")
        public boolean mForceSWDRM;
        @SerializedName("disableHWAcceleration")
        public boolean mDisableHWAcceleration;
        /**
         * Both option maps are keyed by integer option IDs, holding string or integer values
         * respectively.
         */
        @SerializedName("nexOptionsString")
        public Map<Integer, String> mStringOptions;
        @SerializedName("nexOptionsInt")
        public Map<Integer, Integer> mIntOptions;

        public PlayerSettings() {
            // logLevel -1 and redirectLogs true stay as defaults when a JSON document lacks those
            // keys, since Gson uses this no-argument constructor.
            this.logLevel = -1;
            this.redirectLogs = true;
        }

        public PlayerSettings(Parcel in) {
            // The defaults are set and then overwritten by the Parcel values that follow.
            this.logLevel = -1;
            this.redirectLogs = true;
            this.logLevel = in.readInt();
            this.redirectLogs = in.readByte() != 0;
            this.useSecureSurface = in.readByte() != 0;
            this.mInitialBitrate = in.readInt();
            this.mMinBitrate = in.readInt();
            this.maxVideoSize = in.readParcelable(Point.class.getClassLoader());
            this.allowProxy = in.readByte() != 0;
            this.enableAbrMonitor = in.readByte() != 0;
            this.userAgent = in.readString();
            this.mMaxSDBitrate = in.readInt();
            this.mMaxHDBitrate = in.readInt();
            this.mTrackdownPercent = in.readInt();
            // createStringArray returns null when a null array was written, so a null
            // mDisabledCodecs comes back as null.
            this.mDisabledCodecs = in.createStringArray();
            this.mForceSWDRM = in.readByte() != 0;
            this.mForcedCodec = in.readString();
            this.mDisableHWAcceleration = in.readByte() != 0;
            // Each map arrives as a count followed by that many key-value pairs. Sizing to the
            // count with load factor 1.0 means filling it causes no resize, and a count of 0 gives
            // an empty map.
            int n = in.readInt();
            this.mStringOptions = new HashMap<>(n, 1.0f);
            for (int i = 0; i < n; ++i) {
                this.mStringOptions.put(in.readInt(), in.readString());
            }
            int n2 = in.readInt();
            this.mIntOptions = new HashMap<>(n2, 1.0f);
            for (int j = 0; j < n2; ++j) {
                this.mIntOptions.put(in.readInt(), in.readInt());
            }
        }

        /**
         * The Parcelable machinery looks up CREATOR to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<PlayerSettings> CREATOR = new Parcelable.Creator<PlayerSettings>() {
            @Override
            public PlayerSettings createFromParcel(Parcel in) {
                return new PlayerSettings(in);
            }

            @Override
            public PlayerSettings[] newArray(int size) {
                return new PlayerSettings[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because the object holds no file descriptors.
            return 0;
        }

        @Override
        public String toString() {
            return "Settings{mLogLevel=" + logLevel + ", mRedirectLogs=" + redirectLogs + ", mUseSecureSurface=" + useSecureSurface + ", mMaxVideoSize=" + maxVideoSize + ", mAllowProxy=" + allowProxy + ", mEnableABRMonitor=" + enableAbrMonitor + ", mUserAgent='" + userAgent + '\'' + ", mInitialBitrate=" + mInitialBitrate + ", mMinBitrate=" + mMinBitrate + ", mMaxSDBitrate=" + mMaxSDBitrate + ", mMaxHDBitrate=" + mMaxHDBitrate + ", mTrackdownPercent=" + mTrackdownPercent + ", mDisabledCodecs=" + Arrays.toString(mDisabledCodecs) + ", mForceSWDRM=" + mForceSWDRM + ", mForcedCodec='" + mForcedCodec + '\'' + ", mDisableHWAcceleration=" + mDisableHWAcceleration + ", mStringOptions=" + mStringOptions + ", mIntOptions=" + mIntOptions + '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.logLevel);
            dest.writeByte((byte) (this.redirectLogs ? 1 : 0));
            dest.writeByte((byte) (this.useSecureSurface ? 1 : 0));
            dest.writeInt(this.mInitialBitrate);
            dest.writeInt(this.mMinBitrate);
            dest.writeParcelable(this.maxVideoSize, flags);
            dest.writeByte((byte) (this.allowProxy ? 1 : 0));
            dest.writeByte((byte) (this.enableAbrMonitor ? 1 : 0));
            dest.writeString(this.userAgent);
            dest.writeInt(this.mMaxSDBitrate);
            dest.writeInt(this.mMaxHDBitrate);
            dest.writeInt(this.mTrackdownPercent);
            dest.writeStringArray(this.mDisabledCodecs);
            dest.writeByte((byte) (this.mForceSWDRM ? 1 : 0));
            dest.writeString(this.mForcedCodec);
            dest.writeByte((byte) (this.mDisableHWAcceleration ? 1 : 0));
            // A null or empty map is written as count 0, so it is read back as an empty, non-null
            // map.
            if (this.mStringOptions != null && this.mStringOptions.size() != 0) {
                dest.writeInt(this.mStringOptions.size());
                for (Map.Entry<Integer, String> entry : this.mStringOptions.entrySet()) {
                    dest.writeInt(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            } else {
                dest.writeInt(0);
            }
            if (this.mIntOptions != null && this.mIntOptions.size() != 0) {
                dest.writeInt(this.mIntOptions.size());
                for (Map.Entry<Integer, Integer> entry : this.mIntOptions.entrySet()) {
                    dest.writeInt(entry.getKey());
                    dest.writeInt(entry.getValue());
                }
            } else {
                dest.writeInt(0);
            }
        }
    }
}

/*
 * Holds the launch settings for one event, read by Gson from the JSON keys named in each
 * @SerializedName and exposed through read-only getters. The shown code only reads these fields
 * after parsing. A key missing from the JSON leaves an object field null and a number or boolean
 * field at 0 or false. So callers must handle null strings, a null end date and null tag maps, and
 * must tell a real 0 bitrate or interval from an absent one themselves.
 */
package com.bt.tve.otg.diva;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

/**
 * The enhanced player's answer to a play request (Jni.bts_diva_play_event).
 */
public class DivaPlayEvent {

    /**
     * What DivaActivity needs to open the DIVA player for one event.
     */
    public static class LaunchParams {
        @SerializedName("settingsUrl")          private String mSettingsUrl;
        @SerializedName("videoId")              private String mVideoId;
        @SerializedName("licenseToken")         private String mLicenseToken;
        @SerializedName("settingsErrorMessage") private String mSettingsErrorMessage;
        @SerializedName("networkErrorMessage")  private String mNetworkErrorMessage;
        @SerializedName("heartbeatInterval")    private int mHeartbeatInterval;
        @SerializedName("replay")               private boolean mReplay;
        /**
         * Parsed by whatever Date handling the parsing Gson instance uses; null when the key is
         * absent.
         */
        @SerializedName("endTime")              private Date mEndDate;
        @SerializedName("clearVrEnabled")       private boolean mClearVrEnabled;
        @SerializedName("hdrSupported")         private boolean mHdrSupported;
        /**
         * Both bitrates are 0 when absent.
         */
        @SerializedName("maxBitrate")           private int mMaxBitrate;
        @SerializedName("reducedBitrate")       private int mReducedBitrate;
        @SerializedName("contentId")            private String mContentId;
        @SerializedName("contentLabel")         private String mContentLabel;
        @SerializedName("uuid")                 private String mUuid;
        @SerializedName("competitionId")        private String mCompetitionId;
        @SerializedName("userTracking")         private String mUserTracking;
        @SerializedName("correlationId")        private String mCorrelationId;
        /**
         * The getters return these maps themselves. DivaTagBuilder.getDivaTags accepts null for
         * both and copies content tags before extra tags, so an extra tag with the same key wins,
         * e.g. {"sport":"a"} then {"sport":"b"} gives "b".
         */
        @SerializedName("contentTags")          private Map<String, String> mContentTags;
        @SerializedName("extraTags")            private Map<String, String> mExtraTags;

        public String getSettingsUrl() {
            return mSettingsUrl;
        }

        public String getVideoId() {
            return mVideoId;
        }

        public String getLicenseToken() {
            return mLicenseToken;
        }

        public String getSettingsErrorMessage() {
            return mSettingsErrorMessage;
        }

        public String getNetworkErrorMessage() {
            return mNetworkErrorMessage;
        }

        public int getHeartbeatInterval() {
            return mHeartbeatInterval;
        }

        public boolean isReplay() {
            return mReplay;
        }

        public Date getEndDate() {
            return mEndDate;
        }

        public boolean isClearVrEnabled() {
            return mClearVrEnabled;
        }

        public boolean isHdrSupported() {
            return mHdrSupported;
        }

        public int getMaxBitrate() {
            return mMaxBitrate;
        }

        public int getReducedBitrate() {
            return mReducedBitrate;
        }

        public String getContentId() {
            return mContentId;
        }

        public String getContentLabel() {
            return mContentLabel;
        }

        public String getUuid() {
            return mUuid;
        }

        public String getCompetitionId() {
            return mCompetitionId;
        }

        public String getUserTracking() {
            return mUserTracking;
        }

        public String getCorrelationId() {
            return mCorrelationId;
        }

        public Map<String, String> getContentTags() {
            return mContentTags;
        }

        public Map<String, String> getExtraTags() {
            return mExtraTags;
        }
    }
}

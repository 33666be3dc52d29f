/*
 * Describes the JSON payload of a cast session as Gson-mapped classes, with one nested class for
 * each top-level section: licence, media info, stats, session, concurrency, continue watching and
 * up next. Only the media info and up-next sections can be read outside the class; the others are
 * held privately. UpNext also implements Packshot, so the up-next item can be bound into packshot
 * views. It implements Parcelable as well, so it can travel as an Intent extra. Its parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.bt.tve.otg.cast

import android.os.Parcel
import android.os.Parcelable
import app.content.ContentType
import app.content.EntitlementState
import app.content.EventPlayable
import app.content.ImageRef
import app.content.PlayableDefaults
import app.content.Packshot
import app.content.EventReplayPlayable
import com.google.gson.annotations.SerializedName

/**
 * Any section whose key is missing from the JSON stays null, so callers must null-check mMediaInfo
 * and mUpNext before use.
 */
class CastConfig {

    @SerializedName("licence")
    private var mLicence: Licence? = null
    @SerializedName("mediaInfo")
    var mMediaInfo: MediaInfo2? = null
    @SerializedName("stats")
    private var mStats: Stats? = null
    @SerializedName("session")
    private var mSession: Session? = null
    @SerializedName("concurrency")
    private var mConcurrency: Concurrency? = null
    @SerializedName("continueWatching")
    private var mContinueWatching: ContinueWatching? = null
    @SerializedName("upnext")
    var mUpNext: UpNext? = null

    /**
     * Identifies the asset being cast. Only the asset, type, group-item and season identifiers can
     * be read from outside.
     */
    class MediaInfo2 {

        @SerializedName("correlationId")
        private val correlationId: String? = null

        @SerializedName("channelId")
        private val channelId: String? = null

        @SerializedName("channelLogo")
        private val channelLogo: String? = null

        @SerializedName("progress")
        private val progress: Float = 0.toFloat()

        @SerializedName("playbackGuid")
        private val playbackGuid: String? = null

        @SerializedName("assetGuid")
        val assetGuid: String? = null

        @SerializedName("assetType")
        val assetType: String? = null

        @SerializedName("groupItemGuid")
        val groupItemGuid: String? = null

        @SerializedName("seasonGuid")
        val seasonGuid: String? = null

        @SerializedName("startTime")
        private val startTime: String? = null

        @SerializedName("endTime")
        private val endTime: String? = null

        /**
         * Missing identifiers print as "null", so asset "a1" with no group item or season gives
         * "a1/null/null".
         */
        override fun toString(): String {
            return "$assetGuid/$groupItemGuid/$seasonGuid"
        }
    }

    class Stats {
        @SerializedName("key")
        private val key: String? = null

        @SerializedName("senderOS")
        private val senderOS: String? = null

        @SerializedName("gatewayUrl")
        private val gatewayUrl: String? = null

        @SerializedName("assetName")
        private val assetName: String? = null

        @SerializedName("tags")
        private val tags: Map<String, String>? = null

    }

    class Session {
        @SerializedName("vsid")
        private val mVsid: String? = null
        @SerializedName("maxLength")
        private val mMaxLength: Int = 0
        @SerializedName("deviceId")
        private val mDeviceId: String? = null
    }

    class Licence {
        @SerializedName("laOverrideUrl")
        private val laOverrideUrl: String? = null
        @SerializedName("customData")
        private val customData: String? = null
    }

    class Concurrency {
        @SerializedName("heartbeatUrl")
        private val heartbeatUrl: String? = null
        @SerializedName("stopUrl")
        private val stopUrl: String? = null
        @SerializedName("lock")
        private val lock: String? = null
        @SerializedName("interval")
        private val interval: Int = 0
        @SerializedName("cookies")
        private val cookies: Array<String>? = null
    }

    class ContinueWatching {
        @SerializedName("url")
        private val url: String? = null
        @SerializedName("interval")
        private val interval: Int = 0
    }

    /**
     * Up-next item whose fields are filled either from JSON by their serialized names or through
     * the parcel constructor. Id, title, availability and image come from those fields. The other
     * Packshot overrides return fixed values or defer to PlayableDefaults.
     */
    class UpNext : Packshot, Parcelable {
        @SerializedName("upNextGuid")
        private val mUpNextGuid: String
        @SerializedName("displayTime")
        val mDisplayTime: Int
        @SerializedName("groupTitle")
        val mGroupTitle: String?
        @SerializedName("title")
        private val mTitle: String
        @SerializedName("packshotUrl")
        private val mPackshotUrl: String?
        @SerializedName("wallpaperUrl")
        private val mWallpaperUrl: String?
        @SerializedName("dow")
        private val mDow: Boolean

        /**
         * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every
         * later value. The guid and title are asserted non-null, so a parcel holding null for
         * either throws NullPointerException here.
         */
        @Suppress("unused")
        internal constructor(parcel: Parcel) {
            mUpNextGuid = parcel.readString()!!
            mDisplayTime = parcel.readInt()
            mGroupTitle = parcel.readString()
            mTitle = parcel.readString()!!
            mPackshotUrl = parcel.readString()
            mWallpaperUrl = parcel.readString()
            // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel stores
            // for mDow.
            mDow = parcel.readByte() != 0.toByte()
        }

        /**
         * Availability depends only on the dow flag from the payload.
         */
        override fun isAvailable(): Boolean {
            return mDow
        }

        override fun getPackshotImage(): EntitlementState {
            return EntitlementState.ENTITLED_TEXT
        }

        override fun getDescription(): String {
            return ""
        }

        override fun isLive(): Boolean {
            return false
        }

        override fun refresh() {
            PlayableDefaults.reset(this)
        }

        override fun getImageUrl(): String {
            return PlayableDefaults.getDefaultUrl(this)
        }

        override fun getBadge(): EventReplayPlayable {
            return PlayableDefaults.getDefaultDetails(this)
        }

        override fun getSubtitle(): String {
            return PlayableDefaults.getDefaultName(this)
        }

        override fun isNew(): Boolean {
            return false
        }

        override fun getRating(): ImageRef {
            // Builds a direct image reference from the packshot URL, with the title as placeholder
            // text. The URL itself may be null.
            return ImageRef.createWithPlaceholder(ImageRef.ImageType.DIRECT, mPackshotUrl, title, false)
        }

        override fun getDuration(): Int {
            return 0
        }

        /**
         * Zero signals that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun isPlayable(): Boolean {
            return true
        }

        override fun getTags(): String {
            return PlayableDefaults.getDefaultTags(this)
        }

        override fun getPlaybackType(): EventPlayable {
            return PlayableDefaults.getDefaultPlayback(this)
        }

        override fun getSeriesId(): String {
            return ""
        }

        override fun getParentType(): ContentType {
            return ContentType.PROGRAM
        }

        /**
         * The up-next guid serves as the item id.
         */
        override fun getId(): String {
            return mUpNextGuid
        }

        override fun getTitle(): String {
            return mTitle
        }

        /**
         * This order is the contract for the parcel constructor, so any new field must go at the
         * same position in both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mUpNextGuid)
            dest.writeInt(mDisplayTime)
            dest.writeString(mGroupTitle)
            dest.writeString(mTitle)
            dest.writeString(mPackshotUrl)
            dest.writeString(mWallpaperUrl)
            // The boolean is stored as a single byte, 1 or 0, because the constructor reads it
            // back with readByte.
            dest.writeByte((if (mDow) 1 else 0).toByte())
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks for it when
             * rebuilding an UpNext from a parcel.
             */
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<UpNext> = object : Parcelable.Creator<UpNext> {
                override fun createFromParcel(parcel: Parcel): UpNext {
                    return UpNext(parcel)
                }

                override fun newArray(size: Int): Array<UpNext?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}

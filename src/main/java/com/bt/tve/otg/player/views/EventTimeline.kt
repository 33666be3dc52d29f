/*
 * Holds a timeline of events that Gson parses from the JSON key "timeline", and lets the list
 * travel between Android components as a Parcelable. Each TimelineEvent keeps its raw JSON values
 * and turns its four icon URLs into ImageRef objects, building each one lazily on first read.
 * Parcel order is a shared contract. writeToParcel writes fifteen scalar and string fields, then
 * four images. The Parcel constructor must read them back in exactly that order, so any change to
 * one side must be mirrored in the other.
 */
package com.bt.tve.otg.player.views

import android.os.Parcel
import android.os.Parcelable
import app.build.AndroidUtils
import app.content.ImageRef
import com.bt.tv.common.reporting.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Objects

/**
 * Model and data members for event timeline
 */
class EventTimeline() : Parcelable {

    /**
     * The private setter stops callers from swapping the list. Only the Parcel constructor, or
     * Gson through reflection, replaces it.
     */
    @SerializedName("timeline")
    var events: List<TimelineEvent> = ArrayList()
        private set

    override fun toString(): String = Gson().toJson(this)

    constructor(parcel: Parcel) : this() {
        // The TimelineEvent class loader lets the reader find each element's CREATOR. Elements
        // that are not TimelineEvent are dropped, and a null array leaves the empty default list
        // in place.
        events = parcel.readArray(TimelineEvent::class.java.classLoader)?.asList()?.mapNotNull { it as? TimelineEvent } ?: events
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeArray stores each element with its class, which is the format that readArray in the
        // Parcel constructor expects.
        parcel.writeArray(events.toTypedArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name to rebuild an EventTimeline from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EventTimeline> {
        override fun createFromParcel(parcel: Parcel): EventTimeline {
            return EventTimeline(parcel)
        }

        override fun newArray(size: Int): Array<EventTimeline?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Timeline event, deserialised by Gson.
     */

    class TimelineEvent
    constructor(
            @SerializedName("id") val id: String?,
            @SerializedName("timeOffset") val timeOffset: Int,
            @SerializedName("timeStamp") val timeStamp: String?,
            @SerializedName("colour1") val colour1: String?,
            @SerializedName("colour2") val colour2: String?,
            @SerializedName("type") private val type: String?,
            @SerializedName(value = "short_display") val shortDisplay: String?,
            @SerializedName(value = "short_display_plus") val shortDisplayPlus: String?,
            @SerializedName(value = "long_display") val longDisplay: String?,
            @SerializedName(value = "timeEpoch") val timeEpoch: Long,
            @SerializedName(value = "icon") val icon: String?,
            @SerializedName(value = "icon_focused") private val iconFocused: String?,
            @SerializedName(value = "icon_additional") private val additionalIcon: String?,
            @SerializedName(value = "icon_additional_focused") private val additionalIconFocused: String?,
            // Not transient, so it is serialised to json under the reporting name
            @SerializedName("reporting_icon") private val reportingIcon: String?


    ) : Parcelable {

        @Transient
        private val tag = TimelineEvent::class.java.simpleName

        // Selection is runtime state only. It is not parcelled, so an event comes back from a
        // Parcel unselected.
        var selected: Boolean = false

        // While the URL is null, loadImage returns null and the field stays null. Every access
        // then retries the load and logs again.
        var additionalIconImage: ImageRef? = null
            get() {
                if (field == null) {
                    field = loadImage(additionalIcon)
                }
                return field
            }

        var additionalIconFocusedImage: ImageRef? = null
            get() {
                if (field == null) {
                    field = loadImage(additionalIconFocused)
                }
                return field
            }

        // Gson builds this class without calling the constructor, so these initialisers do not run
        // for parsed JSON and the fields start as null. The getters create the image lazily on
        // first use to cover that case; once set, it is not rebuilt.
        var iconImage: ImageRef? = loadImage(icon)
            get() {
                if (field == null) {
                    field = loadImage(icon)
                }
                return field
            }

        var iconFocusedImage: ImageRef? = loadImage(iconFocused)
            get() {
                if (field == null) {
                    field = loadImage(iconFocused)
                }
                return field
            }

        // The arguments are read in the same order that writeToParcel writes them: id, timeOffset,
        // timeStamp, and so on through reportingIcon.
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
            // The parcelled images replace the ones the initialisers just built from the URLs. If
            // a read gives null, the getter rebuilds the image from its URL on the next access.
            iconImage = AndroidUtils.readParcelableCompat(parcel, ImageRef::class.java)
            iconFocusedImage = AndroidUtils.readParcelableCompat(parcel, ImageRef::class.java)
            additionalIconImage = AndroidUtils.readParcelableCompat(parcel, ImageRef::class.java)
            additionalIconFocusedImage = AndroidUtils.readParcelableCompat(parcel, ImageRef::class.java)
        }

        // Returns whether the state actually changed. For example, setting true when the event is
        // already selected returns false and changes nothing.
        fun setSelected(value: Boolean): Boolean {
            if (selected == value) {
                return false
            } else {
                selected = value
                return true
            }
        }

        // Falls back to "Unknown" when the JSON had no reporting_icon.
        val misValue: String
            get() = reportingIcon ?: "Unknown"

         // Wraps a non-null URL in a DIRECT ImageRef. A null URL is logged at debug level and
         // yields null.
         private fun loadImage(url: String?): ImageRef? {
            return url?.let {
                ImageRef.create(ImageRef.ImageType.DIRECT, it, "")
            } ?: run {
                Log.d(tag, "Unable to retrieve image - url is null")
                null
            }
        }

        fun isSelected(): Boolean = selected

        // Identity depends only on id and timeStamp. Two events with the same id but different
        // timestamps are not equal, and selection and images are ignored.
        override fun equals(other: Any?): Boolean {
            return other is TimelineEvent && id == other.id && timeStamp == other.timeStamp
        }

        // Hashes the same two fields that equals compares, so equal events land in the same hash
        // bucket.
        override fun hashCode(): Int {
            return Objects.hash(id, timeStamp)
        }

        // Gson writes every non-transient field, including reportingIcon, selected and the cached
        // images. It skips tag because tag is marked @Transient.
        override fun toString(): String {
            return Gson().toJson(this)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(timeOffset)
            parcel.writeString(timeStamp)
            parcel.writeString(colour1)
            parcel.writeString(colour2)
            parcel.writeString(type)
            parcel.writeString(shortDisplay)
            parcel.writeString(shortDisplayPlus)
            parcel.writeString(longDisplay)
            parcel.writeLong(timeEpoch)
            parcel.writeString(icon)
            parcel.writeString(iconFocused)
            parcel.writeString(additionalIcon)
            parcel.writeString(additionalIconFocused)
            parcel.writeString(reportingIcon)

            // The four images follow the strings in this order, matching the reads in the Parcel
            // constructor. A null image is written as a null marker.
            parcel.writeParcelable(iconImage, flags)
            parcel.writeParcelable(iconFocusedImage, flags)
            parcel.writeParcelable(additionalIconImage, flags)
            parcel.writeParcelable(additionalIconFocusedImage, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TimelineEvent> {
            override fun createFromParcel(parcel: Parcel): TimelineEvent {
                return TimelineEvent(parcel)
            }

            override fun newArray(size: Int): Array<TimelineEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

}

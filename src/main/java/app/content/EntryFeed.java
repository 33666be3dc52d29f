/*
 * Holds a page of schedule events parsed from JSON, with a flag telling whether another page
 * should be fetched and a refresh interval in seconds. It can be passed through a Parcel, which
 * carries the entries and the next-page flag but not the refresh time. getSortedEntries orders the
 * events by start time.
 */
package app.content;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.build.AndroidUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EntryFeed implements Parcelable {
    @SerializedName("refreshTime")
    private long mRefreshTimeSecs;

    @SerializedName("getNextPage")
    private boolean mGetNextPage;

    @SerializedName("entries")
    private ScheduleEvent[] mEntries;

    /**
     * The refresh time is not in the parcel, so a rebuilt feed reports 0 ms.
     */
    public EntryFeed(Parcel in) {
        mEntries = in.createTypedArray(ScheduleEvent.CREATOR);
        mGetNextPage = in.readByte() == 1;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mEntries, flags);
        dest.writeByte((byte) (mGetNextPage ? 1 : 0));
    }

    public static final Creator<EntryFeed> CREATOR = new Creator<EntryFeed>() {
        @Override
        public EntryFeed createFromParcel(Parcel in) {
            return new EntryFeed(in);
        }

        @Override
        public EntryFeed[] newArray(int size) {
            return new EntryFeed[size];
        }
    };

    /**
     * Orders events by ascending start time using that value's own compareTo.
     */
    public static int compareEntries(ScheduleEvent s1, ScheduleEvent s2) {
         return s1.getEventStartTime().compareTo(s2.getEventStartTime());
    }

    public List<ScheduleEvent> getSortedEntries() {
        // The list is backed by mEntries, so sorting it also reorders the array that getEntries
        // returns.
        List<ScheduleEvent> list = Arrays.asList(mEntries);
        // Comparator.comparing needs API level 24 (N) or later; older devices use compareEntries,
        // which gives the same ascending order.
        if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
            Collections.sort(list, Comparator.comparing(DiscoveryFeedItem::getEventStartTime));
        } else {
            Collections.sort(list, EntryFeed::compareEntries);
        }
        return list;
    }

    public ScheduleEvent[] getEntries() {
        return mEntries;
    }

    public boolean shouldGetNextPage() {
        return mGetNextPage;
    }

    public long getRefreshTimeMillis() {
        // Converts seconds to milliseconds in long arithmetic, e.g. 300 gives 300,000.
        return mRefreshTimeSecs * 1000L;
    }
}

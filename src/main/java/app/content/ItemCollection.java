/*
 * Models a playable collection of media items with an optional anchor item, together with the item
 * and episode types it carries, all filled from JSON through the Gson names on their fields. Each
 * type is also a Parcelable. Its parcel constructor first passes the parcel to the superclass
 * constructor and then reads its own fields, while writeToParcel first calls super and then writes
 * the same fields in the same order, so the subclass and superclass halves must stay aligned.
 * AnchorItem extends MediaItem, so an anchor's parcel is a media item's parcel followed by the
 * anchor fields. Of the transient fields, only resolvedId and resolvedId2 are written to the
 * parcel.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ItemCollection extends VodPlayable
{

    /**
     * Parcelable factory used to read a collection back from a parcel; newArray only allocates an
     * empty array.
     */
    public static final Creator<ItemCollection> CREATOR = new Creator<ItemCollection>()
    {
        @Override
        public ItemCollection createFromParcel(Parcel paramAnonymousParcel)
        {
            return new ItemCollection(paramAnonymousParcel);
        }

        @Override
        public ItemCollection[] newArray(int paramAnonymousInt)
        {
            return new ItemCollection[paramAnonymousInt];
        }
    };
    @SerializedName("anchorItem")
    private AnchorItem mAnchorItem;
    /**
     * Items are kept in list order, and both findItemById and the builder's index lookup walk this
     * list.
     */
    @SerializedName("items")
    public List<MediaItem> mItems;

    /**
     * Needed by Gson for the collection rows it reads (CollectionItem, UpNextRow).
     */
    protected ItemCollection() {
        super();
    }

    /**
     * Reads the base fields, then the item list, then the anchor, matching the order in
     * writeToParcel.
     */
    public ItemCollection(Parcel parcel)
    {
        super(parcel);
        mItems = parcel.createTypedArrayList(MediaItem.CREATOR);
        mAnchorItem = (AnchorItem)parcel.readParcelable(AnchorItem.class.getClassLoader());
    }

    public AnchorItem getAnchorItem()
    {
        return mAnchorItem;
    }

    /**
     * Linear search that returns the first item whose id equals itemId. A null id returns null
     * without touching the list; any other id needs mItems to be non-null.
     */
    public MediaItem findItemById(String itemId)
    {
        if (itemId != null)
        {
            for (MediaItem media : mItems)
            {
                if (itemId.equals(media.getId()))
                {
                    return media;
                }
            }
        }
        return null;
    }

    public List<MediaItem> getItems()
    {
        return mItems;
    }

    public void setAnchorItem(AnchorItem anchor)
    {
        mAnchorItem = anchor;
    }

    public void setId(String id)
    {
        mId = id;
    }

    @Override
    public String toString()
    {
        // Short label made of the id and title joined by a dash, for example "42-News".
        return getId() + "-" + getTitle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mItems);
        dest.writeParcelable(mAnchorItem, flags);
    }

    /**
     * Anchor of a collection: a MediaItem with its own strapline, description and anchor episode,
     * and a resolved id kept apart from the inherited one.
     */
    public static class AnchorItem extends ItemCollection.MediaItem
    {
        public static final Creator<AnchorItem> CREATOR = new Creator<AnchorItem>()
        {
            @Override
            public AnchorItem createFromParcel(Parcel paramAnonymousParcel)
            {
                return new AnchorItem(paramAnonymousParcel);
            }

            @Override
            public AnchorItem[] newArray(int paramAnonymousInt)
            {
                return new AnchorItem[paramAnonymousInt];
            }
        };
        /**
         * getResolvedId and setResolvedId are overridden to use this field, so for an anchor the
         * inherited resolvedId is still parcelled but is not reached through those methods.
         */
        public transient String resolvedId2;
        @SerializedName("AnchorStrapline")
        private String mAnchorStrapline;
        @SerializedName("anchorEpisode")
        private EpisodeInfo mAnchorEpisode;
        @SerializedName("anchorDescription")
        private String mDescription;

        /**
         * Reads the full MediaItem parcel first, then the anchor fields in the order writeToParcel
         * writes them.
         */
        public AnchorItem(Parcel parcel)
        {
            super(parcel);
            resolvedId2 = parcel.readString();
            mAnchorStrapline = parcel.readString();
            mAnchorEpisode = ((EpisodeInfo)parcel.readParcelable(EpisodeInfo.class.getClassLoader()));
            mDescription = parcel.readString();
        }

        @Override
        public String getResolvedId()
        {
            return resolvedId2;
        }

        @Override
        public void setResolvedId(String id)
        {
            resolvedId2 = id;
        }

        public String getDescription3()
        {
            return mDescription;
        }

        public EpisodeInfo getAnchorEpisode()
        {
            return mAnchorEpisode;
        }

        public void setAnchorEpisode(EpisodeInfo episode)
        {
            mAnchorEpisode = episode;
        }

        public void setDescription(String description)
        {
            mDescription = description;
        }

        @Override
        public String toString()
        {
            return getId() + "-" + getTitle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeString(resolvedId2);
            dest.writeString(mAnchorStrapline);
            dest.writeParcelable(mAnchorEpisode, flags);
            dest.writeString(mDescription);
        }

        /**
         * An anchor never reports itself as live, whatever its event times say.
         */
        @Override
        public boolean isLive()
        {
            return false;
        }
    }

    /**
     * One playable entry of a collection. It holds event times, playback hints, links and tags
     * from JSON, plus rail and listing context that is set on it afterwards.
     */
    public static class MediaItem extends VodPlayable implements Downloadable, Cloneable
    {
        public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>()
        {
            @Override
            public MediaItem createFromParcel(Parcel paramAnonymousParcel)
            {
                return new MediaItem(paramAnonymousParcel);
            }

            @Override
            public MediaItem[] newArray(int paramAnonymousInt)
            {
                return new MediaItem[paramAnonymousInt];
            }
        };
        /**
         * Set through setResolvedId rather than from JSON; unlike most transient fields it is
         * written to the parcel.
         */
        public transient String resolvedId;
        @SerializedName("eventChannelLogo")
        private final String mEventChannelLogo;
        @SerializedName("eventEndTime")
        private final Date mEventEndTime;
        @SerializedName("eventStartTime")
        private final Date mEventStartTime;
        @SerializedName("isLive")
        private final boolean mIsLive;
        @SerializedName("playEventParams")
        private final String mPlayEventParams;
        @SerializedName("proPlayerAvailable")
        private boolean mProPlayerAvailable;
        @SerializedName("type")
        private final String mType;
        @SerializedName("url")
        private final String mUrl;
        @SerializedName("videoId")
        private String mVideoId;
        @SerializedName("competition")
        private final String mCompetition;
        @SerializedName("tags")
        private final String mTags;
        @SerializedName("canPlayHdr")
        private final boolean mCanPlayHDR;
        @SerializedName("launchTime")
        private final Date mEventLaunchTime;
        @SerializedName("canPlayAtmos")
        private final boolean mCanPlayAtmos;

        /**
         * The field order here is the contract with writeToParcel: type, resolved id, URL, video
         * id, the HDR and Atmos flags, the three event dates, logo, play parameters, the live and
         * pro-player flags, tags and competition. A flag counts as true only when its byte is
         * exactly 1.
         */
        public MediaItem(Parcel parcel)
        {
            super(parcel);
            mType = parcel.readString();
            resolvedId = parcel.readString();
            mUrl = parcel.readString();
            mVideoId = parcel.readString();
            mCanPlayHDR = parcel.readByte() == 1;
            mCanPlayAtmos = parcel.readByte() == 1;
            mEventStartTime = (Date)parcel.readSerializable();
            mEventEndTime = (Date)parcel.readSerializable();
            mEventLaunchTime = (Date)parcel.readSerializable();
            mEventChannelLogo = parcel.readString();
            mPlayEventParams = parcel.readString();
            mIsLive = parcel.readByte() == 1;
            mProPlayerAvailable = parcel.readByte() == 1;
            mTags = parcel.readString();
            mCompetition = parcel.readString();
        }
        @Override
        public boolean hasSummary()
        {
            // Events always have a summary; other content types defer to the superclass.
            return app.content.ContentType.EVENT.equals(getContentType2()) || super.hasSummary();
        }
        public boolean isCanPlayAtmos()
        {
            return mCanPlayAtmos;
        }

        /**
         * Joins the episode number and raw title with a dot. Because getEpisodeNumber maps 0 to
         * -1, an item with no episode number and raw title "Final" gives "-1.Final".
         */
        public String getQualifiedId()
        {
            return getEpisodeNumber() + "." + getRawTitle();
        }

        @Override
        public void refresh()
        {
            // Clears the pro-player flag, so isLive2 returns false afterwards.
            mProPlayerAvailable = false;
        }

        public Date getEventEndTime()
        {
            return mEventEndTime;
        }

        public Date getEventStartTime()
        {
            return mEventStartTime;
        }

        public String getResolvedId()
        {
            return resolvedId;
        }

        public String getPlayEventParams()
        {
            return mPlayEventParams;
        }

        public String getUrl()
        {
            return mUrl;
        }

        public String getVideoId()
        {
            return mVideoId;
        }

        public boolean isLiveEvent()
        {
            return app.content.ContentType.EVENT.equals(getContentType2()) && isDownloadable();
        }

        @Override
        public EventReplayPlayable getBadge()
        {
            return new EventReplayPlayable(this);
        }

        public void setResolvedId(String id)
        {
            resolvedId = id;
        }

        public void setVideoId(String id)
        {
            mVideoId = id;
        }

        /**
         * Context of the brand, series or group the item is listed under; set by the lists that
         * hold it, not part of its JSON or parcel.
         */
        public transient String brandId;
        public transient String parentId;
        public transient String seriesId;
        public transient String seriesTitle;
        public transient String extra;
        /**
         * Position and tracking of the rail the item was listed in; carried over when an item is
         * replaced by its refreshed copy.
         */
        public transient int index;
        public transient String trackingData;
        public transient String railTitle;
        public transient String railId;

        public int getIndex()
        {
            return index;
        }

        public void setIndex(int index)
        {
            this.index = index;
        }

        public String getTrackingData()
        {
            return trackingData;
        }

        public void setTrackingData(String trackingData)
        {
            this.trackingData = trackingData;
        }

        public String getRailTitle()
        {
            return railTitle;
        }

        public void setRailTitle(String railTitle)
        {
            this.railTitle = railTitle;
        }

        public String getRailId()
        {
            return railId;
        }

        public void setRailId(String railId)
        {
            this.railId = railId;
        }

        public void setBrandId(String id)
        {
            brandId = id;
        }

        public void setParentId(String id)
        {
            parentId = id;
        }

        public void setSeriesId(String id)
        {
            seriesId = id;
        }

        public void setSeriesTitle(String title)
        {
            seriesTitle = title;
        }

        public String getSeriesTitle()
        {
            return seriesTitle;
        }

        public void setExtra(String extra)
        {
            this.extra = extra;
        }

        /**
         * Writes the inherited watched-time field, in seconds.
         */
        public void setWatchedTimeSec(int time)
        {
            mWatchedTimeSec = time;
        }

        @Override
        public String getSubtitle()
        {
            // A missing competition becomes an empty string, so this never returns null.
            return mCompetition == null ? "" : mCompetition;
        }

        @Override
        public boolean isNew()
        {
            return mCanPlayHDR;
        }

        @Override
        public Object clone()
        {
            try
            {
                return super.clone();
            }
            catch (Throwable t)
            {
                // sneakyThrow rethrows any failure, such as CloneNotSupportedException, unchanged
                // and unchecked. The throw keyword only satisfies the compiler, because
                // sneakyThrow never returns.
                throw sneakyThrow(t);
            }
        }

        @Override
        public String getDesktopUrl()
        {
            return mUrl;
        }

        @Override
        public boolean isLive2()
        {
            return mProPlayerAvailable;
        }

        @Override
        public String getTags()
        {
            // Returns an empty string instead of null when no tags were read.
            return mTags == null ? "" : mTags;
        }

        @Override
        public app.content.ContentType getContentType2()
        {
            // Without a type from JSON, the parent's type is used. A type string must exactly
            // match a ContentType constant name, or valueOf throws IllegalArgumentException.
            return (mType == null ? getParentType() : app.content.ContentType.valueOf(mType));
        }

        @Override
        public boolean isWatchable()
        {
            // The item is watchable only after a known launch time has passed; with no launch time
            // it is never watchable.
            return mEventLaunchTime != null && System.currentTimeMillis() > mEventLaunchTime.getTime();
        }

        @Override
        public EventPlayable getPlaybackType()
        {
            return new EventPlayable(this);
        }

        @Override
        public int getEpisodeNumber()
        {
            // Maps an episode number of 0 to -1 and passes every other value through unchanged.
            return (super.getEpisodeNumber() == 0 ? -1 : super.getEpisodeNumber());
        }

        @Override
        public String toString()
        {
            return getId() + "-" + getTitle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Writes the superclass fields first, then this item's fields in the constructor's
            // read order, with each boolean as a single byte, 1 or 0.
            super.writeToParcel(dest, flags);
            dest.writeString(mType);
            dest.writeString(resolvedId);
            dest.writeString(mUrl);
            dest.writeString(mVideoId);
            dest.writeByte((byte)(mCanPlayHDR ? 1 : 0));
            dest.writeByte((byte)(mCanPlayAtmos ? 1 : 0));
            dest.writeSerializable(mEventStartTime);
            dest.writeSerializable(mEventEndTime);
            dest.writeSerializable(mEventLaunchTime);
            dest.writeString(mEventChannelLogo);
            dest.writeString(mPlayEventParams);
            dest.writeByte((byte)(mIsLive ? 1 : 0));
            dest.writeByte((byte)(mProPlayerAvailable ? 1 : 0));
            dest.writeString(mTags);
            dest.writeString(mCompetition);
        }

        @Override
        public boolean isLive()
        {
            // Packshot.EventLiveUtils decides liveness from the start and end times, the live flag
            // and the id.
            return Packshot.EventLiveUtils.isEventLive(mEventStartTime, mEventEndTime, mIsLive,
                    mId);
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            // The cast to T is unchecked and erased, so the throwable is thrown as it is, with no
            // checked-exception declaration needed.
            throw (T) thrown;
        }
    }

    /**
     * Pairs an episode guid with a time-remaining string; both travel in the parcel as strings,
     * guid first.
     */
    public static class EpisodeInfo implements Parcelable
    {
        public static final Creator<EpisodeInfo> CREATOR = new Creator<EpisodeInfo>()
        {
            @Override
            public EpisodeInfo createFromParcel(Parcel paramAnonymousParcel)
            {
                return new EpisodeInfo(paramAnonymousParcel);
            }

            @Override
            public EpisodeInfo[] newArray(int paramAnonymousInt)
            {
                return new EpisodeInfo[paramAnonymousInt];
            }
        };
        @SerializedName("episodeGuid")
        private String mEpisodeGuid;
        @SerializedName("timeRemaining")
        private String mTimeRemaining;

        public EpisodeInfo(String episodeGuid, String timeRemaining)
        {
            mTimeRemaining = timeRemaining;
            mEpisodeGuid = episodeGuid;
        }

        public EpisodeInfo(Parcel parcel)
        {
            mEpisodeGuid = parcel.readString();
            mTimeRemaining = parcel.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public String getEpisodeGuid()
        {
            return mEpisodeGuid;
        }

        public String getTimeRemaining()
        {
            return mTimeRemaining;
        }

        public void setEpisodeGuid(String episodeId)
        {
            mEpisodeGuid = episodeId;
        }

        public void setTimeRemaining(String time)
        {
            mTimeRemaining = time;
        }

        @Override
        public String toString()
        {
            return getEpisodeGuid() + "-" + getTimeRemaining();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Writes the guid and then the time remaining, the order the parcel constructor reads
            // them.
            dest.writeString(mEpisodeGuid);
            dest.writeString(mTimeRemaining);
        }
    }
}

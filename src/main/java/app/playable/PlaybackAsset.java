/*
 * Holds what the player needs to start a stream, filled from JSON by Gson through the
 * SerializedName keys: URLs with a one-shot backup, licence data, player settings, trim and resume
 * times, ad-insertion status and HDR results. The PlaybackItem behind the request is not part of
 * the JSON. It is attached afterwards with setPlaybackItem, and the type checks, getChannel and
 * getStartPosition read it, so it must be set first. Equality compares only a per-object sequence
 * number assigned on construction.
 */
package app.playable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.PlayerEngine;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * encapsulates the data required to initiate playback
 */
public class PlaybackAsset {
	public static final String TAG = "d";
	/**
	 * Shared counter read and incremented by every construction, so the first PlaybackAsset gets
	 * id 0 and the next gets 1.
	 */
	public static int instanceCount;
	public final int instanceId = instanceCount++;
	@SerializedName("channel")
	private Channel mTVChannel;
	@SerializedName("sessionId")
	private String mSessionId;
	@SerializedName("accessType")
	private String mAccessType;
	@SerializedName("deviceId")
	private String mDeviceId;
	@SerializedName("contentUrl")
	private String mContentUrl;
	@SerializedName("contentUrlBackup")
	private String mContentUrlBackup;
	@SerializedName("laUrl")
	private String mLicenceURLOverride;
	@SerializedName("licenceHeaderToken")
	private String mLicenceHeaderToken;
	@SerializedName("vsid")
	private String mVSID;
	@SerializedName("customData")
	private String mCustomData;
	@SerializedName("deviceConfig")
	private PlayerEngine.PlayerSettings mSettings;
	@SerializedName("idForConvivaReporting")
	private String mContentIdForConviva;
	@SerializedName("channelNameForConvivaReporting")
	private String mChannelNameForConvivaReporting;
	@SerializedName(value = "accountSubType", alternate = "accountSubtype")
	private String mAccountSubType;
	@SerializedName("continueWatchingInterval")
	private int mContinueWatchingInterval;
	/**
	 * Starts at -1 and keeps that value when the JSON has no concurrencyInterval key, because Gson
	 * builds this class with its no-argument constructor, so field initialisers run.
	 */
	@SerializedName("concurrencyInterval")
	private int mConcurrencyInterval = -1;
	@SerializedName("elapsedWatchedTime")
	public int mStartTimeSec;
	@SerializedName("bufferTimeoutSecs")
	private int mBufferTimeoutSeconds;
	@SerializedName("streamType")
	private String mStreamType;
	@SerializedName("trimInTime")
	private int mTrimInTimeSecs;
	@SerializedName("trimOutTime")
	private int mTrimOutTimeSecs;
	@SerializedName("ultimatePromptAt")
	private Date mUltimatePromptAt;
	@SerializedName("cid")
	private String mCorrelationId;
	/**
	 * Stored as a DaiStatus ordinal so the JSON carries a plain number; an absent key leaves 0,
	 * which getDaiStatus reads as DAI_STATUS_ON.
	 */
	@SerializedName("daiStatus")
	private int mDaiStatus;

	@SerializedName("format")
	private String mFormat;
	@SerializedName("hasDRM")
	private boolean mHasDRM;
	@SerializedName("hdrCapability")
	private String mHDRCapability;
	@SerializedName("hdrFailureReason")
	private Integer mHdrFailureReason;

	/**
	 * Transient, so Gson neither reads nor writes it; callers attach it with setPlaybackItem.
	 */
	public transient PlaybackItem playbackItem;

	public void setTrimOutTimeSecs(int mTrimOutTimeSecs) {
		this.mTrimOutTimeSecs = mTrimOutTimeSecs;
	}

	/**
	 * Swaps in the backup URL at most once. The backup is cleared after use, so a second call
	 * returns false and leaves the URL alone, as does a null or empty backup.
	 */
	public boolean switchToBackupUrl() {
		if(!TextUtils.isEmpty(mContentUrlBackup)) {
			mContentUrl = mContentUrlBackup;
			mContentUrlBackup = null;
			return true;
		}
		return  false;
	}

	/**
	 * Order matters because setDaiStatus stores, and getDaiStatus looks up, positions; inserting
	 * or reordering constants changes how existing numbers decode.
	 */
	public enum DaiStatus {
		DAI_STATUS_ON,
		DAI_STATUS_OFF,
		DAI_STATUS_OFF_COOLOFF_ACTIVE,
		DAI_STATUS_NOT_APPLICABLE_FOR_CONTENT,
		DAI_STATUS_INIT_FAILED,
		DAI_ACTIVE,
		DAI_ACTIVE_NO_ANALYTICS
	};

	public static class Channel extends BaseContent{
		@SerializedName("id")
		private final String mId;
		@SerializedName("title")
		private final String mTitle;
		@SerializedName("serviceID")
		private final String mServiceId;
		@SerializedName("channelNumber")
		private final int mChannelNumber;
		@SerializedName("logo")
		private final String mLogo;
		@SerializedName("logoEpg")
		private final String mLogoEpg;
		@SerializedName("isSubscribed")
		private final boolean mSubscribed;
		@SerializedName("callToAction")
		private final String mCallToAction;

		@Override
		public String getSourceId() {
			return mId;
		}

		@Override
		public String getAlternateServiceId(boolean isConvivaReporting) {
			return getServiceId(false);
		}

		@Override
		public String getServiceId(boolean isConvivaReporting) {
			return mServiceId;
		}

		@Override
		public String getPlaybackServiceId() {
			return getServiceId(false);
		}

		@Override
		public String getId() {
			return mId;
		}

		@Override
		public String getTitle() {
			return mTitle;
		}

		@Override
		public int getChannelNumber() {
			return mChannelNumber;
		}

		public String getLogo() {
			return mLogo;
		}

		public String getLogoEpg() {
			return mLogoEpg;
		}

		public boolean isSubscribed() {
			return mSubscribed;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Parcel layout is the BaseContent cast id, then id, serviceId, channel number, title,
		 * logo, EPG logo, a subscribed byte and call to action. The Parcel constructor reads in
		 * exactly this order, so the two must change together.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.mId);
			dest.writeString(this.mServiceId);
			dest.writeInt(this.mChannelNumber);
			dest.writeString(this.mTitle);
			dest.writeString(this.mLogo);
			dest.writeString(this.mLogoEpg);
			dest.writeByte((byte) (this.mSubscribed ? 1 : 0));
			dest.writeString(this.mCallToAction);
		}

		public Channel(Parcel in) {
			super(in);
			this.mId = in.readString();
			this.mServiceId = in.readString();
			this.mChannelNumber = in.readInt();
			this.mTitle = in.readString();
			this.mLogo = in.readString();
			this.mLogoEpg = in.readString();
			this.mSubscribed = in.readByte() != 0;
			this.mCallToAction = in.readString();
		}

		public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
			public Channel createFromParcel(Parcel source) {
				return new Channel(source);
			}

			public Channel[] newArray(int size) {
				return new Channel[size];
			}
		};
	}

	/**
	 * These type checks dereference playbackItem, so they throw if setPlaybackItem has not been
	 * called.
	 */
	public boolean isTrailer() {
		return playbackItem.isTrailer();
	}

	public boolean isVod() {
		return playbackItem.getContentType()==Playable.ContentType.VOD;
	}

	public void setContentUrl(String contentUrl){
		mContentUrl = contentUrl;
	}

	public void setDaiStatus(DaiStatus value) {
		mDaiStatus = value.ordinal();
	}

	public void setPlaybackItem(PlaybackItem playbackItem) {
		this.playbackItem = playbackItem;
	}

	public String getConvivaChannelName() {
		return mChannelNameForConvivaReporting;
	}

	public boolean isProtected() {
		return mHasDRM;
	}

	public int getConcurrencyInterval() {
		return mConcurrencyInterval;
	}

	public String getConvivaContentId() {
		return mContentIdForConviva;
	}

	public String getContentUrl() {
		return mContentUrl;
	}

	public int getContinueWatchingInterval() {
		return mContinueWatchingInterval;
	}

	/**
	 * is this instance the same asset
	 * @param other object to compare
	 * @return true if instances are the same
	 */
	@Override
	public boolean equals(Object other) {
		// Equal only when both share the instanceId from construction, so two separately parsed
		// assets with identical fields are not equal.
		if(!(other instanceof PlaybackAsset))
			return false;
		// noinspection ConstantConditions
		return this.instanceId == ((PlaybackAsset) other).instanceId;
	}

	public String getCorrelationId() {
		return mCorrelationId;
	}

	/**
	 * Decodes the stored ordinal, and any value outside the enum range falls back to
	 * DAI_STATUS_OFF: 0 gives DAI_STATUS_ON, while 7 or -1 gives DAI_STATUS_OFF because there are
	 * seven constants.
	 */
	public DaiStatus getDaiStatus() {
		if ((mDaiStatus < 0) || (mDaiStatus >= DaiStatus.values().length))
			return DaiStatus.DAI_STATUS_OFF;
		return DaiStatus.values()[mDaiStatus];
	}

	public String getDaiStatusName() {
		return getDaiStatus().name();
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public String getFormat() {
		return mFormat;
	}

	public String getHdrCapability() {
		return mHDRCapability;
	}

	public String getLicenceHeaderToken() {
		return mLicenceHeaderToken;
	}

	public String getLicenceUrlOverride() {
		return mLicenceURLOverride;
	}

	public Playable getChannel() {
		return playbackItem.getContent();
	}

	public PlaybackItem getPlaybackItem() {
		return playbackItem;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public PlayerEngine.PlayerSettings getSettings() {
		return mSettings;
	}

	/**
	 * Promos and trailers start at 0 and up-next items at the trim-in point. Everything else
	 * starts at the later of trim-in and watched time: trim-in 30 with watched 10 starts at 30,
	 * and trim-in 30 with watched 120 starts at 120.
	 */
	public int getStartPosition() {
		switch(playbackItem.getPlacement()){
		case PROMO: case TRAILER:
			return 0;
		case UPNEXT:
			return mTrimInTimeSecs;
		default:
			if (mTrimInTimeSecs > mStartTimeSec) {
				Log.d(TAG, "TrimIn larger than start time.  Starting at " + mTrimInTimeSecs);
				return mTrimInTimeSecs;
			} else {
				Log.d(TAG, "Starting playback at " + mStartTimeSec);
				return mStartTimeSec;
			}
		}
	}

	public String getStreamType() {
		return TextUtils.isEmpty(mStreamType)? "Unknown" : mStreamType;
	}

	public Channel getTvChannel() {
		return mTVChannel;
	}

	@Override
	public String toString() {
		// Falls back to unknownType when no PlaybackItem is attached, so logging works before
		// setPlaybackItem.
		String type = playbackItem !=null? playbackItem.getContentType().name() : "unknownType";
		return instanceId + ": " + type + " " + getContentUrl() + " " + super.toString();
	}

	public int getTrimInTimeSecs() {
		return mTrimInTimeSecs;
	}

	public int getTrimOutTimeSecs() {
		return mTrimOutTimeSecs;
	}

	public boolean isEvent() {
		return playbackItem.getContentType() == Playable.ContentType.EVENT;
	}

	/**
	 * Uses PlaybackItem.equals, so this is true for a different item object whose content and
	 * trailer flag match; a null argument throws, and no attached item gives false.
	 */
	public boolean isSamePlaybackItem(PlaybackItem item) {
		return item.equals(playbackItem);
	}

	public boolean isLinear() {
		return playbackItem.getContentType() == Playable.ContentType.LINEAR;
	}

	public boolean hasNoHdrFailure() {
		return mHdrFailureReason == null;
	}
}

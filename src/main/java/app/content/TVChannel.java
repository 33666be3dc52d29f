/*
 * TV channel model filled from a provider channel or a Parcel, which also tracks what is on now
 * and what comes next. The current programme and the upcoming one (ixroRix) load lazily.
 * getCurrentProgram and getProgramOrDefault start an EpgFetchTask on the EPG executor when data is
 * missing or stale, and no new fetch starts while scheduleRefresher is set. onEpgLoaded takes the
 * result, picks the airing and upcoming entries, substitutes a filler when nothing airs, and tells
 * every registered ChannelListener2. Channels sort by channel number and are equal by id.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.analytics.AnalyticsEvent;
import app.error.AnalyticsEvents;
import app.playable.BaseContent;
import app.playable.PlaybackAsset;
import app.tasks.EpgFetchTask;
import app.tasks.EpgFetchTask.EpgFetchListener;
import app.tasks.PooledTask;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

/**
 * Model class for TV channels
 */
public class TVChannel extends BaseContent implements Parcelable, Comparable<TVChannel>, EpgFetchListener {

  public static final String TAG = TVChannel.class.getSimpleName();
  /**
   * The two programme fields are transient, so they are never part of JSON. currentProgram is
   * still written to the parcel, but ixroRix is not.
   */
  public transient Programme currentProgram;
  public transient Programme ixroRix;

  @SerializedName("id")
  private final String mId;

  @SerializedName("serviceID")
  private final String mServiceId;

  @SerializedName("locationId")
  private final String mLocationId;

  @SerializedName("channelNumber")
  private final int mChannelNumber;

  @SerializedName("title")
  private final String mTitle;

  @SerializedName("logo")
  private final String mLogo;

  @SerializedName("logoEpg")
  private final String mLogoEpg;

  @SerializedName("isSubscribed")
  private final boolean mSubscribed;

  @SerializedName("isWatchable")
  private final boolean mWatchable;

  @SerializedName("playbackAction")
  private final int mPlaybackAction;

  @SerializedName("callToAction")
  private String mCallToAction;

  @SerializedName("callToActionType")
  private int mCallToActionOrdinal;

  /**
   * The location id is null, the channel counts as watchable, and the playback action is 0;
   * call-to-action fields keep their defaults of null and ordinal 0.
   */
  public TVChannel(PlaybackAsset.Channel providerChannel) {
    mId = providerChannel.getId();
    mServiceId = providerChannel.getServiceId(false);
    mLocationId = null;
    mChannelNumber = providerChannel.getChannelNumber();
    mTitle = providerChannel.getTitle();
    mLogo = providerChannel.getLogo();
    mLogoEpg = providerChannel.getLogoEpg();
    mSubscribed = providerChannel.isSubscribed();
    mWatchable = true;
    mPlaybackAction = 0;
    // mCastEntityId is an inherited field, filled here from the provider's cast id.
    mCastEntityId = providerChannel.getCastId();
  }

  public int getPlaybackAction() {
    return mPlaybackAction;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Superclass fields go first, and the Parcel constructor reads them in the same order, so a
    // new field must be added at the same position in both.
    super.writeToParcel(dest, flags);
    dest.writeString(mId);
    dest.writeString(mServiceId);
    dest.writeString(mLocationId);
    dest.writeInt(mChannelNumber);
    dest.writeString(mTitle);
    dest.writeString(mLogo);
    dest.writeString(mLogoEpg);
    // Booleans are written as single bytes and read back as non-zero checks.
    dest.writeByte((byte) (mSubscribed ? 1 : 0));
    dest.writeByte((byte) (mWatchable ? 1 : 0));
    // Because ixroRix is not written, a channel rebuilt from a parcel makes getCurrentProgram
    // request a refresh until the next EPG load.
    dest.writeParcelable(currentProgram, flags);
    dest.writeInt(mPlaybackAction);
    dest.writeString(mCallToAction);
    dest.writeInt(mCallToActionOrdinal);
  }

  public void clearCurrentProgram() {
    // Only a filler is dropped, so the next programme lookup starts a refresh; a real programme is
    // kept.
    if ( currentProgram != null && currentProgram.isFiller()) {
      currentProgram = null;
    }
  }

  public boolean isSubscribed() {
    return mSubscribed;
  }

  public boolean isWatchable() {
    // Returns true whenever DeviceFlags.isSupported does, regardless of the parsed flag.
    return mWatchable || DeviceFlags.isSupported();
  }

  public EntitlementState getCallToActionType() {
    // The stored ordinal indexes EntitlementState.values(), so it must lie between 0 and the
    // number of states minus one.
    return EntitlementState.values()[mCallToActionOrdinal];
  }

  public String getCallToAction() {
    return mCallToAction;
  }

  public TVChannel(final Parcel parcel) {
    super(parcel);
    mId = parcel.readString();
    mServiceId = parcel.readString();
    mLocationId = parcel.readString();
    mChannelNumber = parcel.readInt();
    mTitle = parcel.readString();
    mLogo = parcel.readString();
    mLogoEpg = parcel.readString();
    mSubscribed = parcel.readByte() != 0;
    mWatchable = parcel.readByte() != 0;
    currentProgram = parcel.readParcelable(Programme.class.getClassLoader());
    mPlaybackAction = parcel.readInt();
    mCallToAction = parcel.readString();
    mCallToActionOrdinal = parcel.readInt();
  }

  @Override
  public String getId() {
    return mId;
  }

  @Override
  public String getSourceId() {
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

  @Override
  public String getServiceId(boolean alternate) {
    // The flag is ignored, so every service id getter here returns mServiceId.
    return mServiceId;
  }

  @Override
  public String getAlternateServiceId(boolean alternate) {
    return getServiceId(alternate);
  }

  @Override
  public String getPlaybackServiceId() {
    return getServiceId(false);
  }

  public ImageRef getLogoImage() {
    return ImageRef.create(ImageRef.ImageType.CHANNEL, mLogo, getTitle());
  }

  public ImageRef getLogoEpgImage() {
    // Falls back to the plain logo when the EPG logo is null or empty.
    return ImageRef.create(ImageRef.ImageType.CHANNEL, !TextUtils.isEmpty(mLogoEpg)?mLogoEpg:mLogo, getTitle());
  }

  public String getLocationId() {
    return mLocationId;
  }

  public static final Parcelable.Creator<TVChannel> CREATOR = new Parcelable.Creator<TVChannel>() {
    @Override
    public TVChannel createFromParcel(final Parcel source) {
      return new TVChannel(source);
    }

    @Override
    public TVChannel[] newArray(final int size) {
      return new TVChannel[size];
    }
  };

  /**
   * Non-null while an EPG fetch is in flight; onEpgLoaded sets it back to null, which lets the
   * next request start a fetch.
   */
  public transient EpgFetchTask scheduleRefresher = null;
  /**
   * Created on the first addListener call and null until then, so removal and notification check
   * for null first.
   */
  public transient Set<ChannelListener2> listeners;

  public interface ChannelListener2 {
    void onChannelUpdated(final TVChannel channel);
  }

  @Override
  public int compareTo(final TVChannel another) {
    // For example, channel 101 against channel 5 gives 96, so lower channel numbers sort first.
    return mChannelNumber - another.mChannelNumber;
  }

  public void addListener(ChannelListener2 listener) {
    if (listeners == null) {
      listeners = new HashSet<>();
    }
    listeners.add(listener);
  }

  public void removeListener(ChannelListener2 listener) {
    if (listeners == null) {
      return;
    }
    listeners.remove(listener);
  }

  public final void notifyListeners() {
    if (listeners == null) {
      return;
    }

    for (final ChannelListener2 listener : listeners) {
      listener.onChannelUpdated(this);
    }
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(mId).append("/").append(mChannelNumber).append("/").append(mTitle);
    if (null != currentProgram) {
      sb.append(" (").append(currentProgram).append(")");
    }
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof TVChannel) {
      return TextUtils.equals(mId, ((TVChannel) o).mId);
    }
    return false;
  }

  public final void requestScheduleRefresh() {
    if (scheduleRefresher != null) {
      Log.w(TAG, "Not requesting OnNow refresh as refresh already active");
    } else {
      // This channel is passed as the fetch listener, so the result arrives in onEpgLoaded.
      scheduleRefresher = new EpgFetchTask(mChannelNumber, this);
      scheduleRefresher.execute(PooledTask.ExecutorType.EPG);
    }
  }

  public Programme getCurrentProgram() {
    // When both programmes are known and the current one has not ended, this returns the upcoming
    // programme, not currentProgram; every other case requests a refresh and returns null.
    if (ixroRix != null && currentProgram != null) {
      if (currentProgram.hasEnded()) {
        requestScheduleRefresh();
        return null;
      }
      return ixroRix;
    } else {
      requestScheduleRefresh();
      return null;
    }
  }

  public Programme getProgramOrDefault() {
    if (currentProgram == null) {
      requestScheduleRefresh();
      return null;
    }
    if (currentProgram.hasEnded()) {
      requestScheduleRefresh();
      // An ended programme starts a refresh and is still returned when no upcoming programme is
      // known.
      if (ixroRix != null) {
        return ixroRix;
      }
    }
    return currentProgram;
  }

  @Override
  public void onEpgLoaded(Programme[] epgArray) {
    // Clearing the task first lets a later request start a new fetch, and dropping both programmes
    // stops stale data from surviving this load.
    scheduleRefresher = null;
    currentProgram = null;
    ixroRix = null;

    // A null or empty result is logged and tracked, then reaches the filler below.
    if (epgArray == null || epgArray.length == 0) {
      final String msg = "No OnNow entries for " + getTitle();
      Log.d(TAG, msg);
      AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, msg);
    }

    if (epgArray != null) {
      // When several entries match, the last one wins. ixroRix was reset above, so it stays
      // null if this result has no upcoming programme.
      for (final Programme programme : epgArray) {
        if (programme.isAiringNow()) {
          currentProgram = programme;
        } else if (programme.isUpcoming()) {
          ixroRix = programme;
        }
      }
    }

    // currentProgram is not left null after a load; a filler built for this channel number takes
    // its place.
    if (currentProgram == null) {
      final String msg = "OnNow is null, setting no info view for channel " + mChannelNumber;
      Log.w(TAG, msg);
      AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, msg);
      currentProgram = Programme.createFiller(mChannelNumber);
    }

    // Called on every load, including empty ones, so listeners also see the filler case.
    notifyListeners();
  }
}

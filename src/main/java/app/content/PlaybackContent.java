/*
 * Gson model of a playback response carrying content, continue-watching and stop-playback URLs,
 * DRM and licence settings, concurrency settings, headers, cookies and session ids. All of these
 * are exposed through getters. Each instance takes a sequential id from a static counter, and both
 * equals and toString use that id, so object identity rather than field values decides equality.
 * playbackSession is a public AssetMetadata link set after parsing through setPlaybackSession.
 */
package app.content;

import app.playback.AssetMetadata;
import com.bt.tv.common.reporting.Log;
import com.google.gson.annotations.SerializedName;

/**
 * Generic content model class
 */
public class PlaybackContent {

  public static final String TAG = "t";

  @SerializedName("accessType")
  private String mAccessType;
  @SerializedName("accountSubType")
  private String mAccountSubType;
  /**
   * Bound to the JSON key cndName, not cdnName, so the key must match exactly for the CDN provider
   * to be parsed.
   */
  @SerializedName("cndName")
  private String mCdnProvider;
  @SerializedName("channel")
  private TVChannel mChannel;
  @SerializedName("channelLogo")
  private String mChannelLogoUrl;
  /**
   * Gson leaves the initial value for absent fields, so this reads -1 when the response has no
   * concurrencyInterval.
   */
  @SerializedName("concurrencyInterval")
  private int mConcurrencyInterval = -1;
  @SerializedName("concurrencyLock")
  private String mConcurrencyLock;
  @SerializedName("concurrencyPath")
  private String mConcurrencyPath;
  @SerializedName("idForConvivaReporting")
  private String mContentIdForConviva;
  @SerializedName("contentUrl")
  private String mContentUrl;
  @SerializedName("continueWatchingUrl")
  private String mContinueWatchingUrl;
  @SerializedName("continueWatchingInterval")
  private int mContinueWatchingInterval;
  @SerializedName("cookies")
  private String[] mCookies;
  @SerializedName("cid")
  private String mCorrelationId;
  @SerializedName("customData")
  private String mCustomData;
  @SerializedName("deviceId")
  private String mDeviceId;
  @SerializedName("duration")
  private long mDurationMs;
  /**
   * Has the same -1 default as the concurrency interval when elapsedWatchedTime is missing.
   */
  @SerializedName("elapsedWatchedTime")
  private int mElapsedWatchTime = -1;
  @SerializedName("format")
  private String mFormat;
  @SerializedName("headers")
  private String[] mHeaders;
  @SerializedName("hdrFailureReason")
  private Integer mHdrFailureReason;
  @SerializedName("hasDRM")
  private boolean mHasDRM;
  @SerializedName("usingLivePlay")
  private boolean mIsUsingLivePlay;
  @SerializedName("laUrl")
  private String mLicenceURLOverride;
  @SerializedName("maxSessionLength")
  private int mMaxSessionLength;
  @SerializedName("ppid")
  private String mPpid;
  @SerializedName("senderSignature")
  private String mSenderSignature;
  @SerializedName("sessionId")
  private String mSessionId;
  @SerializedName("stopPlaybackUrl")
  private String mStopPlaybackUrl;
  @SerializedName("type")
  private String mType;
  @SerializedName("vsid")
  private String mVSID;
  /**
   * Assigned from the static counter during construction, so the first object gets 0, the next 1,
   * and so on.
   */
  public final int instanceId = instanceCount++;

  public static int instanceCount = 0;

  public String getAccessType() {
    return mAccessType;
  }

  public String getAccountSubType() {
    return mAccountSubType;
  }

  public String getCdnProvider() {
    return mCdnProvider;
  }

  public TVChannel getChannel() {
    return mChannel;
  }

  public String getChannelLogoUrl() {
    return mChannelLogoUrl;
  }

  @Override
  public boolean equals(Object o) {
    // Two objects parsed from identical JSON are not equal, because only instanceId is compared.
    if (o instanceof PlaybackContent) {
      PlaybackContent that = (PlaybackContent) o;
      return this.instanceId == that.instanceId;
    } else {
      return false;
    }
  }

  public int getConcurrencyInterval() {
    return mConcurrencyInterval;
  }

  public String getConcurrencyLock() {
    return mConcurrencyLock;
  }

  public String getConcurrencyPath() {
    return mConcurrencyPath;
  }

  public String getContentIdForConviva() {
    return mContentIdForConviva;
  }

  public String getContentUrl() {
    return mContentUrl;
  }

  public String getCorrelationId() {
    return mCorrelationId;
  }

  public int getElapsedWatchTime() {
    return mElapsedWatchTime;
  }

  public String getFormat() {
    return mFormat;
  }

  public Integer getHdrFailureReason() {
    return mHdrFailureReason;
  }

  public String[] getHeaders() {
    return mHeaders;
  }

  public String getLicenceUrlOverride() {
    return mLicenceURLOverride;
  }

  public String getSenderSignature() {
    return mSenderSignature;
  }

  public String getStopPlaybackUrl() {
    return mStopPlaybackUrl;
  }

  public String getPpid() {
    return mPpid;
  }

  public AssetMetadata getPlaybackSession() {
    return playbackSession;
  }

  public AssetMetadata playbackSession;

  @Override
  public String toString() {
    // super.toString is Object's class name and hash, which helps tell instances apart in logs.
    return instanceId + ": " + mContentUrl + " " + super.toString();
  }

  public boolean isProtected() {
    // Reports only the parsed hasDRM flag and logs the answer on every call.
    final boolean protectedString = mHasDRM;
    Log.d(TAG, protectedString ? "Content IS protected" : "Content ISN'T protected");
    return protectedString;
  }

  public void setPlaybackSession(AssetMetadata playbackSession) {
    this.playbackSession = playbackSession;
  }

  public boolean isUsingLivePlay() {
    return mIsUsingLivePlay;
  }
}

package com.lanlaza.nexplayerengine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.AnalyticsHub;
import app.analytics.SocketLoggingThread;
import app.build.AndroidUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public abstract class CustomNexVideoView extends RelativeLayout {
    public static final int STREAM_TYPE_TEXT = 0;
    public static final int STREAM_TYPE_AUDIO = 1;
    public static final int STREAM_TYPE_VIDEO = 2;
    private final static int MEDIA_CONTROLLER_TIMEOUT_SEC = 5000;
    private final static Handler mCaptionHandler = new Handler(Looper.getMainLooper());
    private static int mInstanceId = 0;
    public BTNexMediaPlayer mPlayer = null;
    private NexVideoViewFactory.INexVideoView mVideoRenderView = null;
    private NexABRController mABRController = null;
    private Settings mSettings = null;
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = null;
    private OnConfigurationListener mConfigurationListener = null;
    private OnPreparedListener mPreparedListener = null;
    private OnCompletionListener mCompletionListener = null;
    private OnErrorListener mErrorListener = null;
    private OnStartCompleteListener mStartCompleteListener = null;
    private OnStopCompleteListener mStopCompleteListener = null;
    private OnPauseCompleteListener mPauseCompleteListener = null;
    private OnResumeCompleteListener mResumeCompleteListener = null;
    private OnMediaStreamChangedListener mMediaStreamChangedListener = null;
    private OnFastPlayListener mFastPlayListener = null;
    private OnExternalSubtitleChangedListener mExternalSubtitleChangedListener = null;
    private OnSeekCompleteListener mSeekCompleteListener = null;
    private OnDynamicThumbnailListener mDynamicThumbnailListener = null;
    private OnInfoListener mInfoListener = null;
    private OnBufferingUpdateListener mBufferingUpdateListener = null;
    private OnTimeUpdateListener mTimeUpdateListener = null;
    private OnTimedMetaRenderRenderListener mTimedMetaRenderRenderListener = null;
    private final Point mVideoSize = new Point();
    private boolean mIsInitialized = false;
    private boolean mIsOpening = false;
    private boolean mIsReleasing = false;
    private int mRotationDegree = 0;
    private final Calendar mTagCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    private ScalingMode mScalingMode = ScalingMode.SCALE_ASPECT_FIT;
    public NexVideoRenderer.IListener mVideoRendererListener = new NexVideoRenderer.IListener() {

        @Override
        public void onFirstVideoRenderCreate() {
            setOutputPos(mVideoSize.x, mVideoSize.y, mScalingMode);
        }

        @Override
        public void onDisplayedRectChanged() {
        }

        @Override
        public void onSizeChanged() {
            setOutputPos(mVideoSize.x, mVideoSize.y, mScalingMode);
        }

        @Override
        public void onVideoSizeChanged() {
            mVideoRenderView.getVideoSize(mVideoSize);
            // Only quarter turns swap the axes. mRotationDegree is refreshed from content info
            // each time status 9 (stream info found) arrives.
            if (90 == mRotationDegree || 270 == mRotationDegree) {
                //XOR을 이용한 값 스왑
                mVideoSize.x = mVideoSize.x ^ mVideoSize.y;
                mVideoSize.y = mVideoSize.x ^ mVideoSize.y;
                mVideoSize.x = mVideoSize.x ^ mVideoSize.y;
            }

            setOutputPos(mVideoSize.x, mVideoSize.y, mScalingMode);
        }
    };
    private final BTNexMediaPlayer.IListener mPlayerIListener = new BTNexMediaPlayer.IListener() {
        private long mBufferingBegin = -1;
        private int mLastProgress, mLastHttpError;

        @Override
        public void onTextRenderRender(NexPlayer nexPlayer, int type, NexClosedCaption caption) {
            if (mSubtitlesEnabled) {
                mNexCaptionPainter.setDataSource(caption);
                mNexCaptionPainter.post(mNexCaptionPainter::invalidate);
            }
        }

        @Override
        public void onTimedMetaRenderRender(NexPlayer nexPlayer, NexID3TagInformation metaData) {
            if (null != mTimedMetaRenderRenderListener) {
                ArrayList<NexID3TagText> tags = metaData.getArrExtraData();
                if (tags != null && tags.size() > 0) {
                    List<Pair<String, String>> pairs = new ArrayList<>(tags.size());
                    for (NexID3TagText tag : tags) {
                        pairs.add(Pair.create(new String(tag.getExtraDataID()), new String(tag.getTextData())));
                    }
                    mTimedMetaRenderRenderListener.onTimedMetaRenderRender(nexPlayer, pairs);
                }
            }
        }

        @Override
        public void onTime(NexPlayer nexPlayer, int time) {
            if (null != mTimeUpdateListener) {
                mTimeUpdateListener.onTime(nexPlayer, time);
            }
        }

        @Override
        public void onError(NexPlayer nexPlayer, NexPlayer.NexErrorCode errorCode) {
            NexLog.e(LOG_TAG_INSTANCE, "onError mp : " + nexPlayer + " errorCode : " + errorCode);
            if (null != mErrorListener) {
                mErrorListener.onError(nexPlayer, errorCode);
            }
        }

        @Override
        public void onEndOfContent(NexPlayer nexPlayer) {
            if (null != mCompletionListener) {
                mCompletionListener.onCompletion(nexPlayer);
            }
        }

        @Override
        public void onBuffering(NexPlayer nexPlayer, int progressInPercent) {
            if (null != mBufferingUpdateListener) {
                mBufferingUpdateListener.onBuffering(nexPlayer, progressInPercent);
            }
        }

        @Override
        public void onBufferingBegin(NexPlayer nexPlayer) {
            mBufferingBegin = System.currentTimeMillis();
            if (null != mBufferingUpdateListener) {
                mBufferingUpdateListener.onBufferingBegin(nexPlayer);
            }
        }

        @Override
        public void onBufferingEnd(NexPlayer nexPlayer) {
            mBufferingBegin = -1;
            if (null != mBufferingUpdateListener) {
                mBufferingUpdateListener.onBufferingEnd(nexPlayer);
            }
        }

        @Override
        public void onStatusReport(final NexPlayer nexPlayer, int msg, int param1) {
            // 11: download error, 128: download progress, 9: stream info found
            if (11 == msg) {
                NexLog.d(LOG_TAG_INSTANCE, "HTTP error " + param1);
                mLastHttpError = param1;
                // The buffering-fail timeout fires only when three things hold: buffering is in
                // progress (begin time above -1), the timeout is enabled (above -1), and the
                // elapsed time is past it. For example, a timeout of 10000 means an HTTP error
                // reported 12 s after buffering began stops playback.
                if (mBufferingBegin > -1 && mSettings.mBufferFailTimeout > -1 && System.currentTimeMillis() - mBufferingBegin > mSettings.mBufferFailTimeout) {
                    // This report arrives on a player callback thread, so the listener call and
                    // stopPlayback are posted to the view's thread.
                    CustomNexVideoView.this.post(() -> {
                        if (null != mBufferingUpdateListener) {
                            mBufferingUpdateListener.onBufferingFailTimeout(nexPlayer, mLastHttpError);
                        }
                        CustomNexVideoView.this.stopPlayback();
                    });
                }
            } else if (128 == msg) {
                // A download-progress report with a new value shows data is flowing again. That
                // clears the HTTP error and the buffering start, so a later error does not trigger
                // the timeout using an old start time.
                if (param1 != mLastProgress) {
                    mLastProgress = param1;
                    // mLastHttpError starts at 0, not -1, so the first progress change also passes
                    // this test and resets both fields.
                    if (mLastHttpError > -1) {
                        NexLog.d(LOG_TAG_INSTANCE, "Clearing HTTP error state");
                        mBufferingBegin = -1;
                        mLastHttpError = -1;
                    }
                }
            } else if (9 == msg) {
                // A new stream can carry a new rotation. It is stored before the info listener
                // runs, so the next video-size change swaps the axes correctly.
                NexContentInformation contentInfo = CustomNexVideoView.this.getContentInfo("statusReport");
                mRotationDegree = contentInfo.mRotationDegree;
                if (null != mInfoListener) {
                    mInfoListener.onInfo(nexPlayer, contentInfo);
                }
            }
        }

        @Override
        public void onDynamicThumbnailData(int index, Bitmap thumbnail) {
            if (null != mDynamicThumbnailListener) {
                mDynamicThumbnailListener.onDynamicThumbnailData(index, thumbnail);
            }
        }

        @Override
        public void onDynamicThumbnailRecvEnd() {
            if (null != mDynamicThumbnailListener) {
                mDynamicThumbnailListener.onDynamicThumbnailRecvEnd();
            }
        }

        @Override
        public void onAsyncCmdComplete(NexPlayer nexPlayer, int command, int result, int param1, int param2) {
            NexLog.d(LOG_TAG_INSTANCE, String.format("onAsyncCmdComplete cmd: %s, result: %s", toCommandStr(command), result));
            // The command is logged before this null check, so a null player still leaves a trace
            // in the log.
            if (nexPlayer == null) {
                NexLog.d(LOG_TAG_INSTANCE, "Not processing onAsyncCmdComplete as NexPlayer is null");
                return;
            }
            switch (command) {
                case 8: // stop
                    // Clearing mIsOpening on stop, as well as on open completion, lets a release
                    // that is waiting for an open finish when that open was stopped instead.
                    mIsOpening = false;
                    logPlayerDebug("Media stopped");
                    mCaptionHandler.post(mNexCaptionPainter::clear);
                    if (null != mStopCompleteListener) {
                        mStopCompleteListener.onStopComplete(nexPlayer, result);
                    }
                    break;
                case 49: { // media stream changed
                    // Here param1 is the player's own media type, checked before it is remapped
                    // below. In that numbering, 2 is text, so captions are cleared only on a
                    // subtitle stream change.
                    if (param1 == 2) {
                        mCaptionHandler.post(mNexCaptionPainter::clear);
                    }
                    if (null == mMediaStreamChangedListener) {
                        // With no listener there is nothing to notify. The caption clear above
                        // still runs.
                        return;
                    }

                    // convert the player's media type to a STREAM_TYPE_* value
                    if (param1 == 0) {
                        param1 = STREAM_TYPE_AUDIO;
                    } else if (param1 == 2) {
                        param1 = STREAM_TYPE_TEXT;
                    } else if (param1 == 1) {
                        param1 = STREAM_TYPE_VIDEO;
                    }

                    mMediaStreamChangedListener.onMediaStreamChanged(nexPlayer, result, param1, param2);
                }
                break;
                case 39: // fast play start
                    mCaptionHandler.post(mNexCaptionPainter::clear);
                    if (null != mFastPlayListener) {
                        mFastPlayListener.onFastPlayStart(nexPlayer, result);
                    }
                    break;
                case 40: // fast play stop
                    if (null != mFastPlayListener) {
                        mFastPlayListener.onFastPlayStop(nexPlayer, result);
                    }
                    break;
                case 11: // seek
                    mCaptionHandler.post(mNexCaptionPainter::clear);
                    if (null != mSeekCompleteListener) {
                        mSeekCompleteListener.onSeekComplete(nexPlayer, result, param1);
                    }
                    break;
                case 15: // external subtitle changed
                    if (0 == result) {
                        mCaptionHandler.post(mNexCaptionPainter::clear);
                    }
                    if (null != mExternalSubtitleChangedListener) {
                        mExternalSubtitleChangedListener.onExternalSubtitleChanged(nexPlayer, result);
                    }
                    break;
                case 10: // resume
                    // Only a resume that returns NONE notifies the listener. Other results are
                    // reported to analytics as NEX_RESUME_ERROR.
                    if (NexPlayer.NexErrorCode.NONE.getIntegerCode() == result) {
                        if (null != mResumeCompleteListener) {
                            mResumeCompleteListener.onResumeComplete(nexPlayer);
                        }
                    } else {
                        String msg = "Not calling onResumeComplete, Nex returned error: " + NexPlayer.NexErrorCode.fromIntegerValue(result).name();
                        NexLog.d(LOG_TAG_INSTANCE, msg);
                        AnalyticsHub.broadcastError("NEX_RESUME_ERROR", msg);
                    }
                    break;
                case 9: // pause
                    if (null != mPauseCompleteListener) {
                        mPauseCompleteListener.onPauseComplete(nexPlayer);
                    }
                    break;
                case 1: // open local
                case 2: // open streaming
                    // Cleared whether the open succeeded or failed. release() spins on this flag,
                    // and it would wait forever if a failed open left it set.
                    mIsOpening = false;
                    if (result == 0) {
                        logPlayerDebug("Media opened");
                        if (null != mPreparedListener) {
                            mPreparedListener.onPrepared(CustomNexVideoView.this);
                        }
                        if (mSettings.mThumbnailCount > 0) {
                            // The interval is the media duration divided by the thumbnail count.
                            // For example, a duration of 600000 with 10 thumbnails gives one
                            // thumbnail every 60000. The count is checked above 0 so this never
                            // divides by zero.
                            int thunbnailInterval = getContentInfo("thumbInterval").mMediaDuration / mSettings.mThumbnailCount;
                            nexPlayer.setOptionDynamicThumbnail(1, thunbnailInterval, 0);
                        }
                    } else {
                        logPlayerDebug("Media error " + result);
                        // A failed open is sent through this listener's own onError, so it is
                        // logged and reaches mErrorListener in the same way as player errors.
                        onError(nexPlayer, NexPlayer.NexErrorCode.fromIntegerValue(result));
                    }
                    break;
                case 5: // start local
                case 6: // start streaming
                    if (result == 0) {
                        logPlayerDebug("Media started");
                        if (null != mStartCompleteListener) {
                            mStartCompleteListener.onStartComplete(nexPlayer);
                        }
                    } else {
                        onError(nexPlayer, NexPlayer.NexErrorCode.fromIntegerValue(result));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private final NexCaptionPainter mNexCaptionPainter;
    public NexEventReceiver mPlayerEventReceiver = new NexEventReceiver() {
        @Override
        public void onProgramTime(NexPlayer player, String timeTag, long offset) {
            if (null != mTimeUpdateListener) {
                mTimeUpdateListener.onProgramTime(player, getAbsoluteTime(timeTag, offset));
            }
        }
    };
    private boolean mSubtitlesEnabled;
    private String mLastTimeTag;
    private long mLastParsedTime;
    private boolean mHasReportedParseError = false;
    private SocketLoggingThread mSocketLoggingThread;
    public String LOG_TAG_INSTANCE;

    public CustomNexVideoView(Context context) {
        this(context, null);
    }

    public CustomNexVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The instance counter is static and pre-incremented, so each view gets a distinct tag
        // ending in 1, 2, 3, and so on. The counter is not decremented on release.
        LOG_TAG_INSTANCE = getClass().getSimpleName() + "-" + AndroidUtils.getViewResourceName(this) + "-" + (++mInstanceId);
        NexLog.d(LOG_TAG_INSTANCE, "Instance created");

        // The caption painter is created in the constructor, before any player exists. Caption
        // calls made before init therefore work on a painter that already exists.
        mNexCaptionPainter = new NexCaptionPainter(context, 0x50000002);
        NexCaptionSetting captionSetting = new NexCaptionSetting();
        // Remaps one caption colour to another when captions are painted.
        captionSetting.mappedFontColors.put(0xff008000, 0xff7cfc00);
        mNexCaptionPainter.setUserCaptionSettings(captionSetting);
        addView(mNexCaptionPainter, new LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Centres the content scaled by scale inside this view. For example, 1920x1080 content at
     * scale 0.5 in a 1200x800 view gives left (1200-960)/2=120 and top (800-540)/2=130. When the
     * scaled size is larger than the view, left and top go negative.
     */
    private Rect getRenderingArea(int contentWidth, int contentHeight, float scale) {
        Rect area = new Rect();

        int left = (getWidth() - (int) (contentWidth * scale)) / 2;
        int top = (getHeight() - (int) (contentHeight * scale)) / 2;
        area.left = left;
        area.top = top;
        area.right = left + (int) (contentWidth * scale);
        area.bottom = top + (int) (contentHeight * scale);

        return area;
    }

    private Rect getRenderingAreaScaleAspectFill(int contentWidth, int contentHeight) {
        // A zero size would divide by zero below. An empty rect is returned instead.
        if (contentWidth <= 0 || contentHeight <= 0) return new Rect(0, 0, 0, 0);
        float scaleX = (float) getWidth() / contentWidth;
        float scaleY = (float) getHeight() / contentHeight;
        // The larger scale covers the whole view and crops the overflow. For example, 1920x1080
        // content in a 1000x1000 view uses max(0.52, 0.93) = 0.93.
        float scale = Math.max(scaleX, scaleY);
        return getRenderingArea(contentWidth, contentHeight, scale);
    }

    /**
     * Unlike aspect-fill, this has no guard for zero sizes. The float division then gives Infinity
     * or NaN, and the int casts turn those into extreme values.
     */
    private Rect getRenderingAreaScaleAspectFit(int contentWidth, int contentHeight) {
        float scaleX = (float) getWidth() / contentWidth;
        float scaleY = (float) getHeight() / contentHeight;
        // The smaller scale fits the whole frame inside the view and letterboxes the rest.
        float scale = Math.min(scaleX, scaleY);
        return getRenderingArea(contentWidth, contentHeight, scale);
    }

    private Rect getRenderingAreaScaleToFill(int contentWidth, int contentHeight) {
        Rect rect;
        if (contentWidth > 0 && contentHeight > 0) {
            rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = getWidth();
            rect.bottom = getHeight();
        } else {
            rect = new Rect(0, 0, 0, 0);
        }
        return rect;
    }

    /**
     * The minimum is two twenty-fourths of the view height. For example, a 720 px tall view gives
     * 60 px. It is 0 before layout, when the height is 0.
     */
    private int getSubtitlesMinimumBottomMargin() {
        float height = getHeight();
        if (height > 0f) {
            return (int) ((height / 24f) * 2);
        }
        return 0;
    }

    private void initInternal(String license, boolean enableSocketLogging, OnInitialisedListener listener) {
        NexLog.d(LOG_TAG_INSTANCE, "Initialising");

        // The context is cast to Activity, so this view must be inflated with an Activity context
        // or the cast throws.
        registerActivityLifecycleCallbacks((Activity) getContext());

        mPlayer = new BTNexMediaPlayer(getContext());
        mABRController = new NexABRController(mPlayer.getPlayer());
        mPlayer.setListener(mPlayerIListener);
        mPlayer.getPlayer().addEventReceiver(mPlayerEventReceiver);

        if (license != null) {
            mPlayer.getPlayer().setLicenseBuffer(license);
            NexLog.d(LOG_TAG_INSTANCE, "License set");
        } else {
            NexLog.d(LOG_TAG_INSTANCE, "No license required for this build");
        }

        mVideoRenderView = new NexVideoRenderer(getContext());
        addView((View) mVideoRenderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mVideoRenderView.setListener(mVideoRendererListener);

        // The renderer view is added after the caption painter, so the painter is brought back to
        // the front to stay on top of the video.
        mNexCaptionPainter.bringToFront();

        // mIsInitialized reflects only whether the player init succeeded. The listener below is
        // called either way, so callers should check state themselves.
        mIsInitialized = init(mPlayer, mSettings, enableSocketLogging);

        listener.onInitialised();
    }

    private boolean init(BTNexMediaPlayer player, Settings settings, boolean enableSocketLogging) {
        // Log level 5 and 6 turn on extra native debug logs below. Log level -1 blocks socket
        // logging.
        boolean initialised = player.init(settings.mLogLevel, 3, "Auto");
        NexLog.d(LOG_TAG_INSTANCE, "init playerController.init() returned " + initialised);

        // This runs before the success check, so socket logging can start even when player init
        // fails.
        if (enableSocketLogging && mSettings.mLogLevel != -1) {
            startLoggingToSocket();
        }

        if (initialised) {
            int logLevel = settings.mLogLevel;
            if (logLevel == 5) {
                player.getPlayer().setDebugLogs(-1, -1, 11);
            } else if (logLevel == 6) {
                player.getPlayer().setDebugLogs(5, 5, 11);
            }
            initVideoRenderView(player);
        }
        return initialised;
    }

    private void initVideoRenderView(BTNexMediaPlayer NexMediaPlayer) {
        mVideoRenderView.setScreenPixelFormat(mSettings.mPixelFormat);
        mVideoRenderView.setSurfaceSecure(mSettings.mUseSecureSurface);
        mVideoRenderView.init(NexMediaPlayer.getPlayer());
        mVideoRenderView.setVisibility(VISIBLE);
    }

    private boolean isInPlaybackState() {
        // States above 2 count as playback states. pause() below acts only in state 3.
        return (mPlayer.getPlayer() != null && mPlayer.getState() > 2);
    }

    private boolean isStreaming(String uri) {
        if (uri == null || uri.length() <= 0)
            return false;

        // Only http and https URIs are opened as streaming. Anything else, including other
        // schemes, is treated as local.
        if (uri.startsWith("http://") || uri.startsWith("https://"))
            return true;

        return false;
    }

    private boolean isSurfaceSecure() {
        return mSettings.mUseSecureSurface;
    }

    private void logPlayerDebug(String message) {
        boolean uiThread = Looper.getMainLooper().equals(Looper.myLooper());
        NexLog.v(LOG_TAG_INSTANCE, (uiThread ? "UI-" : "BG-") + message);
        AnalyticsHub.broadcastMessage(mInstanceId + "-" + (uiThread ? "UI-" : "BG-") + message);
    }

    private long parseTime(String timeTag) {
        // Expected format: yyyy-MM-ddTHH:mm:ss[.SSS]
        try {
            // Fixed character positions are used: year 0-4, month 5-7, day 8-10, hour 11-13,
            // minute 14-16, second 17-19. Callers make sure the length is at least 19. Calendar
            // months start at 0, hence the -1.
            mTagCalendar.set(Calendar.YEAR, Integer.parseInt(timeTag.substring(0, 4)));
            mTagCalendar.set(Calendar.MONTH, Integer.parseInt(timeTag.substring(5, 7)) - 1);
            mTagCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(timeTag.substring(8, 10)));
            mTagCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeTag.substring(11, 13)));
            mTagCalendar.set(Calendar.MINUTE, Integer.parseInt(timeTag.substring(14, 16)));
            mTagCalendar.set(Calendar.SECOND, Integer.parseInt(timeTag.substring(17, 19)));
            // Milliseconds are read only when a dot and three digits follow the seconds. Otherwise
            // they are reset, because this calendar is reused and would keep the value from the
            // previous tag.
            if (timeTag.length() >= 23 && timeTag.charAt(19) == '.') {
                mTagCalendar.set(Calendar.MILLISECOND, Integer.parseInt(timeTag.substring(20, 23)));
            } else {
                mTagCalendar.set(Calendar.MILLISECOND, 0);
            }
            return mTagCalendar.getTimeInMillis();
        } catch (Exception e) {
            if (NexLog.Debug) {
                NexLog.e(LOG_TAG_INSTANCE, "Failed to parse " + timeTag + " - " + e);
            }
            if (!mHasReportedParseError) {
                AnalyticsHub.broadcastError("NEX_TIME_PARSE_ERROR", "Failed to parse " + timeTag + " due to " + e);
                mHasReportedParseError = true;
            }
        }
        return 0;
    }

    private void pauseVideoRenderView() {
        if (mVideoRenderView != null) {
            mVideoRenderView.onPause();
        }
    }

    private void registerActivityLifecycleCallbacks(final Activity releaseTarget) {
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The callbacks are registered application-wide, so each one acts only for the
                // Activity that hosts this view.
                if (CustomNexVideoView.this.getContext() == activity) {
                    NexLog.d(LOG_TAG_INSTANCE, "onActivityPaused");
                    pauseVideoRenderView();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (CustomNexVideoView.this.getContext() == activity) {
                    NexLog.d(LOG_TAG_INSTANCE, "onActivityResumed");
                    resumeVideoRenderView();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        };
        releaseTarget.getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    private void releaseInternal() {
        logPlayerDebug("Releasing NexVideoView");
        stopLoggingToSocket();

        // The NexPlayer reference is taken before release, so the waiting thread can still poll
        // its state afterwards.
        final NexPlayer player = mPlayer.getPlayer();

        mPlayer.release();

        if (mVideoRenderView != null) {
            removeView((View) mVideoRenderView);
            mVideoRenderView.release();
            mVideoRenderView = null;
        }

        // Polls every 100 ms, up to 50 times, so about 5 s, while the state is between 1 and 5.
        // mIsReleasing is cleared even when the wait is abandoned, so a pending init() can then
        // proceed.
        new Thread(() -> {
            int state = player.getState();
            int i, maxWait = 50;
            for (i = 0; state > 0 && state <= 5 && i < maxWait; i++) {
                try {
                    logPlayerDebug("Waiting for player to release from " + BTNexMediaPlayer.getStateStr(state));
                    Thread.sleep(100);
                    state = player.getState();
                } catch (InterruptedException e) {
                }
            }
            if (i >= maxWait) {
                logPlayerDebug("NexPlayer release abandoned");
            } else {
                logPlayerDebug("NexPlayer released after " + i + " attempts");
            }
            mIsReleasing = false;
        }).start();
    }

    private void resumeVideoRenderView() {
        if (mVideoRenderView != null) {
            mVideoRenderView.onResume();
        }
    }

    private void setOutputPos(int surfaceWidth, int surfaceHeight, ScalingMode scalingMode) {
        Rect area;
        switch (scalingMode) {
            case SCALE_TO_FILL:
                area = getRenderingAreaScaleToFill(surfaceWidth, surfaceHeight);
                break;
            case SCALE_ASPECT_FILL:
                area = getRenderingAreaScaleAspectFill(surfaceWidth, surfaceHeight);
                break;
            case SCALE_ASPECT_FIT:
            default:
                area = getRenderingAreaScaleAspectFit(surfaceWidth, surfaceHeight);
                break;
        }

        mScalingMode = scalingMode;

        int outputWidth = area.width();
        int outputHeight = area.height();
        int outputLeft = area.left;
        int outputTop = area.top;

        // Aspect-fill can give a negative left or top. The caption area is clamped to the visible
        // view by shrinking it on both sides. For example, left -100 with width 1200 becomes left
        // 0 with width 1000. The video itself keeps the unclamped area.
        if (outputLeft < 0) {
            outputWidth += (outputLeft * 2);
            outputLeft = 0;
        }

        if (outputTop < 0) {
            outputHeight += (outputTop * 2);
            outputTop = 0;
        }

        mNexCaptionPainter.setRenderingArea(new Rect(outputLeft, outputTop, outputLeft + outputWidth, outputTop + outputHeight),
                (float) outputHeight / 720);
        mNexCaptionPainter.post(mNexCaptionPainter::invalidate);

        if (mVideoRenderView != null) {
            mVideoRenderView.setOutputPos(area.left, area.top, area.width(), area.height());
        }
    }

    private void startLoggingToSocket() {
        // Any earlier logging thread is stopped first, so only one socket receiver exists at a
        // time.
        stopLoggingToSocket();
        mSocketLoggingThread = new SocketLoggingThread(getContext(), "nexplayerSocket");
        mSocketLoggingThread.start();
        // Busy-waits in 5 ms steps until the thread is running, so the socket path handed to the
        // player below exists. This blocks the calling thread.
        while (!mSocketLoggingThread.isRunning()) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
            }
        }
        setProperty(NexPlayer.NexProperty.SET_UDS_NAME_FOR_LOGGING, mSocketLoggingThread.getSocketPath());
        setProperty(NexPlayer.NexProperty.ENABLE_LOGGING_TO_APP_SIDE, 1);
    }

    private void stopLoggingToSocket() {
        if (mSocketLoggingThread != null) {
            // Tell NexPlayer to stop
            setProperty(NexPlayer.NexProperty.ENABLE_LOGGING_TO_APP_SIDE, 0);
            // Stop our receiver thread
            mSocketLoggingThread.stopLogging();
            mSocketLoggingThread = null;
        }
    }

    public static String toCommandStr(int cmd) {
        switch (cmd) {
            case 2:
                return "NEXPLAYER_ASYNC_CMD_OPEN_STREAMING";
            case 6:
                return "NEXPLAYER_ASYNC_CMD_START_STREAMING";
            case 3:
                return "NEXPLAYER_ASYNC_CMD_OPEN_TV";
            case 1:
                return "NEXPLAYER_ASYNC_CMD_OPEN_LOCAL";
            case 11:
                return "NEXPLAYER_ASYNC_CMD_SEEK";
            case 10:
                return "NEXPLAYER_ASYNC_CMD_RESUME";
            case 9:
                return "NEXPLAYER_ASYNC_CMD_PAUSE";
            case 5:
                return "NEXPLAYER_ASYNC_CMD_START_LOCAL";
            case 8:
                return "NEXPLAYER_ASYNC_CMD_STOP";
            case 39:
                return "NEXPLAYER_ASYNC_CMD_FASTPLAY_START";
            case 40:
                return "NEXPLAYER_ASYNC_CMD_FASTPLAY_STOP";
        }
        // Unknown commands fall back to their number.
        return Integer.toString(cmd);
    }

    private void unregisterActivityLifecycleCallbacks(Activity releaseTarget) {
        releaseTarget.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Add subtitle from resource
     *
     * @param subtitlePath
     */
    public void addSubtitleSource(String subtitlePath) {
        NexLog.d(LOG_TAG_INSTANCE, "addSubtitleSource" + " subtitlePath : " + subtitlePath);
        mPlayer.getPlayer().changeSubtitlePath(subtitlePath);
        mNexCaptionPainter.clear();
    }

    /**
     * get pause state
     *
     * @return pause supported or not
     */
    public boolean canPause() {
        return mPlayer.canPause();
    }

    /**
     * get seek backward state
     *
     * @return seek backward supported or not
     */
    public boolean canSeekBackward() {
        return mPlayer.canSeekBackward();
    }

    /**
     * get seek forward state
     *
     * @return seek forward supported or not
     */
    public boolean canSeekForward() {
        return mPlayer.canSeekForward();
    }

    public int fastPlaySetPlaybackRate(float rate) {
        NexLog.d(LOG_TAG_INSTANCE, "fastPlaySetPlaybackRate" + " rate : " + rate);
        return mPlayer.fastPlaySetPlaybackRate(rate);
    }

    public int fastPlayStart(int startTime, float playbackRate) {
        int ret = mPlayer.fastPlayStart(startTime, playbackRate);
        NexLog.d(LOG_TAG_INSTANCE, "fastPlayStart" + " msec : " + startTime + " rate : " + playbackRate + " ret : " + ret);
        if (0 == ret) {
            mNexCaptionPainter.clear();
        }
        return ret;
    }

    public int fastPlayStop(boolean bResume) {
        NexLog.d(LOG_TAG_INSTANCE, "fastPlayStop" + " bResume : " + bResume);
        return mPlayer.fastPlayStop(bResume);
    }

    public NexABRController getABRController() {
        return mABRController;
    }

    public long getAbsoluteTime(String timeTag, long offset) {
        // This permanently turns on NexLog.Debug for the whole process, so the debug branches
        // below always run.
        NexLog.Debug = true;

        if (TextUtils.isEmpty(timeTag)) {
            NexLog.w(LOG_TAG_INSTANCE, "Attempt to get absolute time from empty tag");
            return 0;
        }

        if (timeTag.length() < 19) {
            NexLog.w(LOG_TAG_INSTANCE, "Attempt to get absolute time from invalid tag " + timeTag);
            if (!mHasReportedParseError) {
                AnalyticsHub.broadcastError("NEX_TIME_PARSE_ERROR", "Tag too short " + timeTag);
                mHasReportedParseError = true;
            }
            return 0;
        }

        long timestamp;
        // Program-time events often repeat the same tag with only a new offset, so the last parsed
        // tag is cached. The cache is updated only after a successful parse.
        if (timeTag.equals(mLastTimeTag)) {
            if (NexLog.Debug) {
                NexLog.d(LOG_TAG_INSTANCE, "Using already parsed " + timeTag + " with offset " + offset);
            }
            timestamp = mLastParsedTime;
        } else {
            if (NexLog.Debug) {
                NexLog.d(LOG_TAG_INSTANCE, "Parsing " + timeTag + " with offset " + offset);
            }
            timestamp = parseTime(timeTag);
            // A failed parse returns 0 and leaves the cache unchanged.
            if (timestamp <= 0) {
                return 0;
            }
            if (NexLog.Debug) {
                NexLog.d(LOG_TAG_INSTANCE, "Parsed " + timeTag + " as " + new Date(timestamp));
            }
            mLastTimeTag = timeTag;
            mLastParsedTime = timestamp;
        }

        // The result is the tag time plus offset. For example, a tag of 10:00:00.000 with offset
        // 1500 gives 10:00:01.500 UTC in milliseconds.
        return timestamp += offset;
    }

    public int getBufferPercentage() {
        return mPlayer.getBufferPercentage();
    }

    public NexContentInformation getContentInfo(String tag) {
        return mPlayer.getContentInfo(tag);
    }

    /**
     * get current play back's position
     *
     * @return current play back's position
     */
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    /**
     * get duration of content
     *
     * @return duration of content
     */
    public int getDuration() {
        return mPlayer.getDuration();
    }

    /**
     * get caption painter which used to render captions
     *
     * @return {@link NexCaptionPainter}
     */
    public NexCaptionPainter getNexCaptionPainter() {
        return mNexCaptionPainter;
    }

    /**
     * Get {@link NexPlayer} instance associated with NexVideoView
     *
     * @return {@link NexPlayer} instance or null if NexPlayer instance not yet initialised
     */
    public NexPlayer getNexPlayer() {
        return mPlayer == null ? null : mPlayer.getPlayer();
    }

    /**
     * get program date time
     *
     * @return program date time
     */
    public long getProgramTime() {
        return getLivePosition();
    }

    /**
     * get property
     *
     * @param property {@link NexPlayer.NexProperty}
     * @return property value
     */
    public Object getProperty(NexPlayer.NexProperty property) {
        Object ret = null;
        ret = mPlayer.getPlayer().getProperty(property);
        return ret;
    }

    public ScalingMode getScalingMode() {
        return mScalingMode;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public void setSettings(Settings settings) {
        mSettings = settings;
    }

    /**
     * get player state as String type
     *
     * @return player state as String
     */
    public String getStateStr() {
        if (mPlayer == null) {
            return "NEXPLAYER_NULL";
        }

        return mPlayer.getStateStr();
    }

    /**
     * Settings are replaced even when init is ignored as a duplicate, so a second call changes the
     * settings of a running view.
     */
    public void init(Settings settings, String license, boolean enableSocketLogging, OnInitialisedListener listener) {
        mSettings = settings;

        if (mIsInitialized) {
            NexLog.w(LOG_TAG_INSTANCE, "Ignoring duplicate attempt to initialise");
            listener.onInitialised();
            return;
        }

        // A background thread waits for any earlier release to finish. Then initInternal runs on
        // the view's thread, because it adds child views.
        new Thread(() -> {
            logPlayerDebug("Waiting for player lock");
            while (mIsReleasing) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
            }
            logPlayerDebug("Player lock obtained");
            post(() -> initInternal(license, enableSocketLogging, listener));
        }).start();
    }

    /**
     * @return true if the content is live (negative duration), false otherwise.
     */
    public boolean isLive() {
        // Content-info key 1 is read as the duration. A negative duration means live content.
        int nDuration = mPlayer.getPlayer().getContentInfoInt(1);
        return (nDuration < 0);
    }

    /**
     * get pause state
     *
     * @return pause or not
     */
    public boolean isPaused() {
        return mPlayer.isPaused();
    }

    /**
     * get play state
     *
     * @return play or not
     */
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void onPause() {
        NexLog.d(LOG_TAG_INSTANCE, "onPause");
        pauseVideoRenderView();
    }

    public void onResume() {
        NexLog.d(LOG_TAG_INSTANCE, "onResume");
        resumeVideoRenderView();
    }

    /**
     * open content with content's URI and mime type
     *
     * @param uri      uri
     * @param mimeType mime type
     */
    public void open(String uri, String mimeType) {
        // Dynamic thumbnails are enabled only through this overload. Calling the three-argument
        // open directly skips it.
        if (mSettings.mThumbnailCount > 0) {
            getNexPlayer().enableDynamicThumbnail();
        }
        open(uri, mimeType, null);
    }

    /**
     * open content with content's URI, mime type and extra HTTP headers
     *
     * @param uri         uri
     * @param mimeType    mime type
     * @param httpHeaders HTTP header fields to add
     */
    public void open(String uri, String mimeType, Map<String, String> httpHeaders) {
        if (TextUtils.isEmpty(uri)) {
            NexLog.e(LOG_TAG_INSTANCE, "Ignoring call to open with empty url");
            return;
        }

        logPlayerDebug("Pre open close");
        // Any previous content is closed first. The open goes ahead only if the player then
        // reports state 1. Otherwise the call is silently dropped.
        mPlayer.close();
        logPlayerDebug("Post open close");

        if (mPlayer.getState() == 1) {
            mPlayer.addHTTPHeaderFields(httpHeaders);
            if (mConfigurationListener != null) {
                mConfigurationListener.onConfiguration();
            }

            mIsOpening = true;
            logPlayerDebug("Pre DRM check");
            // The subclass finishes its DRM setup before the open. The player is checked again
            // because a release may run while the DRM step is in progress.
            initDRM(() -> {
                logPlayerDebug("DRM check complete");
                if (mPlayer != null && mPlayer.getPlayer() != null) {
                    NexLog.d(LOG_TAG_INSTANCE, "open");
                    mPlayer.getPlayer().open(uri, mimeType, null, isStreaming(uri) ? 1 : 0, 0);
                    logPlayerDebug("Open called");
                } else {
                    logPlayerDebug("Post DRM open running ignored as player is closed");
                }
            });
        }
    }

    /**
     * pause player
     *
     * @return false - if pause not possible, true - player paused
     */
    public boolean pause() {
        boolean ret = false;
        if (mPlayer.getState() == 3) {
            mPlayer.pause();
            ret = true;
        }
        return ret;
    }

    public void release() {
        if (!mIsInitialized) {
            return;
        }

        logPlayerDebug("Call to release NexVideoView");

        // mIsReleasing stays set until the release thread finishes waiting, and init() blocks on
        // it. mIsInitialized is cleared at once, so a second release() returns early.
        mIsReleasing = true;
        mIsInitialized = false;

        // Pending caption clears are dropped. The handler is static, so this also drops those
        // posted by other views.
        mCaptionHandler.removeCallbacksAndMessages(null);

        if (mActivityLifecycleCallbacks != null) {
            unregisterActivityLifecycleCallbacks((Activity) getContext());
        }

        if (mSettings.mThumbnailCount > 0) {
            mPlayer.getPlayer().disableDynamicThumbnail();
        }

        // if open in progress wait for completion
        if (mIsOpening) {
            new Thread(() -> {
                while (mIsOpening) {
                    try {
                        logPlayerDebug("Waiting to finish open before release");
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }

                logPlayerDebug("Open complete (for release)");
                CustomNexVideoView.this.post(CustomNexVideoView.this::releaseInternal);
            }).start();
        } else {
            // Posted rather than run inline, so releaseInternal always runs on the view's thread,
            // the same as in the waiting branch.
            post(CustomNexVideoView.this::releaseInternal);
        }
    }

    /**
     * resume player
     */
    public void resume() {
        mPlayer.resume();
    }

    /**
     * move play back's position to the position which given to this method
     *
     * @param pos position to seek
     */
    public void seekTo(int pos) {
        if (mPlayer.getPlayer() != null) {
            mPlayer.getPlayer().seek(pos, true);
        }
        mNexCaptionPainter.clear();
    }

    /**
     * select subtitle language with given index
     *
     * @param indexOfCaptionLanguage subtitle language index
     */
    public void setCaptionLanguage(int indexOfCaptionLanguage) {
        NexLog.d(LOG_TAG_INSTANCE, "setCaptionLanguage" + " indexOfCaptionLanguage : " + indexOfCaptionLanguage);
        mPlayer.getPlayer().setCaptionLanguage(indexOfCaptionLanguage);
        mNexCaptionPainter.clear();
    }

    public int setMediaStream(int streamType, int streamID, int customAttrID) {
        NexLog.d(LOG_TAG_INSTANCE, "setMediaStream" + " streamType : " + streamType + " streamID : " + streamID + " customAttrID : " + customAttrID);
        int ret = mPlayer.setMediaStream(streamType, false, streamID, customAttrID);
        if (STREAM_TYPE_TEXT == streamType) {
            mNexCaptionPainter.clear();
        }
        NexLog.d(LOG_TAG_INSTANCE, "setMediaStream" + " ret : " + ret);
        return ret;
    }

    /**
     * add listener instance for buffering update
     *
     * @param _onBufferingUpdateListener {@link OnBufferingUpdateListener} instance
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener _onBufferingUpdateListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnBufferingUpdateListener");
        this.mBufferingUpdateListener = _onBufferingUpdateListener;
    }

    /**
     * add listener instance for playback completion
     *
     * @param _onCompletionListener {@link OnCompletionListener} instance
     */
    public void setOnCompletionListener(OnCompletionListener _onCompletionListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnCompletionListener");
        this.mCompletionListener = _onCompletionListener;
    }

    public void setOnConfigurationListener(OnConfigurationListener configurationListener) {
        mConfigurationListener = configurationListener;
    }

    /**
     * add listener instance for dynamic thumbnail
     *
     * @param _onDynamicThumbnailListener {@link OnDynamicThumbnailListener} instance
     */
    public void setOnDynamicThumbnailListener(OnDynamicThumbnailListener _onDynamicThumbnailListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnDynamicThumbnailListener");
        this.mDynamicThumbnailListener = _onDynamicThumbnailListener;
    }

    /**
     * add listener instance for error handling
     *
     * @param _onErrorListener {@link OnErrorListener} instance
     */
    public void setOnErrorListener(OnErrorListener _onErrorListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnErrorListener");
        this.mErrorListener = _onErrorListener;
    }

    /**
     * add listener instance for external subtitle changing notification
     *
     * @param _onExternalSubtitleChangedListener {@link OnExternalSubtitleChangedListener} instance
     */
    public void setOnExternalSubtitleChangedListener(OnExternalSubtitleChangedListener _onExternalSubtitleChangedListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnExternalSubtitleChangedListener");
        this.mExternalSubtitleChangedListener = _onExternalSubtitleChangedListener;
    }

    /**
     * add listener instance for fastplay state notification
     *
     * @param _onFastPlayListener {@link OnFastPlayListener} instance
     */
    public void setOnFastPlayListener(OnFastPlayListener _onFastPlayListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnFastPlayListener");
        this.mFastPlayListener = _onFastPlayListener;
    }

    /**
     * add listener instance for information notification
     *
     * @param _onInfoListener {@link OnInfoListener} instance
     */
    public void setOnInfoListener(OnInfoListener _onInfoListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnInfoListener");
        this.mInfoListener = _onInfoListener;
    }

    /**
     * add listener instance for language changing notification(audio, video, subtitle)
     *
     * @param _onMediaStreamChangedListener {@link OnMediaStreamChangedListener} instance
     */
    public void setOnMediaStreamChangedListener(OnMediaStreamChangedListener _onMediaStreamChangedListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnMediaStreamChangedListener");
        this.mMediaStreamChangedListener = _onMediaStreamChangedListener;
    }

    /**
     * add listener instance for pause command completion notification
     *
     * @param _onPauseCompleteListener {@link OnPauseCompleteListener} instance
     */
    public void setOnPauseCompleteListener(OnPauseCompleteListener _onPauseCompleteListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnPauseCompleteListener");
        this.mPauseCompleteListener = _onPauseCompleteListener;
    }

    /**
     * add listener instance for prepared notification
     *
     * @param _onPreparedListener {@link OnPreparedListener} instance
     */
    public void setOnPreparedListener(OnPreparedListener _onPreparedListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnPreparedListener");
        this.mPreparedListener = _onPreparedListener;
    }

    /**
     * add listener instance for resume command completion notification
     *
     * @param _onResumeCompleteListener {@link OnResumeCompleteListener} instance
     */
    public void setOnResumeCompleteListener(OnResumeCompleteListener _onResumeCompleteListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnResumeCompleteListener");
        this.mResumeCompleteListener = _onResumeCompleteListener;
    }

    /**
     * add listener instance for seek command completion notification
     *
     * @param _onSeekCompleteListener {@link OnSeekCompleteListener} instance
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener _onSeekCompleteListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnSeekCompleteListener");
        this.mSeekCompleteListener = _onSeekCompleteListener;
    }

    /**
     * add listener instance for start command completion notification
     *
     * @param _onStartCompleteListener {@link OnStartCompleteListener} instance
     */
    public void setOnStartCompleteListener(OnStartCompleteListener _onStartCompleteListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnStartCompleteListener");
        this.mStartCompleteListener = _onStartCompleteListener;
    }

    /**
     * add listener instance for stop command completion notification
     *
     * @param _onStopCompleteListener {@link OnStopCompleteListener} instance
     */
    public void setOnStopCompleteListener(OnStopCompleteListener _onStopCompleteListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnStopCompleteListener");
        this.mStopCompleteListener = _onStopCompleteListener;
    }

    /**
     * add listener instance for time update
     *
     * @param _onTimeUpdateListener {@link OnTimeUpdateListener} instance
     */
    public void setOnTimeUpdateListener(OnTimeUpdateListener _onTimeUpdateListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnTimeUpdateListener");
        this.mTimeUpdateListener = _onTimeUpdateListener;
    }

    /**
     * add listener for timed metadata rendering callback
     *
     * @param _onTimedMetaRenderRenderListener {@link OnTimedMetaRenderRenderListener} instance
     */
    public void setOnTimedMetaRenderRenderListener(OnTimedMetaRenderRenderListener _onTimedMetaRenderRenderListener) {
        NexLog.d(LOG_TAG_INSTANCE, "setOnTimedMetaDataRenderListener");
        this.mTimedMetaRenderRenderListener = _onTimedMetaRenderRenderListener;
    }

    /**
     * set properties with int, string type
     *
     * @param propertyCode property code to set
     * @param propValue    property int value to set
     */
    public void setProperties(int propertyCode, Object propValue) {
        if (propValue instanceof Integer)
            mPlayer.getPlayer().setProperties(propertyCode, (Integer) propValue);
        else if (propValue instanceof String)
            mPlayer.getPlayer().setProperties(propertyCode, (String) propValue);
    }

    /**
     * set properties with int, string type
     *
     * @param property  property code to set
     * @param propValue property int value to set
     */
    public void setProperty(NexPlayer.NexProperty property, Object propValue) {
        if (propValue instanceof Integer)
            mPlayer.getPlayer().setProperty(property, (Integer) propValue);
        else if (propValue instanceof String)
            mPlayer.getPlayer().setProperty(property, (String) propValue);
    }

    public void setScalingMode(ScalingMode scalingMode) {
        NexLog.d(LOG_TAG_INSTANCE, "setScalingMode mode : " + scalingMode);
        mScalingMode = scalingMode;
        setOutputPos(mVideoSize.x, mVideoSize.y, scalingMode);
    }

    public void setSubtitlesEnabled(boolean enabled) {
        mSubtitlesEnabled = enabled;
        if (!enabled) {
            mNexCaptionPainter.clear();
        }
    }

    public void setSubtitlesInsets(int topMargin, int topRightMargin, int bottomMargin, int bottomLeftMargin) {
        // The bottom margin is raised to the height-based minimum, so captions stay clear of the
        // bottom edge.
        bottomMargin = Math.max(bottomMargin, getSubtitlesMinimumBottomMargin());
        // The side padding is at least one five-hundredth of the view width. For example, a 1920
        // px view gives 3 px. It is 0 before layout.
        int minWidth = getWidth() / 500;
        bottomLeftMargin = Math.max(minWidth, bottomLeftMargin);
        topRightMargin = Math.max(minWidth, topRightMargin);
        NexLog.d(LOG_TAG_INSTANCE, "Subtitles margins: " + topMargin + ", " + topRightMargin + ", " + bottomMargin + ", " + bottomLeftMargin);
        NexCaptionSetting nexCaptionSetting = mNexCaptionPainter.getUserCaptionSettings();
        nexCaptionSetting.mPaddingLeft = bottomLeftMargin;
        nexCaptionSetting.mPaddingRight = topRightMargin;
        nexCaptionSetting.mPaddingTop = topMargin;
        nexCaptionSetting.mPaddingBottom = bottomMargin;
        mNexCaptionPainter.setUserCaptionSettings(nexCaptionSetting);
        mNexCaptionPainter.post(mNexCaptionPainter::invalidate);
    }

    /**
     * start playback
     */
    public void start() {
        mPlayer.start(0);
    }

    public void start(int startPosition) {
        mPlayer.start(startPosition);
    }

    /**
     * stop playback
     */
    public void stopPlayback() {
        if (mPlayer == null) return;

        mNexCaptionPainter.clear();

        // Stop is sent only from state 2 upward. Below that, the stop listener is called directly
        // with result 0, so callers always get a stop completion.
        if (mPlayer.getState() >= 2) {
            mPlayer.stop();
        } else if (mStopCompleteListener != null) {
            mStopCompleteListener.onStopComplete(mPlayer.getPlayer(), 0);
        }
    }

    /**
     * Supplies the value returned by getProgramTime().
     */
    public abstract long getLivePosition();

    /**
     * Must eventually call continuation on success, or open() never reaches the player.
     */
    public abstract void initDRM(Runnable continuation);

    /**
     * play back scaling mode
     */
    public enum ScalingMode {
        SCALE_ASPECT_FIT(0),
        SCALE_TO_FILL(1),
        SCALE_ASPECT_FILL(2);

        public final int mMode;

        ScalingMode(int mode) {
            mMode = mode;
        }

        public int getInteger() {
            return mMode;
        }

    }

    /**
     * Listener interface that is used to notify buffering states.
     */
    public static interface OnBufferingUpdateListener {
        /**
         * Method called when buffering update.
         *
         * @param player the Player NexPlayer instance to which is associated this callback
         * @param per    the percentage of buffering
         */
        void onBuffering(NexPlayer player, int per);

        /**
         * Method called when buffering begins
         *
         * @param player the Player NexPlayer instance to which is associated this callback
         */
        void onBufferingBegin(NexPlayer player);

        /**
         * Method called when buffering end
         *
         * @param player the Player NexPlayer instance to which is associated this callback
         */
        void onBufferingEnd(NexPlayer player);

        /**
         * Called on the view's thread when buffering outlasts the configured timeout after an HTTP
         * error. Playback is stopped right after this call.
         */
        void onBufferingFailTimeout(NexPlayer player, int lastHttpError);
    }

    /**
     * Listener interface that is used to notify the end of the content.
     */
    public static interface OnCompletionListener {
        /**
         * Method called when playback/progress reach end of data source.
         *
         * @param mp the Player NexPlayer instance to which is associated this callback
         */
        void onCompletion(NexPlayer mp);
    }

    public static interface OnConfigurationListener {
        void onConfiguration();
    }

    public static interface OnDynamicThumbnailListener {
        void onDynamicThumbnailData(int position, Bitmap thumbnail);

        void onDynamicThumbnailRecvEnd();
    }

    /**
     * Listener interface that is used to notify occurrence of an error.
     */
    public static interface OnErrorListener {
        /**
         * Method called when error occurs.
         *
         * @param mp        the Player NexPlayer instance to which is associated this callback
         * @param errorCode the error code
         */
        void onError(NexPlayer mp, NexPlayer.NexErrorCode errorCode);
    }

    public static interface OnExternalSubtitleChangedListener {
        /**
         * Method called when the subtitle changes.
         *
         * @param mp   the Player NexPlayer instance to which is associated this callback
         * @param arg1 the operation result
         */
        void onExternalSubtitleChanged(NexPlayer mp, int arg1);
    }

    public static interface OnFastPlayListener {
        void onFastPlayStart(NexPlayer mp, int arg1);

        void onFastPlayStop(NexPlayer mp, int arg1);
    }

    /**
     * Listener interface that is used to notify changes of metadata.
     */
    public static interface OnInfoListener {
        /**
         * Method called when the different types of metadata are received.
         *
         * @param player   the Player NexPlayer instance to which is associated this callback
         * @param contents NexContentInformation instance that has metadata
         */
        void onInfo(NexPlayer player, NexContentInformation contents);
    }

    /**
     * Listener interface that is used to notify a change of media stream tracks.
     */
    public static interface OnMediaStreamChangedListener {
        /**
         * Method called when different types of stream has changed
         *
         * @param mp         the Player NexPlayer instance to which is associated this callback
         * @param err        if the value is 0, change stream successfully. if negative, failure to change stream
         * @param streamType an indicator of the stream that has changed
         *                   {@link CustomNexVideoView#STREAM_TYPE_AUDIO}, {@link CustomNexVideoView#STREAM_TYPE_VIDEO}, {@link CustomNexVideoView#STREAM_TYPE_TEXT}
         * @param streamID   the id of the stream that has changed
         */
        void onMediaStreamChanged(NexPlayer mp, int err, int streamType, int streamID);
    }

    /**
     * Listener interface that is used to notify pause operation end.
     */
    public static interface OnPauseCompleteListener {
        /**
         * Method called when pause operation end.
         *
         * @param mp the Player NexPlayer instance to which is associated this callback
         */
        void onPauseComplete(NexPlayer mp);
    }

    /**
     * Listener interface that is used to notify completion of a preparation.
     */
    public static interface OnPreparedListener {
        /**
         * Method called when open operation end.
         *
         * @param videoView the NexVideoView instance
         */
        void onPrepared(CustomNexVideoView videoView);
    }

    /**
     * Listener interface that is used to notify resume operation end.
     */
    public static interface OnResumeCompleteListener {
        /**
         * Method called when resume operation end.
         *
         * @param mp the Player NexPlayer instance to which is associated this callback
         */
        void onResumeComplete(NexPlayer mp);
    }

    /**
     * Listener interface that is used to notify seek operation end.
     */
    public static interface OnSeekCompleteListener {
        /**
         * Method called when seek operation end.
         *
         * @param mp       the Player NexPlayer instance to which is associated this callback
         * @param errorBit the operation result
         * @param enSeek   The type of seek operation
         */
        void onSeekComplete(NexPlayer mp, int errorBit, int enSeek);
    }

    /**
     * Listener interface that is used to notify start operation end.
     */
    public static interface OnStartCompleteListener {
        /**
         * Method called when start operation end.
         *
         * @param mp the Player NexPlayer instance to which is associated this callback
         */
        void onStartComplete(NexPlayer mp);
    }

    /**
     * Listener interface that is used to notify stop operation end.
     */
    public static interface OnStopCompleteListener {
        /**
         * Method called when stop operation end.
         *
         * @param mp the Player NexPlayer instance to which is associated this callback
         */
        void onStopComplete(NexPlayer mp, int errorCode);
    }

    /**
     * Listener interface that is used to notify timed-metadata changes.
     */
    public static interface OnTimedMetaRenderRenderListener {
        /**
         * Method called when timed-metadata is sent to application
         *
         * @param metaData the text data of the timed-metadata.
         */
        void onTimedMetaRenderRender(NexPlayer mp, List<Pair<String, String>> metaData);
    }

    /**
     * Listener interface that is used to notify changes of player time.
     */
    public static interface OnTimeUpdateListener {
        /**
         * Method called when program time is received.
         *
         * @param mp  the Player NexPlayer instance to which is associated this callback
         * @param gmt absolute program time in milliseconds
         */
        void onProgramTime(NexPlayer mp, long gmt);

        /**
         * Method called when player time is updated.
         *
         * @param mp   the Player NexPlayer instance to which is associated this callback
         * @param time current player time
         */
        void onTime(NexPlayer mp, int time);
    }

    /**
     * Listener interface that is used to notify initialisation.
     */
    public static interface OnInitialisedListener {
        /**
         * Method called when initialisation is complete
         */
        void onInitialised();
    }

    /**
     * Holds the view's playback options. Keys used with getValue and setValue follow the constants
     * below. getValue returns null for the thumbnail, timeout and secure-surface keys, and each
     * setValue returns false for a key of the wrong type.
     */
    public static class Settings {
        public static final int INT_LOG_LEVEL = 0;
        public static final int PIXELFORMAT_FORMAT = 2;
        public static final int CEA_RENDER_MODE = 1;
        public static final int BOOL_USE_UDP = 3;
        public static final int BOOL_USE_SECURE_SURFACE = 6;
        public static final int THUMBNAIL_COUNT = 4;
        public static final int BUFFER_FAIL_TIMEOUT = 5;

        public int mLogLevel = 0;
        public int mPixelFormat = 1;
        public CEARenderMode mCEARenderMode = CEARenderMode.CEA_608;
        public boolean mCEA608Standard = true;

        public boolean mUseUDP = false;
        public boolean mUseSecureSurface;
        /**
         * 0 disables dynamic thumbnails. A positive value is also used as the divisor for the
         * thumbnail interval.
         */
        public int mThumbnailCount = 0;
        /**
         * -1 disables the buffering-fail timeout. It is compared in milliseconds against the
         * system clock.
         */
        public int mBufferFailTimeout = -1;

        public Object getValue(int key) {
            switch (key) {
                case INT_LOG_LEVEL:
                    return mLogLevel;
                case PIXELFORMAT_FORMAT:
                    return mPixelFormat;
                case CEA_RENDER_MODE:
                    return mCEARenderMode;
                case BOOL_USE_UDP:
                    return mUseUDP;
                default:
                    return null;
            }
        }

        public boolean setValue(int key, int value) {
            switch (key) {
                case INT_LOG_LEVEL:
                    mLogLevel = value;
                    return true;
                case PIXELFORMAT_FORMAT:
                    mPixelFormat = value;
                    return true;
                case THUMBNAIL_COUNT:
                    mThumbnailCount = value;
                    return true;
                case BUFFER_FAIL_TIMEOUT:
                    mBufferFailTimeout = value;
                    return true;
                default:
                    return false;
            }
        }

        public boolean setValue(int key, boolean value) {
            switch (key) {
                case BOOL_USE_UDP:
                    mUseUDP = value;
                    return true;
                case BOOL_USE_SECURE_SURFACE:
                    mUseSecureSurface = value;
                    return true;
                default:
                    return false;
            }
        }

        public boolean setValue(int key, CEARenderMode value) {
            switch (key) {
                case CEA_RENDER_MODE:
                    mCEARenderMode = value;
                    return true;
                default:
                    return false;
            }
        }

        public enum CEARenderMode {
            CEA_608(0), CEA_708(1);
            public final int mValue;
            CEARenderMode(int v) {
                mValue = v;
            }
            public int getInteger() {
                return mValue;
            }
        }
    }
}

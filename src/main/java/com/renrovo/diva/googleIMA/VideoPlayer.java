/*
 * A full-size layout that plays video ads for the IMA SDK by implementing its VideoAdPlayer
 * contract. init stacks an ad UI container above a PlayerVideoView inside an inner RelativeLayout,
 * and the IMA calls (loadAd, playAd, pauseAd, stopAd) are passed on to that video view.
 * getAdProgress also acts as the trigger that shows this view and mutes the main player through
 * the IPlayerMuter once the ad reports a positive duration; destroyUiContainer gives visibility
 * and audio back. The video starts behind a black background that turns transparent 150 ms after
 * the first frame renders, or 150 ms after start when the info listener cannot be attached.
 */
package com.renrovo.diva.googleIMA;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.renrovo.advertising.IPlayerMuter;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.ReplaySubject;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class VideoPlayer extends RelativeLayout implements VideoAdPlayer {

    private IPlayerMuter muter;
    private RelativeLayout relativeLayout;
    private ContentProgressProvider mContentProgressProvider;
    private PlayerVideoView video;
    private int savedPosition = 0;
    private int savedContentPosition = 0;
    private RelativeLayout.LayoutParams videoLayoutParams;
    private RelativeLayout.LayoutParams uiContainterParams;
    private RelativeLayout adUiContainer;
    private String savedContentUrl;
    private boolean contentPlaying;
    /**
     * Records whether the show-and-mute step has run. getAdProgress clears it whenever the
     * duration is not ready, so the next positive reading runs the step again.
     */
    private boolean isVisible;
    private Context context;
    private ISubject<Boolean> isPlaying = new ReplaySubject<>(1);
    /**
     * Set by init when the info listener cannot be attached; playAd and resumeAd then clear the
     * black background on a timer.
     */
    private boolean notSupportInfoListener;

    private boolean backgroundDiva;

    public VideoPlayer(Context context, AttributeSet attrs, int defStyle, IPlayerMuter muter) {
        super(context, attrs, defStyle);
        this.context = context;
        this.muter = muter;
        init();
    }

    public VideoPlayer(Context context, AttributeSet attrs, IPlayerMuter muter) {
        super(context, attrs);
        this.context = context;
        this.muter = muter;
        init();
    }

    public VideoPlayer(Context context, IPlayerMuter muter) {
        super(context);
        this.context = context;
        this.muter = muter;
        init();
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        // Unlike removeCallback, this does not check video for null, so it must run before
        // resetVideoView.
        video.addCallback(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback) {
        if (video != null) {
            video.removeCallback(callback);
        }
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        VideoProgressUpdate ret;
        // A non-positive duration means the ad is not prepared yet. For example, 0 while loading
        // returns VIDEO_TIME_NOT_READY, and a later poll at position 200 of 15000 ms returns (200,
        // 15000) and shows and mutes once.
        int duration = video.getDuration();
        if (duration <= 0) {
            isVisible = false;
            ret = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        } else {
            ret = new VideoProgressUpdate(video.getCurrentPosition(), duration);
            if (!isVisible) {
                setVisibilityPlayer();
                muteDiva();
            }
        }
        return ret;
    }

    @Override
    public int getVolume() {
        // The ad surface plays at full volume; the main player is the one that gets muted.
        return 100;
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        video.setAdMediaInfo(adMediaInfo);
        video.setVideoPath(adMediaInfo.getUrl());
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        video.pause();
    }

    /** Also resumes a paused ad: the IMA contract asks for a resume with playAd. */
    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        // isContentPlaying reports true from the first playAd on, and nothing in this class sets
        // it back to false.
        contentPlaying = true;
        video.start();
        // Without the first-frame signal, a fixed 150 ms delay after start stands in for it before
        // the black cover is removed.
        if (notSupportInfoListener) {
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    video.setBackgroundColor(Color.TRANSPARENT);
                }
            }, 150, TimeUnit.MILLISECONDS);
        }
    }

    public void setBackgroundDivaPlayer(boolean b) {
        backgroundDiva = b;
    }

    public void setVisibilityPlayer() {
        this.setVisibility(View.VISIBLE);
        isVisible = true;
    }

    /**
     * Does nothing when no muter was supplied.
     */
    public void muteDiva() {
        if (muter != null) {
            muter.setDivaVisibleAndAudible(false);
        }
    }

    /**
     * Puts the black cover back, which hides the surface until a later playAd, resumeAd or
     * first-frame event clears it again.
     */
    public void setBlackVideoScreen() {
        video.setBackgroundColor(Color.BLACK);
    }


    /**
     * Same start and fallback as playAd, but contentPlaying is left unchanged.
     */
    public void resumeAd() {
        video.start();
        if (notSupportInfoListener) {
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    video.setBackgroundColor(Color.TRANSPARENT);
                }
            }, 150, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        stopAd();
    }

    public void stopAd() {
        video.stopPlayback();
    }

    /**
     * Does nothing. Teardown goes through destroyUiContainer and resetVideoView.
     */
    @Override
    public void release() {
    }

    /**
     * After this, methods that use video throw NullPointerException, including the content
     * progress provider. Only removeCallback checks for null.
     */
    public void resetVideoView() {
        video = null;
    }

    public void pauseContent() {
        // The position is read before stopPlayback, because stopping releases the player that
        // reports it.
        savedContentPosition = video.getCurrentPosition();
        video.stopPlayback();
    }

    public boolean isContentPlaying() {
        return contentPlaying;
    }

    /**
     * savePosition and restorePosition pair up around the single savedPosition value, with no
     * check that a position was saved.
     */
    public void savePosition() {
        savedPosition = video.getCurrentPosition();
    }

    public void restorePosition() {
        video.seekTo(savedPosition);
    }

    public ViewGroup getUiContainer() {
        return this.adUiContainer;
    }

    /**
     * After this, getUiContainer returns null, and a second call throws because adUiContainer is
     * already null. It also removes the inner layout from this view and lets the main player be
     * visible and audible again.
     */
    public void destroyUiContainer() {
        adUiContainer.removeAllViews();
        adUiContainer = null;
        removeAllViews();
        if (muter != null) {
            muter.setDivaVisibleAndAudible(true);
        }
    }

    public void setCompletionCallback(PlayerVideoView.CompleteCallback callback) {
        video.setCompleteCallback(callback);
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }


    private void init() {

        //reports the playback progress of the video to the ads SDK
        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                if (video.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(video.getCurrentPosition(),
                        video.getDuration());
            }
        };

        relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Aligning to both top and bottom stretches the inner layout over the full height of this
        // view.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayout.bringToFront();

        videoLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        video = new PlayerVideoView(context);
        video.setBackgroundColor(Color.BLACK);
        video.setLayoutParams(videoLayoutParams);
        // VideoView is a SurfaceView, and this puts its surface above the window's other media
        // surfaces.
        video.setZOrderMediaOverlay(true);

        uiContainterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        adUiContainer = new RelativeLayout(context);
        adUiContainer.setLayoutParams(uiContainterParams);

        // The container is added before the video, then moved to the end of the child order so it
        // draws over the video and ad controls stay on top.
        relativeLayout.addView(adUiContainer);
        relativeLayout.addView(video);
        relativeLayout.bringChildToFront(adUiContainer);
        addView(relativeLayout);

        // setOnInfoListener is looked up by reflection, so on platforms where VideoView lacks it
        // the lookup fails and the timer fallback is used.
        try {
            Method someMethod = VideoView.class.getMethod("setOnInfoListener", new Class[]{MediaPlayer.OnInfoListener.class});
            someMethod.invoke(video, new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    boolean ret = false;
                    // Rendering start marks the first frame shown. The 150 ms delay keeps the
                    // black cover up briefly before revealing the surface, and returning true
                    // marks the event handled.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        //immediately after the first frame of the video is displayed to user
                        UiThreadScheduler.instance.schedule(new Runnable() {
                            @Override
                            public void run() {
                                video.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }, 150, TimeUnit.MILLISECONDS);
                        ret = true;
                    }
                    return ret;
                }
            });
        } catch (NoSuchMethodException e) {
            // Each of the three reflection failures leads to the same timer fallback.
            notSupportInfoListener = true;
        } catch (IllegalAccessException e) {
            notSupportInfoListener = true;
        } catch (InvocationTargetException e) {
            notSupportInfoListener = true;
        }
    }
}

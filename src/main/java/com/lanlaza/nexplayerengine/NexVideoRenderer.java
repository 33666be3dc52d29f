/*
 * Displays a NexPlayer's video inside a FrameLayout, choosing by the player's render mode between
 * a plain SurfaceView and a GLRenderer child, with a black overlay view that can hide old frames.
 * The player drives the view through the IVideoRendererListener inner class. Prepared picks the
 * view path and posts the switch to the handler, create records the size and may allocate a frame
 * bitmap, render draws that bitmap or requests a GL frame, and delete clears the init flag.
 * SurfaceHolderCallback hands the SurfaceView's surface to the player and tracks whether it
 * exists. init must come before any method that reads the player's render mode, and release tears
 * everything down; the posted runnables check the released flag so they do nothing afterwards.
 * Most events go first to an optional pre listener, then through the renderer's own handling, then
 * to an optional post listener.
 */
package com.lanlaza.nexplayerengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * The Class NexVideoRenderer.
 */
public class NexVideoRenderer extends FrameLayout implements NexVideoViewFactory.INexVideoView
{
    /** The m nex player. */
    private NexPlayer nexPlayer;

    /** The released. */
    private boolean released = false;

    /** The activity paused. */
    private boolean activityPaused = false;

    /** The blit paint. */
    private Paint blitPaint = null;

    /** The frame bitmap. */
    private Bitmap frameBitmap = null;

    /** The displayed rect. */
    private Rect displayedRect = null;

    /** The first video render create. */
    private boolean firstVideoRenderCreate = false;

    /** The m GL renderer. */
    private GLRenderer glRenderer = null;

    /** The init gl renderer. */
    private boolean initGLRenderer = false;

    /** The last captured frame. */
    private Bitmap lastCapturedFrame = null;

    /** The m layout params. */
    private FrameLayout.LayoutParams mLayoutParams;

    /** The videoSizeListener. */
    private NexVideoRenderer.IListener videoSizeListener = null;

    /** The surface holder callback. */
    private Callback surfaceHolderCallback = null;

    /** The orientation. */
    private int orientation;

    /** The post gl renderer listener. */
    private GLRenderer.IListener postGLRendererListener;

    /** The post nex player video renderer listener. */
    private NexPlayer.IVideoRendererListener postNexPlayerVideoRendererListener;

    /** The post surface holder callback. */
    private Callback postSurfaceHolderCallback;

    /** The pre gl renderer listener. */
    private GLRenderer.IListener preGLRendererListener;

    /** The pre nex player video renderer listener. */
    private NexPlayer.IVideoRendererListener preNexPlayerVideoRendererListener;

    /** The pre surface holder callback. */
    private Callback preSurfaceHolderCallback;

    /** The screen pixel format. */
    private int screenPixelFormat;

    /** The should filter bitmap. */
    private boolean shouldFilterBitmap;

    /** The solid paint. */
    private Paint solidPaint;

    /** The use open gl. */
    private boolean useOpenGL;

    /** The video init end. */
    private boolean videoInitEnd;

    /** The video normal surface holder. */
    private SurfaceHolder videoNormalSurfaceHolder;

    /** The video normal surface view. */
    private SurfaceView videoNormalSurfaceView;

    /** The video prepared. */
    private boolean videoPrepared;

    /** The video surface exists. */
    private boolean videoSurfaceExists;

    /** The visibility. */
    private int visibility = View.INVISIBLE;

    /** The surface size. */
    private Point surfaceSize = new Point(0, 0);

    /** The video size. */
    private Point videoSize = new Point(0, 0);
    /**
     * Created with no looper argument, so it posts to the thread that constructed this view; view
     * switches, layout changes and listener calls are routed through it.
     */
    private Handler				mHandler = new Handler();
    /**
     * Read only when the SurfaceView path or the GL renderer is set up, so it must be set before
     * the player reports prepared to take effect.
     */
    private Boolean mUseSecure = false;
    /**
     * Black full-size overlay added above the SurfaceView; clearCanvas shows it in render mode 64
     * and the next rendered frame hides it.
     */
    private View mBlackScreen = null;
    /**
     * True while the overlay is shown; onVideoRenderRender reads it to post a single hide.
     */
    private boolean mBlackScreenOn;
    private boolean mTextureLoaded = false;

    /**
     * Change view to nomal surface view.
     */
    private void ChangeViewToNomalSurfaceView()
    {
        NexLog.d("NexVideoRenderer", "--->ChangeViewToNomalSurfaceView() :");
        // Drops the GL child and clears initGLRenderer before switching, even when the method
        // returns early below.
        removeGLRenderer();
        if (videoNormalSurfaceView == null || nexPlayer == null)
            return;
        // Render mode 64 sets holder type 3, the Android push-buffers surface type; every other
        // mode uses the normal type 0. setVisibility makes the same choice.
        if (64 == nexPlayer.GetRenderMode())
        {
            videoNormalSurfaceHolder.setType(3);
            NexLog.d("NexVideoRenderer", "--->SURFACE_TYPE_PUSH_BUFFERS");
        }
        else
        {
        	videoNormalSurfaceHolder.setType(0);
            NexLog.d("NexVideoRenderer", "--->SURFACE_TYPE_NORMAL");
        }
        // setSecure is looked up by reflection and only on API 17 or later; if the lookup or call
        // throws, the error is logged and the surface is used without the flag.
        if (Build.VERSION.SDK_INT >= 17)
		{
			if( mUseSecure)
			{
				try
				{
			        Class c = Class.forName("android.view.SurfaceView");
					Method m = c.getDeclaredMethod("setSecure", boolean.class);
					NexLog.d("NexVideoRenderer", "found setSecure method ");
		            m.invoke(videoNormalSurfaceView, mUseSecure);
				}
				catch (Exception e)
				{
					NexLog.d("NexVideoRenderer", "setSecure - Call Error!");
	        		e.printStackTrace();
				}
			}
		}
        // When the surface already exists, surfaceCreated will not fire again, so the holder goes
        // to the player here. Otherwise the view is removed and re-added so a new surface is
        // created and surfaceCreated attaches it; removing first keeps addView from failing on a
        // child that still has a parent.
        if (videoSurfaceExists)
        {
            NexLog.d("NexVideoRenderer", "------>mNexPlayer.setDisplay :");
            nexPlayer.setDisplay(videoNormalSurfaceHolder, 0);
        }
        else
        {
        	removeView(videoNormalSurfaceView);
            addView(videoNormalSurfaceView, mLayoutParams);
            // Reapplies the visibility the caller last asked for, which setVisibility may have
            // only stored while video was not yet prepared.
            setVisibility(visibility);
        }
    }

    /**
     * Change view to open gl view.
     */
    private void ChangeViewToOpenGLView()
    {
        NexLog.d("NexVideoRenderer", "--->ChangeViewToOpenGLView() :");
        // Hides and detaches the SurfaceView so the GL renderer is the only video child.
        if (videoNormalSurfaceView != null)
        {
            videoNormalSurfaceView.setVisibility(View.INVISIBLE);
            removeView(videoNormalSurfaceView);
        }
        // A renderer that has already reported its surface size is reused by flagging a reinit and
        // requesting a frame, instead of building a second one.
        if (initGLRenderer && glRenderer != null)
        {
            NexLog.d("NexVideoRenderer", "------>mGLRenderer inited. init again for another videorenderer.");
            glRenderer.mReInitRenderer = true;
            glRenderer.requestRender();
        }
        else
        {
            createAndAddGLRenderer();
            setVisibility(visibility);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void clearCanvas()
    {
        // Does nothing before init or before the player reports prepared.
        if (nexPlayer == null || !videoPrepared)
            return;
        int mode = nexPlayer.GetRenderMode();
        // In render mode 32 the clear is handed to the GL renderer through its mClearScreen flag
        // plus a render request, and the caller's thread sleeps one millisecond afterwards.
        if(mode == 32)
        {
            NexLog.d("NexVideoRenderer", "Clear Screen at OpenGL.");
            if(glRenderer != null)
            {
                glRenderer.mClearScreen = true;
                glRenderer.requestRender();
                try{
                    Thread.sleep(1);
                }catch(Exception e){
                    NexLog.d("NexVideoRenderer", "exception in thread!");
                }
            }
        }
        else
        {
            NexLog.d("NexVideoRenderer", "---->> clearCanvas()");
            // Modes other than 32 and 64 paint the SurfaceView black directly. lockCanvas returns
            // null when there is no surface, and that pass is then skipped.
            if(mode != 64)
            {
                Canvas canvas = videoNormalSurfaceHolder.lockCanvas();
                NexLog.d("NexVideoRenderer", "---->> clearCanvas() 001");
                if (solidPaint == null)
                    solidPaint = new Paint();
                if (canvas != null)
                {
                    NexLog.d("NexVideoRenderer", "---->> clearCanvas() 002");
                    solidPaint.setColor(Color.BLACK);
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), solidPaint);
                    videoNormalSurfaceHolder.unlockCanvasAndPost(canvas);
                }

                // A second lock, fill and post repeats the black fill on the next canvas the
                // holder hands out.
                canvas = videoNormalSurfaceHolder.lockCanvas();
                if (canvas != null)
                {
                    solidPaint.setColor(Color.BLACK);
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), solidPaint);
                    videoNormalSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            else
            {
            	// Cover the video with the black overlay view until the next frame is rendered
            	mBlackScreen.setVisibility(View.VISIBLE);
            	// onVideoRenderRender sees this flag and hides the overlay once the next frame
            	// arrives.
            	mBlackScreenOn = true;
            }
        }
        NexLog.d("NexVideoRenderer", "clearCanvas end");
    }

    /**
     * Creates the and add gl renderer.
     */
    private void createAndAddGLRenderer()
    {
        // Creates at most one renderer: nothing happens when one exists already or no player has
        // been set.
        if (glRenderer == null && nexPlayer != null)
        {
            glRenderer = new GLRenderer(getContext(), nexPlayer, new GLRenderer.IListener()
            {
                @Override
                public void onGLChangeSurfaceSize(final int w, final int h)
                {
                    NexLog.d("NexVideoRenderer", "onGLChangeSurfaceSize()");
                    if (preGLRendererListener != null)
                        preGLRendererListener.onGLChangeSurfaceSize(w, h);
                    // initGLRenderer becomes true only once the GL surface reports a size;
                    // isInitialized and ChangeViewToOpenGLView test this flag.
                    initGLRenderer = true;
                    setSurfaceSize(w, h);
                    // The size listener is called on the handler's thread, and not at all if
                    // release ran before the runnable.
                    mHandler.post(new Runnable() {
    					public void run() {
                            if (released)
                                return;
                            if (videoSizeListener != null)
                                videoSizeListener.onSizeChanged();
						}
					});
                    if (postGLRendererListener != null)
                        postGLRendererListener.onGLChangeSurfaceSize(w, h);
                }
            } , getColorDepth());
            // Same reflective setSecure call as the SurfaceView path, applied here to the GL
            // renderer.
            if (Build.VERSION.SDK_INT >= 17)
    		{
    			if( mUseSecure)
    			{
    				try
    				{
    			        Class c = Class.forName("android.view.SurfaceView");
    					Method m = c.getDeclaredMethod("setSecure", boolean.class);
    					NexLog.d("NexVideoRenderer", "found setSecure method ");
    		            m.invoke(glRenderer, mUseSecure);
    				}
    				catch (Exception e)
    				{
    					NexLog.d("NexVideoRenderer", "setSecure - Call Error!");
    	        		e.printStackTrace();
    				}
    			}
    		}
            addView(glRenderer);
        }
    }

    public int getColorDepth()
    {
        // The two 32-bit screen formats map to 1 and every other format, such as RGB_565, maps to
        // 4; the value is passed only to the GLRenderer constructor.
        return (screenPixelFormat == PixelFormat.RGBA_8888 || screenPixelFormat == PixelFormat.RGBX_8888) ? 1
                : 4;
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#getDisplayedRect()
     */
    @Override
    public Rect getDisplayedRect()
    {
        return displayedRect;
    }

    /**
     * Gets the last captured frame.
     *
     * @return the last captured frame
     */
    public Bitmap getLastCapturedFrame()
    {
        return lastCapturedFrame;
    }

    /**
     * Gets the screen pixel format.
     *
     * @return the screen pixel format
     */
    public int getScreenPixelFormat()
    {
        return screenPixelFormat;
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#getVideoSize(android.graphics.Point)
     */
    @Override
    public void getVideoSize(Point size)
    {
        // Copies into the caller's Point rather than handing out the field; the height is the one
        // already scaled by the SAR ratio in onVideoRenderCreate.
        size.set(videoSize.x, videoSize.y);
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#init(com.lanlaza.nexplayerengine.NexPlayer)
     */
    @Override
    @SuppressLint("InlinedApi")
	public void init(NexPlayer nexPlayer)
    {
        NexLog.d("NexVideoRenderer", "NexVideoRenderer.init:" + nexPlayer.toString());

        // Clears the state flags so isInitialized stays false until the new player's render events
        // arrive.
        videoSurfaceExists = false;
        initGLRenderer = false;
        videoInitEnd = false;
        videoPrepared = false;

        // setVisibility overwrites the stored visibility, so it is saved and restored: the view
        // starts hidden but keeps the visibility the caller asked for, which the view-switch
        // methods reapply later.
        int v = visibility;
        setVisibility(View.INVISIBLE);
        visibility = v;

        nexPlayer.setVideoRendererListener(iVideoRendererListener);

        // The listener compares against the current nexPlayer field, so if init is later called
        // with another player, releasing the earlier player no longer releases this view.
        nexPlayer.addReleaseListener(new NexPlayer.IReleaseListener()
        {
            @Override
            public void onPlayerRelease(NexPlayer player)
            {
                if (player.equals(NexVideoRenderer.this.nexPlayer))
                {
                    NexLog.d("NexVideoRenderer", "onPlayerRelease : nexplayer is released");
                    NexVideoRenderer.this.release();
                }
            }
        });

        // Assigned before keepScreenOn because that method reads the player's render mode and
        // needs a non-null player.
        this.nexPlayer = nexPlayer;
        keepScreenOn(true);
    }

    /** The i video renderer listener. */
    private NexPlayer.IVideoRendererListener iVideoRendererListener = null;

    /**
     * Instantiates a new nex video renderer.
     *
     * @param ctx
     * The <code>Context</code> the view is running in, through which it can access the
     * current theme, resources, etc.
     * When a <code>NexVideoRenderer</code> is used in the layout of an <code>Activity</code>,
     * the Context received by the constructor is the Activity.
     */
    public NexVideoRenderer(Context ctx)
    {
        super(ctx);
        // Every constructor ends with the same internal_init, so the child views exist whichever
        // constructor inflation uses.
        internal_init();
    }

    /**
     * Instantiates a new nex video renderer.
     *
     * @param ctx
     * The <code>Context</code> the view is running in, through which it can access the
     * current theme, resources, etc.
     * @param attrs
     * The attributes of the XML tag that is inflating the view.
     * This value may be {@code null}.
     */
    public NexVideoRenderer(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
        internal_init();
    }

    /**
     * Instantiates a new nex video renderer.
     *
     * @param ctx
     * The <code>Context</code> the view is running in, through which it can access the
     * current theme, resources, etc.
     * @param attrs
     * The attributes of the XML tag that is inflating the view.
     * @param defStyle
     * An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    public NexVideoRenderer(Context ctx, AttributeSet attrs, int defStyle)
    {
        super(ctx, attrs, defStyle);
        internal_init();
    }

    /**
     * Internal_init.
     */
    private void internal_init()
    {
    	// Stored so onConfigChanged notifies the listener only when the orientation really
    	// changes.
    	orientation = getContext().getResources().getConfiguration().orientation;
        displayedRect = new Rect(0, 0, 0, 0);
        // This params object is shared: setOutputPos changes its size and margins, and
        // ChangeViewToNomalSurfaceView and resetSurface reuse it.
        mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        iVideoRendererListener = new IVideoRendererListener();
        surfaceHolderCallback = new SurfaceHolderCallback();

        videoNormalSurfaceView = new SurfaceView(getContext());
        videoNormalSurfaceHolder = videoNormalSurfaceView.getHolder();
        // Starts with the normal type; the push-buffers type is chosen later, once the render mode
        // is known.
        videoNormalSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        videoNormalSurfaceHolder.addCallback(surfaceHolderCallback);
        videoNormalSurfaceView.setVisibility(View.INVISIBLE);

        // Set the video format type to the PixelFormat that best supports video

        videoNormalSurfaceHolder.setFormat(PixelFormat.RGBA_8888);
        // The SurfaceView is added first and the overlay second, so in the FrameLayout the overlay
        // draws on top. The overlay gets FrameLayout's default params, which fill the parent.
        addView(videoNormalSurfaceView, mLayoutParams);

        mBlackScreen = new View(getContext());
        mBlackScreen.setBackgroundColor(Color.BLACK);
        addView(mBlackScreen);
        mBlackScreen.setVisibility(View.INVISIBLE);
        mBlackScreenOn = false;

        // screenPixelFormat is still its default 0 here in every constructor, so the
        // default-display query always runs; setScreenPixelFormat can replace the value later.
        if (screenPixelFormat == 0)
            setScreenPixelFormatFromDefaultDisplay();
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#release()
     */
    @Override
    public void release()
    {
        // Set first so runnables already posted to the handler see it and return without touching
        // views.
        released = true;

        if (nexPlayer != null)
        {
            // Detaches this view from the player so no further render callbacks arrive here.
            nexPlayer.setVideoRendererListener(null);
        }
        nexPlayer = null;

        if (videoNormalSurfaceHolder != null)
        {
            if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH )
            {
                // On API 14 or later the surface is released explicitly before the holder
                // reference is dropped.
                videoNormalSurfaceHolder.getSurface().release();
            }
            videoNormalSurfaceHolder.removeCallback(surfaceHolderCallback);
            videoNormalSurfaceHolder = null;
        }

        if (videoNormalSurfaceView != null)
        {
            videoNormalSurfaceView.setVisibility(View.INVISIBLE);
        }

        removeGLRenderer();

        videoSurfaceExists = false;
        initGLRenderer = false;
        videoInitEnd = false;
        videoPrepared = false;
        useOpenGL = false;
        videoSurfaceExists = false;
        videoNormalSurfaceView = null;
        activityPaused = false;
        blitPaint = null;
        frameBitmap = null;
        displayedRect = null;
        firstVideoRenderCreate = false;
        glRenderer = null;
        initGLRenderer = false;
        lastCapturedFrame = null;
        videoSizeListener = null;
        orientation = 0;
        postGLRendererListener = null;
        postNexPlayerVideoRendererListener = null;
        postSurfaceHolderCallback = null;
        preGLRendererListener = null;
        preNexPlayerVideoRendererListener = null;
        preSurfaceHolderCallback = null;
        screenPixelFormat = 0;
        shouldFilterBitmap = false;
        solidPaint = null;
        useOpenGL = false;
        videoInitEnd = false;
        videoNormalSurfaceHolder = null;
        videoNormalSurfaceView = null;
        videoSurfaceExists = false;
        videoSurfaceExists = false;
        initGLRenderer = false;
        videoInitEnd = false;
        videoPrepared = false;

        // Removes the SurfaceView, the overlay and any GL renderer, so after release the view has
        // no children and no player.
        removeAllViews();
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#isInitialized()
     */
    @Override
    public boolean isInitialized()
    {
        NexLog.d("NexVideoRenderer", "VideoRenderer videoInitEnd:" + videoInitEnd + ", initGLRenderer:" + initGLRenderer
                + ", videoSurfaceExists:" + videoSurfaceExists);
        // Example: after onVideoRenderCreate sets videoInitEnd and surfaceCreated sets
        // videoSurfaceExists, this returns true; on the GL path, onGLChangeSurfaceSize must have
        // set initGLRenderer instead.
        return videoInitEnd && (initGLRenderer || videoSurfaceExists);
    }

    /**
     * Checks if OpenGL rendering is in use.
     *
     * @return true if OpenGL rendering is in use
     */
    public boolean isUsingOpenGL()
    {
        return useOpenGL;
    }

    /**
     * Notifies the size listener after layout when the orientation changes.
     *
     * @param newConfig the new configuration
     */
    public void onConfigChanged(Configuration newConfig)
    {
        if (orientation != newConfig.orientation)
        {
            orientation = newConfig.orientation;

            // Waits for the next layout pass so the listener sees the new dimensions; the observer
            // removes itself, so it runs once per orientation change.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                @SuppressLint("NewApi")
                public void onGlobalLayout() {
                	// The removal method was renamed in API 16; the older name is used below that
                	// level.
                	if (Build.VERSION.SDK_INT >= 16)
                	    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                	else
                	    getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    if (videoSizeListener != null)
                        videoSizeListener.onSizeChanged();

                }
            });

        }
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#onPause()
     */
    @Override
    public void onPause()
    {
        NexLog.d("NexVideoRenderer", "onPause called");
        // Only the GL renderer needs pausing; the SurfaceView path has nothing to forward.
        if (glRenderer != null)
            glRenderer.onPause();
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#onResume()
     */
    @Override
    public void onResume()
    {
        NexLog.d("NexVideoRenderer", "onResume called");
        if (glRenderer != null)
            glRenderer.onResume();
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#getView()
     */
    @Override
    public View getView()
    {
        return this;
    }

    /**
     * Removes the gl renderer.
     */
    private void removeGLRenderer()
    {
        // initGLRenderer is cleared even when no renderer exists, so isInitialized then depends on
        // the SurfaceView alone.
        if(glRenderer != null){
            removeView(glRenderer);
            glRenderer.release();
            glRenderer = null;
        }
        initGLRenderer = false;
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#resetSurface()
     */
    @Override
    public void resetSurface()
    {
        // Does nothing before prepared; after it, the player's render mode is read, so init must
        // have run.
        if (videoPrepared)
        {
            NexLog.d("NexVideoRenderer", "resetSurface");
            setVisibility(View.INVISIBLE);
            if (32 == nexPlayer.GetRenderMode())
            {
                // The GL renderer is dropped here, and the setVisibility(VISIBLE) below builds a
                // fresh one through createAndAddGLRenderer.
                removeGLRenderer();
            }
            else
            {
                // Reapplies the shared layout params so the SurfaceView picks up the latest size
                // and margins.
                updateViewLayout(videoNormalSurfaceView, mLayoutParams);
            }

            setVisibility(View.VISIBLE);
        }
    }

    public void requestClear()
    {

    }

    /**
     * Sets whether the activity is paused.
     *
     * @param activityPaused true if the activity is paused
     */
    public void setActivityPaused(boolean activityPaused)
    {
        this.activityPaused = activityPaused;
    }

    /**
     * Sets the displayed rect.
     *
     * @param newDisplayedRect the new displayed rect
     */
    private void setDisplayedRect(Rect newDisplayedRect)
    {
        // A null rect is ignored; otherwise the listener is notified on every assignment, even
        // when the new rect equals the old one.
        if (newDisplayedRect != null)
        {
            displayedRect = newDisplayedRect;
            if (videoSizeListener != null)
            {
                videoSizeListener.onDisplayedRectChanged();
            }
        }
    }

    /**
     * Sets the videoSizeListener.
     *
     * @param videoSizeListener the new videoSizeListener
     */
    @Override
    public void setListener(NexVideoRenderer.IListener videoSizeListener)
    {
        this.videoSizeListener = videoSizeListener;
    }

    /* (non-Javadoc)
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (videoSizeListener != null)
        {
            videoSizeListener.onSizeChanged();
        }
    }

    /**
     * Sets the output pos.
     *
     * @param left the left
     * @param top the top
     * @param width the width
     * @param height the height
     */
    @Override
    public void setOutputPos(final int left, final int top, final int width, final int height)
    {
        NexLog.d("NexVideoRenderer", "left:" + left + " top:" + top + " width:" + width + " height:" + height + " getW:" + getWidth() + " getH:" +getHeight());
        // A zero width or height here means the view has not been laid out yet, so the call is
        // dropped with a log.
        if (0 == getWidth() || 0 == getHeight())
        {
            NexLog.d("NexVideoRenderer", "NexVideoRenderer.init() is not called. setOutputPos() must be called after init() called");
            return;
        }
        if ((0 == width) || (0 == height))
        {
            NexLog.d("NexVideoRenderer", "setOutputPos : width or height is zero. width and height should be bigger than zero");
            return;
        }

        // Example: left 10, top 20, width 640, height 360 give the rect (10, 20, 650, 380), which
        // becomes params of 640×360 with margins 10 and 20.
        setDisplayedRect(new Rect(left, top, left + width, top + height));

        mLayoutParams.width = displayedRect.width();
        mLayoutParams.height = displayedRect.height();
        mLayoutParams.leftMargin = displayedRect.left;
        mLayoutParams.topMargin = displayedRect.top;

        // On the GL path the position goes straight to the player and a frame is rendered, but
        // only once isInitialized holds; before that the call only updates the rect and params.
        if (useOpenGL)
        {
            if(isInitialized())
            {
                nexPlayer.setOutputPos(left, top, width, height);
                iVideoRendererListener.onVideoRenderRender(nexPlayer);
            }
        }
        else
        {
        	// On the SurfaceView path the margins place the view itself, so the player is told to
        	// fill its own surface from (0, 0). The runnable is posted so the layout change runs
        	// on the handler's thread.
        	mHandler.post(new Runnable() {
				public void run() {
                    if (released)
                        return;

                    videoNormalSurfaceView.setLayoutParams(mLayoutParams);

                    nexPlayer.setOutputPos(0, 0, mLayoutParams.width, mLayoutParams.height);
                    iVideoRendererListener.onVideoRenderRender(nexPlayer);
				}
			});
        }
    }

    /**
     * Sets the post gl renderer listener.
     *
     * @param listener the new post gl renderer listener
     */
    public void setPostGLRendererListener(GLRenderer.IListener listener)
    {
        postGLRendererListener = listener;
    }

    /**
     * Sets the post nex player video renderer listener.
     *
     * @param pv the new post nex player video renderer listener
     */
    @Override
    public void setPostNexPlayerVideoRendererListener(NexPlayer.IVideoRendererListener pv)
    {
        postNexPlayerVideoRendererListener = pv;
    }

    /**
     * Sets the post surface holder callback.
     *
     * @param callback the new post surface holder callback
     */
    public void setPostSurfaceHolderCallback(Callback callback)
    {
        postSurfaceHolderCallback = callback;
    }

    /**
     * Sets the pre gl renderer listener.
     *
     * @param listener the new pre gl renderer listener
     */
    public void setPreGLRendererListener(GLRenderer.IListener listener)
    {
        preGLRendererListener = listener;
    }

    @Override
    public void keepScreenOn(boolean keepOn)
    {
    	// Reads the player's render mode, so this needs init to have set the player. In mode 64
    	// the SurfaceView holder also keeps the screen on.
    	if (64 == nexPlayer.GetRenderMode())
    	{
    		if (videoNormalSurfaceHolder != null)
    		{
	    		videoNormalSurfaceHolder.setKeepScreenOn(keepOn);
    		}
    	}

        super.setKeepScreenOn(keepOn);
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#setPreNexPlayerVideoRendererListener(com.lanlaza.nexplayerengine.NexPlayer.IVideoRendererListener)
     */
    @Override
    public void setPreNexPlayerVideoRendererListener(NexPlayer.IVideoRendererListener rl)
    {
        preNexPlayerVideoRendererListener = rl;
    }

    /**
     * Sets the pre surface holder callback.
     *
     * @param callback the new pre surface holder callback
     */
    public void setPreSurfaceHolderCallback(Callback callback)
    {
        preSurfaceHolderCallback = callback;
    }

    /**
     * Sets the screen pixel format.
     *
     * @param format the new screen pixel format
     */
    @Override
    public void setScreenPixelFormat(int format)
    {
        screenPixelFormat = format;
        // One device model string forces RGB_565 whatever format was requested.
        if (android.os.Build.MODEL.equals("Milestone"))
        {
            NexLog.d("NexVideoRenderer", "THIS IS DROID. ScreenPixelFormat set to RGB_565");
            screenPixelFormat = PixelFormat.RGB_565;
        }
    }


    private void setScreenPixelFormatFromDefaultDisplay()
    {
    	int dpf;
    	// On API 17 or later the display is not queried and RGBA_8888 is assumed.
    	if (Build.VERSION.SDK_INT >= 17)
    	{
    		dpf = PixelFormat.RGBA_8888;
    	}
    	else
    	{
    		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		    //noinspection deprecation
    		dpf = display.getPixelFormat();
    	}
        // The 32-bit and 24-bit formats, and the raw value 5, map to RGBA_8888; any other format
        // maps to RGB_565.
        if((dpf == PixelFormat.RGBA_8888) || (dpf == PixelFormat.RGBX_8888) ||
        (dpf == PixelFormat.RGB_888) || (dpf == 5))
        {
            setScreenPixelFormat(PixelFormat.RGBA_8888);
            NexLog.d("NexVideoRenderer", "888 : DevicePixelFormat:" + dpf + "  ScreenPixelFormat:" + screenPixelFormat);
        }
        else
        {
            setScreenPixelFormat(PixelFormat.RGB_565);
            NexLog.d("NexVideoRenderer", "565 : DevicePixelFormat:" + dpf + "  ScreenPixelFormat:" + screenPixelFormat);
        }
    }

    /**
     * Sets the should filter bitmap.
     *
     * @param shouldFilterBitmap the new should filter bitmap
     */
    public void setShouldFilterBitmap(boolean shouldFilterBitmap)
    {
        // Read only when blitPaint is first created, so a change after the first blit has no
        // effect until release clears the paint.
        this.shouldFilterBitmap = shouldFilterBitmap;
    }

    /**
     * Sets the surface size.
     *
     * @param w the w
     * @param h the h
     */
    private void setSurfaceSize(int w, int h)
    {
        surfaceSize.set(w, h);
    }

    /**
     * Sets the video size.
     *
     * @param w the w
     * @param h the h
     */
    private void setVideoSize(int w, int h)
    {
        // The listener is notified on every call, even when the size is unchanged.
        videoSize.set(w, h);
        if (videoSizeListener != null)
        {
            videoSizeListener.onVideoSizeChanged();
        }
    }

    /* (non-Javadoc)
     * @see com.lanlaza.nexplayerengine.NexVideoViewFactory.INexVideoView#setVisibility(int)
     */
    @Override
    public void setVisibility(int visibility)
    {
        // Stored first so the requested value survives even when the branches below do not apply
        // it.
        this.visibility = visibility;
        if (visibility == View.VISIBLE)
        {
            // VISIBLE before prepared only records the value; ChangeViewToNomalSurfaceView or
            // ChangeViewToOpenGLView applies it once the view path is chosen.
            if (videoPrepared)
            {
                if (nexPlayer == null)
                {
                    NexLog.w("NexVideoRenderer", "NexPlayer has not been set yet");
                    return;
                }

                super.setVisibility(visibility);

                // Render mode 32 hides the SurfaceView and shows the GL renderer, creating it if
                // none exists.
                if (32 == nexPlayer.GetRenderMode())
                {
                    useOpenGL = true;
                    videoNormalSurfaceView.setVisibility(View.INVISIBLE);
                    createAndAddGLRenderer();
                    glRenderer.setVisibility(View.VISIBLE);
                }
                else
                {
                    useOpenGL = false;
                    if (64 == nexPlayer.GetRenderMode())
                    {
                        videoNormalSurfaceHolder.setType(3);
                        NexLog.d("NexVideoRenderer", "--->SURFACE_TYPE_PUSH_BUFFERS");
                    }
                    else
                    {
                    	videoNormalSurfaceHolder.setType(0);
                        NexLog.d("NexVideoRenderer", "--->SURFACE_TYPE_NORMAL");
                    }
                    videoNormalSurfaceView.setVisibility(View.VISIBLE);
                    // Switching to the SurfaceView path removes any GL renderer left from an
                    // earlier mode-32 show.
                    removeGLRenderer();
                }

            }
        }
        else
        {
            // Any hide destroys the GL renderer, and the next VISIBLE with mode 32 builds a new
            // one.
            if (videoNormalSurfaceView != null)
            {
                videoNormalSurfaceView.setVisibility(View.INVISIBLE);
            }
            removeGLRenderer();
            super.setVisibility(visibility);
        }
    }

	@Override
	public void setSurfaceSecure(Boolean secure) {
		// Only stored here; ChangeViewToNomalSurfaceView and createAndAddGLRenderer read it when
		// they set up their surfaces.
		this.mUseSecure = secure;
	}


	/**
	 * The Class SurfaceHolderCallback.
	 */
	class SurfaceHolderCallback implements Callback
    {

        /*
         * (non-Javadoc)
         *
         * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            NexLog.d("NexVideoRenderer", "------> surfaceChanged()" + "F:" + format + " W: " + width + " H : " + height);
            if (preSurfaceHolderCallback != null)
                preSurfaceHolderCallback.surfaceChanged(holder, format, width, height);

        	// In render mode 32 the SurfaceView's size is not recorded, because the GL renderer
        	// reports its own size through onGLChangeSurfaceSize.
        	if (32 == nexPlayer.GetRenderMode())
            {
                NexLog.d("NexVideoRenderer", "-----------> RendererMode is Changed to OpenGL!");
                if (postSurfaceHolderCallback != null)
                    postSurfaceHolderCallback.surfaceChanged(holder, format, width, height);
                return;
            }
            setSurfaceSize(width, height);

            if (postSurfaceHolderCallback != null)
                postSurfaceHolderCallback.surfaceChanged(holder, format, width, height);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
         */
        @SuppressWarnings("unused")
        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            NexLog.d("NexVideoRenderer", "------> surfaceCreated()");

            if (preSurfaceHolderCallback != null)
                preSurfaceHolderCallback.surfaceCreated(holder);

            // Without a player the event is only forwarded, and videoSurfaceExists stays false.
            if (nexPlayer == null)
            {
                NexLog.w("NexVideoRenderer", "NexPlayer has not been set yet");
                if (postSurfaceHolderCallback != null)
                    postSurfaceHolderCallback.surfaceCreated(holder);
                return;
            }

            if (32 == nexPlayer.GetRenderMode())
            {
                NexLog.d("NexVideoRenderer", "-----------> RendererMode is Changed to OpenGL!");
            	if (postSurfaceHolderCallback != null)
                    postSurfaceHolderCallback.surfaceCreated(holder);
                return;
            }

            // The surface frame size is used only while surfaceSize is still 0 in either axis, so
            // a size already set by surfaceChanged or the GL listener is kept.
            nexPlayer.setDisplay(videoNormalSurfaceHolder, 0);
            Rect surfaceFrame = videoNormalSurfaceHolder.getSurfaceFrame();
            int w = surfaceFrame.width();
            int h = surfaceFrame.height();

            boolean needUpdateSurfaceSize = (surfaceSize.x == 0 || surfaceSize.y == 0);
            if (needUpdateSurfaceSize)
            {
                setSurfaceSize(w, h);
            }

            NexLog.d("NexVideoRenderer", "mSurfaceWidth : " + surfaceSize.x + "mSurfaceHeight : " + surfaceSize.y);
            // The displayed rect is reset to the whole surface from the origin, which also
            // notifies the size listener.
            setDisplayedRect(new Rect(0, 0, surfaceSize.x, surfaceSize.y));

            // Set after the display is attached; isInitialized and ChangeViewToNomalSurfaceView
            // both depend on it.
            videoSurfaceExists = true;
            if (postSurfaceHolderCallback != null)
                postSurfaceHolderCallback.surfaceCreated(holder);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            NexLog.d("NexVideoRenderer", "------> surfaceDestroyed()");

            if (preSurfaceHolderCallback != null)
                preSurfaceHolderCallback.surfaceDestroyed(holder);

            // Cleared before detaching the player's display, so isInitialized fails at once.
            videoSurfaceExists = false;
            nexPlayer.setDisplay(null, 0);
            if (postSurfaceHolderCallback != null)
                postSurfaceHolderCallback.surfaceDestroyed(holder);
        }
    }

    /**
     * Receives video renderer events from the player and forwards them
     * to the pre and post listeners.
     */
    class IVideoRendererListener implements NexPlayer.IVideoRendererListener
    {

        /* (non-Javadoc)
         * @see com.lanlaza.nexplayerengine.NexPlayer.IVideoRendererListener#onVideoRenderCapture(com.lanlaza.nexplayerengine.NexPlayer, int, int, int, java.lang.Object)
         */
        @Override
        public void onVideoRenderCapture(NexPlayer nc, int width, int height, int colorDepth, Object data)
        {
            NexLog.d("NexVideoRenderer", "onVideoRenderCapture called");
            if (preNexPlayerVideoRendererListener != null)
                preNexPlayerVideoRendererListener.onVideoRenderCapture(nc, width, height, colorDepth, data);

            // colorDepth 2 selects RGB_565; any other value selects ARGB_8888.
            Bitmap.Config colorFormat = colorDepth == 2 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            Bitmap bitmap = Bitmap.createBitmap(width, height, colorFormat);

            ByteBuffer byteBuffer = (ByteBuffer)data;

            // An empty buffer leaves lastCapturedFrame null, so getLastCapturedFrame never returns
            // an older capture in its place. Pixels are copied from the buffer's current position.
            if (0 < byteBuffer.capacity() && bitmap != null)
            {
                byteBuffer.asIntBuffer();
                bitmap.copyPixelsFromBuffer(byteBuffer);
                lastCapturedFrame = bitmap;
            }
            else
            {
                lastCapturedFrame = null;
            }

            if (postNexPlayerVideoRendererListener != null)
                postNexPlayerVideoRendererListener.onVideoRenderCapture(nc, width, height, colorDepth, data);
        }

        /* (non-Javadoc)
         * @see com.lanlaza.nexplayerengine.NexPlayer.IVideoRendererListener#onVideoRenderCreate(com.lanlaza.nexplayerengine.NexPlayer, int, int, java.lang.Object)
         */
        @Override
        public void onVideoRenderCreate(NexPlayer nc, int w, int h, Object data)
        {
            // Events that arrive after release are ignored, including the pre and post listeners.
            if (nexPlayer == null)
                return;
            if (preNexPlayerVideoRendererListener != null)
                preNexPlayerVideoRendererListener.onVideoRenderCreate(nc, w, h, data);

            int [] ar = new int[2];
            // The player fills ar, and the ratio ar[1] / ar[0] scales the reported height; the
            // width is never changed.
            nc.getSARInfo(ar);

            // Compute optimal viewing size
            float offy = 0.0f;
            NexLog.d("NexVideoRenderer", "orignal onVideoRenderCreate W : " + w + " H : " + h);
            //Support all SAR Information
            offy = (float)ar[1] / (float)ar[0];
            // Example: ar = {4, 3} and h = 480 give offy 0.75, so h becomes 360. A ratio of 0 or
            // below leaves h as reported.
            if( 0.0f < offy )
            {
                h = (int)( ((float)h) * offy );
            }
            NexLog.d("NexVideoRenderer", "onVideoRenderCreate W : " + w + " H : " + h + " offset " + offy);

            // While the activity is paused only the post listener is told; the size, the init flag
            // and the frame bitmap stay unchanged.
            if (activityPaused)
            {
                if (postNexPlayerVideoRendererListener != null)
                    postNexPlayerVideoRendererListener.onVideoRenderCreate(nc, w, h, data);
                return;
            }

            videoInitEnd = true;

            setVideoSize(w, h);

            // onFirstVideoRenderCreate fires once per prepare, because onVideoRenderPrepared
            // clears the flag.
            if (!firstVideoRenderCreate)
            {
                firstVideoRenderCreate = true;
                if (videoSizeListener != null)
                    videoSizeListener.onFirstVideoRenderCreate();
            }

            // Render mode 16 gets a bitmap in the screen's format at the scaled size and hands it
            // to the player; onVideoRenderRender then blits that bitmap to the SurfaceView.
            if (nexPlayer.GetRenderMode() == 16)
            {
                if ((screenPixelFormat == PixelFormat.RGBA_8888) || (screenPixelFormat == PixelFormat.RGBX_8888))
                {
                    frameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                }
                else
                {
                    frameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                }

                nexPlayer.SetBitmap(frameBitmap);
            }

            if (postNexPlayerVideoRendererListener != null)
                postNexPlayerVideoRendererListener.onVideoRenderCreate(nc, w, h, data);
        }

        /* (non-Javadoc)
         * @see com.lanlaza.nexplayerengine.NexPlayer.IVideoRendererListener#onVideoRenderDelete(com.lanlaza.nexplayerengine.NexPlayer)
         */
        @Override
        public void onVideoRenderDelete(NexPlayer nc)
        {
            NexLog.d("NexVideoRenderer", "onVideoRenderDelete:");

            if (preNexPlayerVideoRendererListener != null)
                preNexPlayerVideoRendererListener.onVideoRenderDelete(nc);

            videoInitEnd = false;

            if (postNexPlayerVideoRendererListener != null)
                postNexPlayerVideoRendererListener.onVideoRenderDelete(nc);
        }

        /* (non-Javadoc)
         * @see com.lanlaza.nexplayerengine.NexPlayer.IVideoRendererListener#onVideoRenderPrepared(com.lanlaza.nexplayerengine.NexPlayer)
         */
        @Override
        public void onVideoRenderPrepared(NexPlayer nc)
        {
            // Events that arrive after release are ignored.
            if (nexPlayer == null)
            {
                return;
            }

            NexLog.d("NexVideoRenderer", "onVideoRenderPrepared! ");
            if (preNexPlayerVideoRendererListener != null)
            {
                preNexPlayerVideoRendererListener.onVideoRenderPrepared(nc);
            }

            videoPrepared = true;
            // Cleared so isInitialized is false until the next onVideoRenderCreate.
            videoInitEnd = false;
            firstVideoRenderCreate = false;

            // useOpenGL changes at once, but the view switch is posted to the handler and skipped
            // if release runs first.
            if (nexPlayer.GetRenderMode() == 32)
            {
                useOpenGL = true;

                NexLog.d("NexVideoRenderer", "UseOpenGL! ChangeViewToOpenGLView start");
				mHandler.post(new Runnable() {
					public void run() {
						if (released)
							return;
						ChangeViewToOpenGLView();
					}
				});

            }
            else
            {
                useOpenGL = false;

                NexLog.d("NexVideoRenderer", "Not UseOpenGL! ChangeViewToNomalSurfaceView start");
				mHandler.post(new Runnable() {
					public void run() {
						if (released)
							return;
						ChangeViewToNomalSurfaceView();
					}
				});
            }

            if (postNexPlayerVideoRendererListener != null)
            {
                postNexPlayerVideoRendererListener.onVideoRenderPrepared(nc);
            }
        }

        /* (non-Javadoc)
         * @see com.lanlaza.nexplayerengine.NexPlayer.IVideoRendererListener#onVideoRenderRender(com.lanlaza.nexplayerengine.NexPlayer)
         */
        @Override
        public void onVideoRenderRender(NexPlayer nc)
        {
            NexLog.d("NexVideoRenderer", "onVideoRenderRender called");

            // The hide is posted to the handler's thread, and the flag is cleared at once so only
            // one hide is queued.
            if (mBlackScreenOn)
            {
            	mHandler.post(new Runnable() {

					@Override
					public void run() {
		            	mBlackScreen.setVisibility(View.INVISIBLE);
					}
				});
            	mBlackScreenOn = false;
            }

            if (preNexPlayerVideoRendererListener != null)
                preNexPlayerVideoRendererListener.onVideoRenderRender(nc);

            // The GL path only requests a frame. The bitmap path needs both an existing surface
            // and a frame bitmap from onVideoRenderCreate in mode 16.
            if (useOpenGL && glRenderer != null)
            {
                glRenderer.requestRender();
                if (postNexPlayerVideoRendererListener != null)
                    postNexPlayerVideoRendererListener.onVideoRenderRender(nc);
                return;
            }
            else if (videoSurfaceExists && frameBitmap != null)
            {
                Canvas canvas = videoNormalSurfaceHolder.lockCanvas();
                if (canvas != null)
                {
                    Rect newBitmapRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
                    // Clears to black, then stretches the whole bitmap over the whole canvas
                    // without keeping its aspect ratio.
                    canvas.drawColor(Color.BLACK);
                    if (blitPaint == null)
                    {
                        blitPaint = new Paint();
                        blitPaint.setFilterBitmap(shouldFilterBitmap);
                    }
                    Rect canvasRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                    canvas.drawBitmap(frameBitmap, newBitmapRect, canvasRect, blitPaint);
                    videoNormalSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }

            if (postNexPlayerVideoRendererListener != null)
                postNexPlayerVideoRendererListener.onVideoRenderRender(nc);
        }
    }

    /**
     * Listener for size and displayed rect changes of the renderer.
     */
    public interface IListener
    {

        /**
         * On displayed rect changed.
         */
        void onDisplayedRectChanged();

        /**
         * On size changed.
         */
        void onSizeChanged();

        /**
         * On video size changed.
         */
        void onVideoSizeChanged();

        /**
         * On first video render create.
         */
        void onFirstVideoRenderCreate();
    }
	
}

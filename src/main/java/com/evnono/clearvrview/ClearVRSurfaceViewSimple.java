package com.evnono.clearvrview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.ReleasedTextureInfo;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrengine.ClearVRCamera;
import com.evnono.clearvrengine.ClearVRSceneBase;
import com.evnono.clearvrengine.ClearVRSceneManager;
import com.evnono.clearvrenums.ClearVRViewActionTypes;
import com.evnono.clearvrparameters.ClearVRTextureViewSimpleParameters;
import com.evnono.clearvrplayer.ClearVREvent;
import com.evnono.clearvrplayer.ClearVREventTypes;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Mono-only view. Surface lifecycle events go through a queue to a consumer thread. Frames come
 * from ChoreographerWrapper to a RenderThread.
 */
@SuppressLint("ViewConstructor")
public class ClearVRSurfaceViewSimple extends SurfaceView implements ClearVRViewInternalInterface {

    private static final String TAG = "CVRTextureViewSimple";
    public ClearVRSceneBase clearVRScene;

    private Surface surface;

    private ClearVRCoreWrapper clearVRCoreWrapper;
    private ClearVRTextureViewSimpleParameters clearVRTextureViewSimpleParameters;
    private ClearVRViewExternalInterface clearVRViewExternalInterface;

    /**
     * One entry per create() and one per release(). Each Available or Destroyed action answers
     * only the oldest entry.
     */
    private ArrayList<AsyncClearVRViewAction> cachedConstructorResponseInterfaces = new ArrayList<>();      // caches creation callbacks until Surface is ready
    private ArrayList<AsyncClearVRViewAction> cachedDestroyResponseInterfaces = new ArrayList<>();

    // Used to defer consumption of a new Surface which may occur on a different thread
    private ArrayBlockingQueue<ClearVRViewAction> surfaceHolderActions = new ArrayBlockingQueue<>(100);
    /**
     * The first Available action is kept and queued again by every later create(), so a new
     * session gets the surface without a new surfaceCreated.
     */
    private ClearVRViewAction cachedSurfaceTextureAvailableAction = null;
    private boolean isCreated = false;

    private volatile boolean isEosReceived = false;
    private ReleasedTextureInfo lastReleasedTextureInfo = null;


    public ClearVRSurfaceViewSimple(Context context) {
        this(context, null);
    }

    public ClearVRSurfaceViewSimple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearVRSurfaceViewSimple(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ClearVRSurfaceViewSimple(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet);

        // These callbacks only enqueue actions. The queue holds 100, and add() throws once it is
        // full.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surface) {
                surfaceHolderActions.add(new ClearVRViewAction(surface, ClearVRViewActionTypes.Available));
            }

            @Override
            public void surfaceChanged(SurfaceHolder surface, int format, int width, int height) {
                surfaceHolderActions.add(new ClearVRViewAction(surface, width, height, ClearVRViewActionTypes.SizeChanged));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surface) {
                surfaceHolderActions.add(new ClearVRViewAction(surface, 0, 0, ClearVRViewActionTypes.Destroyed));
            }
        });
    }

    /**
     * This handler is used to respond an external interface listener. This happens when the caller of an action
     * to ClearVRView didn't pass a responseInterface object.
     */
    @SuppressLint("HandlerLeak")
    private Handler clearVREventHandler = new Handler() {
        // Runs on the looper of the thread that built this view.
        public void handleMessage(Message msg) {
            if(clearVRViewExternalInterface != null) {
                clearVRViewExternalInterface.cbClearVREvent((ClearVREvent) msg.obj, ClearVRSurfaceViewSimple.this);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler asyncClearVRTextureViewActionMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Answers the action's own response interface, or else the external listener. If
            // neither is set, the event is dropped.
            AsyncClearVRViewAction asyncClearVRViewAction = (AsyncClearVRViewAction) msg.obj;
            if (asyncClearVRViewAction.clearVRViewResponseInterface != null) {
                asyncClearVRViewAction.clearVRViewResponseInterface.cbResponse(asyncClearVRViewAction.clearVREvent,
                        ClearVRSurfaceViewSimple.this);
            } else {
                // If no callback is supplied, there is an extra check for a potential external hook.
                if (clearVRViewExternalInterface != null) {
                    clearVRViewExternalInterface.cbClearVREvent(asyncClearVRViewAction.clearVREvent,
                            ClearVRSurfaceViewSimple.this);
                }
            }
        }
    };

    /**
     * Thread that receives Choreographer frame callbacks and handles the resulting VSync work on its own looper.
     */
    public class RenderThread extends HandlerThread implements Choreographer.FrameCallback {
        private static final int MSG_VSYNC = 0;
        private static final String TAG = "RenderThread";
        public Handler handler;

        public RenderThread(String name) {
            super(name);
        }

        @Override
        public synchronized void start() {
            super.start();
            // Created after super.start(), because getLooper() waits until the thread's looper
            // exists.
            handler = new Handler(getLooper()) {
                public void handleMessage(Message msg) {
                    if(msg.what == MSG_VSYNC) {
                        onVSync();
                    }
                }
            };
        }

        /**
         * Runs on the render thread. It stops once release() has set isEosReceived.
         */
        private void onVSync() {
            if(isEosReceived)
                return;
            // Request the next frame so the choreographer keeps delivering callbacks.
            ChoreographerWrapper.getInstance().doFrame();

            if(clearVRCoreWrapper != null) {
                // A null result keeps the previous info, so getRts() keeps its last value.
                ReleasedTextureInfo lastReleasedTextureInfoTmp = clearVRCoreWrapper.updateTexture();
                if(lastReleasedTextureInfoTmp != null) {
                    lastReleasedTextureInfo = lastReleasedTextureInfoTmp;
                }
            }

            clearVRViewExternalInterface.cbVSync();
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if(isEosReceived)
                return;
            Message msg = Message.obtain();
            msg.what = MSG_VSYNC;
            handler.sendMessage(msg);
        }

    }

    private RenderThread renderThread;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    //////////// Private methods //////////////////////////////////////////////////////////////////

    private void sendClearVREvent(ClearVREvent event) {
        Message msg = Message.obtain();
        msg.obj = event;
        clearVREventHandler.sendMessage(msg);

    }

    private void sendGenericMessage(String message) {
        sendClearVREvent(new ClearVREvent(ClearVREventTypes.GenericMessage, ClearVRMessage.getGenericOKMessage(message)));
    }

    /**
     * Runs until the Destroyed action queued by release() or an interrupt. Polling with a timeout lets the loop check
     * again every 100 ms when the queue is empty.
     */
    private void startAsyncSurfaceTextureActionsHandlerThreadAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean continueRunning = true;
                while (continueRunning) {
                    ClearVRViewAction clearVRViewAction;
                    try {
                        clearVRViewAction = surfaceHolderActions.poll(100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        break;
                    }

                    if (clearVRViewAction == null)
                        continue;

                    switch (clearVRViewAction.clearVRViewActionType) {
                        case Available:
                            if(cachedSurfaceTextureAvailableAction == null) {
                                cachedSurfaceTextureAvailableAction = clearVRViewAction;
                            }

                            // A queued-again Available action sets the surface again from the same
                            // holder.
                            surface = ((SurfaceHolder)clearVRViewAction.surfaceTexture).getSurface();

                            if(cachedConstructorResponseInterfaces.size() > 0) {
                                cachedConstructorResponseInterfaces.remove(0).updateAndSend(
                                        ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage)
                                );
                            }
                            break;

                        // Only the action release() queues, with a null holder and -1 sizes, ends
                        // the session; one from surfaceDestroyed carries its holder.
                        case Destroyed:
                            if(clearVRViewAction.surfaceTexture != null) {
                                // A surface destroyed during a session keeps the session running.
                                break;
                            }
                            if(cachedDestroyResponseInterfaces.size() > 0) {
                                cachedDestroyResponseInterfaces.remove(0).updateAndSend(
                                        ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage)
                                );
                            }
                            // Ends this consumer thread; the next create() starts a new one.
                            continueRunning = false;
                            break;

                        case SizeChanged:
                            // Needs clearVRScene, which create() sets before this thread starts.
                            clearVRScene.clearVRCamera.setCanvasDimensions(new Point(clearVRViewAction.width, clearVRViewAction.height));
                            break;
                        default:
                            Log.e(TAG, String.format("[ClearVR] Unknown ClearVRViewAction scheduled. Type: %s. Please report this bug.",
                                    clearVRViewAction.clearVRViewActionType));
                            break;
                    }
                }
            }
        }).start();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////  Interface implementation /////////////////////////////////////////////////////////


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setClearVRCoreWrapper(ClearVRCoreWrapper clearVRCoreWrapper) {
        // Only works after create(), because the RenderThread it registers is started there.
        this.clearVRCoreWrapper = clearVRCoreWrapper;
        // Attach the render loop to the Choreographer, only possible once create() started it
        if(renderThread != null) {
            ChoreographerWrapper.getInstance().addObserver(renderThread);
        } else {
            Log.w(TAG, "Unable to attach renderThread to Choreographer!");
        }
    }

    @Override
    public void create(Object parameters, ClearVRViewExternalInterface clearVRViewExternalInterface,
                       ClearVRViewResponseInterface clearVRViewResponseInterface, Object... optionalArgs) {
        lastReleasedTextureInfo = null;
        // Typecast to ClearVRTextureViewSimpleParameters. If that fails, fall back to a default parameters object.
        try {
            // A wrong type throws ClassCastException and falls back to defaults. A null passes the
            // cast and is stored as null.
            clearVRTextureViewSimpleParameters = (ClearVRTextureViewSimpleParameters) parameters;
        } catch(Exception typeException) {
            try {
                clearVRTextureViewSimpleParameters = new ClearVRTextureViewSimpleParameters();
                Log.w(TAG, "[ClearVR] Using ClearVRViewParametersBase parameters for ClearVRTextureViewSimple object. " +
                        "It is recommended to use a ClearVRTextureViewSimpleParameters object instead!");
            } catch(Exception crash) {
                throw new RuntimeException("[ClearVR] Unable to parse ClearVRView parameters. Make sure it is a ClearVRTextureViewParameters object!");
            }
        }

        // Store the external interface
        this.clearVRViewExternalInterface = clearVRViewExternalInterface;
        // Cleared before the render thread starts, so frames are not dropped.
        isEosReceived = false;
        isCreated = true;

        clearVRScene = ClearVRSceneManager.instance.loadScene(ClearVRTextureViewScene.class, "TextureViewScene");
        if(clearVRScene == null) {
            throw new RuntimeException("[ClearVR] An error was thrown while creating scene.");
        }

        clearVRScene.clearVRCamera = clearVRScene.addClearVRSceneObject(ClearVRCamera.class, "Main Camera");

        // Destroyed actions are not really something we want to link to a create() statement
        if(surfaceHolderActions.size() > 0) {
            // Only the head is checked. A Destroyed action left from an earlier surface is dropped
            // here; the one release() queued (no holder) is kept for the consumer that answers it.
            ClearVRViewAction clearVRViewAction = surfaceHolderActions.peek();
            if(clearVRViewAction.clearVRViewActionType == ClearVRViewActionTypes.Destroyed && clearVRViewAction.surfaceTexture != null) {
                surfaceHolderActions.poll();
            }
        }

        // Cache the ClearVRViewResponseInterface queue items so they can be send away once the surface is available
        cachedConstructorResponseInterfaces.add(new AsyncClearVRViewAction(
                null,
                asyncClearVRTextureViewActionMessageHandler,
                clearVRViewResponseInterface,
                optionalArgs));

        // Re-use a previously cached Available action, if any
        if(cachedSurfaceTextureAvailableAction != null) {
            // The cached action is queued after the response entry is added, so that entry is the
            // one it answers.
            surfaceHolderActions.add(cachedSurfaceTextureAvailableAction);
        }

        // Start consuming ClearVRViewActions
        startAsyncSurfaceTextureActionsHandlerThreadAsync();

        // Start the renderer loop
        renderThread = new RenderThread("CVR-RenderThread");
        renderThread.start();

        this.clearVRViewExternalInterface.cbSceneCreated();
    }

    @Override
    public void release(ClearVRViewResponseInterface clearVRViewResponseInterface, Object... optionalArgs) {
        lastReleasedTextureInfo = null;
        // Stops frame callbacks before the scene is torn down.
        ChoreographerWrapper.getInstance().removeObserver();

        // A second release() answers at once, on the caller's thread.
        if(isEosReceived) {
            // Already released; respond immediately without releasing again
            if(clearVRViewResponseInterface != null) {
                clearVRViewResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, optionalArgs), this);
            }
            return;
        }

        // Set before teardown, so RenderThread stops handling frames right away.
        isEosReceived = true;

        if(isCreated) {
            clearVRScene._destroy();
            clearVRViewExternalInterface.cbSceneDestroyed();

            // Quit here, not on the consumer thread, which may run after a following create() has
            // started a new render thread.
            if(renderThread != null) {
                renderThread.quitSafely();
                renderThread = null;
            }

            // Cache the ClearVRViewResponseInterface queue items so they can be send away once the view destruction is actually complete
            cachedDestroyResponseInterfaces.add(new AsyncClearVRViewAction(
                    null,
                    asyncClearVRTextureViewActionMessageHandler,
                    clearVRViewResponseInterface,
                    optionalArgs));

            // Only this queued action makes the consumer thread answer the cached release response.
            surfaceHolderActions.add(new ClearVRViewAction(
                    null,
                    -1,
                    -1,
                    ClearVRViewActionTypes.Destroyed));
        } else {
            // Without create() there is no consumer thread, so the response goes out at once on
            // the caller's thread.
            if(clearVRViewResponseInterface != null) {
                clearVRViewResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, optionalArgs), this);
            }
        }
        isCreated = false;
    }

    @Override
    public void enableOrDisableStereoscopicRendering(boolean enable) {
        if(enable) {
            Log.w(TAG, "[ClearVR] ClearVRTextureView only supports monoscopic rendering.");
        }
    }

    @Override
    public void sendSensorData(ViewportAndDisplayObjectPose viewportAndDisplayObjectPose) {
        // Sensor data is not used by this view; the pose is only recycled.
        viewportAndDisplayObjectPose.recycle();
    }

    @Override
    public Surface getClearVRPlayerSurface() {
        return surface;
    }

    @Override
    public ClearVRSceneBase getClearVRScene() {
        return clearVRScene;
    }

    @Override
    public long getRts() {
        // Returns 0 until a texture has been released since the last create() or release().
        return lastReleasedTextureInfo != null ? lastReleasedTextureInfo.getRts() : 0;
    }
}

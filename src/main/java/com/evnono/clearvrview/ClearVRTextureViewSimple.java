package com.evnono.clearvrview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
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
 * A Simple ClearVR TextureView implementation.
 * <p>
 * It provides a single surface and loads a ClearVR scene that renders monoscopically.
 *
 * Limitations
 *  - This TextureView is always lifecycle managed (Called ClearVRSceneManager.loadScene())
 * <p>
 */
@SuppressLint("ViewConstructor")
public class ClearVRTextureViewSimple extends TextureView implements ClearVRViewInternalInterface {
    private final static String TAG = "CVRTextureViewSimple";
    /**
     * Response interfaces from create() wait here until an Available action is handled, then are
     * answered first in, first out.
     */
    private ArrayList <AsyncClearVRViewAction> cachedConstructorResponseInterfaces = new ArrayList<>();
    /**
     * Response interfaces from release() wait here until the handler thread handles the Destroyed
     * action.
     */
    private ArrayList <AsyncClearVRViewAction> cachedDestroyResponseInterfaces = new ArrayList<>();
    /**
     * Holds at most 100 pending actions; add() throws IllegalStateException when full rather than
     * blocking the UI thread.
     */
    private ArrayBlockingQueue <ClearVRViewAction> surfaceTextureActions = new ArrayBlockingQueue<ClearVRViewAction>(100);
    /**
     * Latest Available action seen; create() re-queues it so a surface that came up before create()
     * still answers the response interface.
     */
    private ClearVRViewAction cachedSurfaceTextureAvailableAction = null;
    private ClearVRCoreWrapper clearVRCoreWrapper;
    private ClearVRViewExternalInterface clearVRViewExternalInterface;
    private ClearVRTextureViewSimpleParameters clearVRTextureViewSimpleParameters;
    private boolean isCreated = false;
    private volatile boolean isEosReceived = false;
    private RenderThread renderThread;
    private Surface surface;
    public ClearVRSceneBase clearVRScene = null;

    public ClearVRTextureViewSimple(Context context) {
        this(context, null, 0, 0);
    }

    public ClearVRTextureViewSimple(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ClearVRTextureViewSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    public View getView(){
        return this;
    }

    public ClearVRTextureViewSimple(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);


        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
                // Listener callbacks run on the UI thread, so each one only queues an action for
                // the handler thread.
                surfaceTextureActions.add(new ClearVRViewAction(surfaceTexture, width, height, ClearVRViewActionTypes.Available));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                surfaceTextureActions.add(new ClearVRViewAction(surfaceTexture, width, height, ClearVRViewActionTypes.SizeChanged));
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                surfaceTextureActions.add(new ClearVRViewAction(surfaceTexture, 0, 0, ClearVRViewActionTypes.Destroyed));
                // Returning false keeps the SurfaceTexture alive after this call, so the cached
                // Available action can still read its timestamp.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    private void sendClearVREvent(ClearVREvent clearVREvent) {
        Message message = Message.obtain();
        message.obj = clearVREvent;
        clearVREventHandler.sendMessage(message);
    }

    private void sendGenericMessage(String message) {
        sendClearVREvent(new ClearVREvent(ClearVREventTypes.GenericMessage, ClearVRMessage.getGenericOKMessage(message)));
    }

    /**
     * Starts a new thread on every call, and each one runs until it handles the Destroyed action
     * queued by release() or is interrupted.
     */
    private void startAsyncSurfaceTextureActionsHandlerThreadAsync() {
        new Thread(new Runnable() {
            public void run() {
                boolean shouldRunThisHandler = true;
                while(shouldRunThisHandler) { // stops once release()'s Destroyed action has been handled
                    ClearVRViewAction action = null;
                    try {
                        // Wait for up to 100ms for a new ClearVRViewAction to be received.
                        action = surfaceTextureActions.poll(100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        shouldRunThisHandler = false;
                    }
                    if (action != null) {
                        switch (action.clearVRViewActionType) {
                            case Unknown:
                                Log.e(TAG, "[ClearVR] Unknown ClearVRViewAction scheduled. Please report this bug.");
                                break;
                            case Available:
                                // The latest available SurfaceTexture is cached.
                                // A pending constructor response interface is answered once a surface is available.
                                cachedSurfaceTextureAvailableAction = action;
                                // A new Surface is made on every Available action; the previous one
                                // is released first.
                                if (surface != null) {
                                    surface.release();
                                }
                                surface = new Surface((SurfaceTexture) action.surfaceTexture);
                                if (cachedConstructorResponseInterfaces.size() > 0) {
                                    cachedConstructorResponseInterfaces.remove(0).updateAndSend(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage));
                                }
                                break;
                            case SizeChanged:
                                // Needs create() to have set clearVRScene and its camera, or this
                                // throws NullPointerException on the handler thread.
                                clearVRScene.clearVRCamera.setCanvasDimensions(new Point(action.width, action.height));
                                break;
                            case Destroyed:
                                // Only the Destroyed action queued by release() (no SurfaceTexture) is handled here.
                                if (action.surfaceTexture != null) {
                                    break;
                                }
                                if (surface != null) {
                                    surface.release();
                                    surface = null;
                                }
                                // A pending destroy response interface (from release()) is answered here.
                                if (cachedDestroyResponseInterfaces.size() > 0) {
                                    cachedDestroyResponseInterfaces.remove(0).updateAndSend(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage));
                                }
                                // Ends this thread, so actions queued after this Destroyed are
                                // left for the next thread that create() starts.
                                shouldRunThisHandler = false;
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void create(Object clearVRViewParameters, ClearVRViewExternalInterface clearVRViewExternalInterface, ClearVRViewResponseInterface clearVRViewResponseInterface, Object... userData) {
        try {
            // A null argument passes this cast, so only a wrong type lands in the catch.
            clearVRTextureViewSimpleParameters = (ClearVRTextureViewSimpleParameters) clearVRViewParameters;
        }
        catch(Exception e){
            throw new RuntimeException(String.format("[ClearVR] Unable to parse ClearVRView parameters. Make sure it is a ClearVRTextureViewParameters object!. Error: %s", e));
        }

        this.clearVRViewExternalInterface = clearVRViewExternalInterface;
        isEosReceived = false;
        isCreated = true;

        // The scene must exist before the handler thread starts, since SizeChanged uses its
        // camera.
        clearVRScene = ClearVRSceneManager.instance.loadScene(ClearVRTextureViewScene.class, "TextureViewScene");
        if(clearVRScene == null){
            throw new RuntimeException("[ClearVR] An error was thrown while creating scene.");
        }
        clearVRScene.clearVRCamera = clearVRScene.addClearVRSceneObject(ClearVRCamera.class, "Main Camera");

        //  A Destroyed action may have been queued before create() was called.
        //  If it is at the head of the queue and came from the SurfaceTexture, drop it; the one
        //  release() queued (no SurfaceTexture) is kept for the handler thread that answers it.
        if (surfaceTextureActions.size() > 0) {
            if (surfaceTextureActions.peek().clearVRViewActionType == ClearVRViewActionTypes.Destroyed
                    && surfaceTextureActions.peek().surfaceTexture != null) {
                surfaceTextureActions.poll();
            }
        }


        // Queued before the cached Available action is re-added, so that action finds this
        // interface to answer.
        cachedConstructorResponseInterfaces.add(new AsyncClearVRViewAction(
                null,
                asyncClearVRTextureViewActionMessageHandler,
                clearVRViewResponseInterface,
                userData
        ));

        boolean isAvailableActionQueued = false;
        for (ClearVRViewAction queuedAction : surfaceTextureActions) {
            if (queuedAction.clearVRViewActionType == ClearVRViewActionTypes.Available) {
                isAvailableActionQueued = true;
            }
        }
        if (cachedSurfaceTextureAvailableAction != null && !isAvailableActionQueued) {
            surfaceTextureActions.add(cachedSurfaceTextureAvailableAction);
        }

        // Started after a stale Destroyed head is dropped, so the new thread does not quit at
        // once on it; release()'s Destroyed ends this thread or the previous one, and the other
        // serves this session.
        startAsyncSurfaceTextureActionsHandlerThreadAsync();

        renderThread = new RenderThread("CVR-RenderThread");
        renderThread.start();

        // All OK, send a cbSceneCreated callback
        this.clearVRViewExternalInterface.cbSceneCreated();


    }

    public void enableOrDisableStereoscopicRendering(boolean enable){
        if(enable) {
            Log.w(TAG, "[ClearVR] ClearVRTextureView only supports monoscopic rendering.");
        }
    }

    @Override
    public Surface getClearVRPlayerSurface(){
        return this.surface;
    }

    @Override
    public ClearVRSceneBase getClearVRScene(){
        return this.clearVRScene;
    }

    /**
     * Returns the timestamp of the latest cached SurfaceTexture, or 0 when no surface has been
     * available yet.
     */
    public long getRts(){
        if (cachedSurfaceTextureAvailableAction != null) {
            return ((SurfaceTexture) this.cachedSurfaceTextureAvailableAction.surfaceTexture).getTimestamp();
        } else {
            return 0;
        }
    }

    @Override
    public void release(ClearVRViewResponseInterface clearVRViewResponseInterface, Object... userData) {
        // A second release() returns without answering its response interface.
        if(isEosReceived){
            return;
        }

        isEosReceived = true;

        if(isCreated) {
            clearVRScene._destroy();
            clearVRViewExternalInterface.cbSceneDestroyed();

            cachedDestroyResponseInterfaces.add(new AsyncClearVRViewAction(
                    null,
                    asyncClearVRTextureViewActionMessageHandler,
                    clearVRViewResponseInterface,
                    userData
            ));

            // Queue the Destroyed action only after the destroy response interface has been cached.
            surfaceTextureActions.add(new ClearVRViewAction(null, -1, -1, ClearVRViewActionTypes.Destroyed));

        }
        else {
            // Not created, so the callback confirmation can be sent out immediately.
            if (clearVRViewResponseInterface != null) {
                clearVRViewResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, userData), this);
            }
        }

        if(renderThread != null){
            // quitSafely() stops the render looper after pending messages, while onVSync also
            // stops reposting once isEosReceived is set.
            renderThread.quitSafely();
            renderThread = null;
        }

        isCreated = false;
    }

    @Override
    public void sendSensorData(ViewportAndDisplayObjectPose cameraTransform) {
        // The pose is only recycled, since this view takes no sensor input.
        cameraTransform.recycle();
    }

    @Override
    public void setClearVRCoreWrapper(ClearVRCoreWrapper clearVRCoreWrapper) {
        this.clearVRCoreWrapper = clearVRCoreWrapper;
        // Now that the Core is there, we can start handling VSync events
        Choreographer.getInstance().postFrameCallback(renderThread.frameCallback);
    }


    @SuppressLint("HandlerLeak")
    public Handler asyncClearVRTextureViewActionMessageHandler = new Handler() {
        public void handleMessage(Message msg) {

            AsyncClearVRViewAction clearVRViewAction = (AsyncClearVRViewAction) msg.obj;

            if (clearVRViewAction.clearVRViewResponseInterface != null) {
                clearVRViewAction.clearVRViewResponseInterface.cbResponse(clearVRViewAction.clearVREvent, ClearVRTextureViewSimple.this);
            }
            else{
                if (ClearVRTextureViewSimple.this.clearVRViewExternalInterface != null) {
                    ClearVRTextureViewSimple.this.clearVRViewExternalInterface.cbClearVREvent(clearVRViewAction.clearVREvent, ClearVRTextureViewSimple.this);
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler clearVREventHandler = new Handler() {
        public void handleMessage(Message message){
            if(ClearVRTextureViewSimple.this.clearVRViewExternalInterface != null){
                ClearVRTextureViewSimple.this.clearVRViewExternalInterface.cbClearVREvent((ClearVREvent)message.obj, ClearVRTextureViewSimple.this);
            }
        }
    };

    public class RenderThread extends HandlerThread{
        private static final int MSG_VSYNC = 0;
        private Choreographer.FrameCallback frameCallback = new ClearVRTextureViewSimple.RenderThread.ChoreographerCallback();

        public Handler handler;
        private static final String TAG = "RenderThread";

        public  RenderThread(String name){
            super(name);
        }

        private void onVSync() {

            // Queue up the next 'frame' callback
            if(isEosReceived){
                return;
            }

            // Posted before the update work, so one frame callback is always pending while the
            // loop runs.
            Choreographer.getInstance().postFrameCallback(frameCallback);

            // If the wrapper is set , this will update the ClearVR texture to the newest decoded frame
            if(clearVRCoreWrapper != null) {
                clearVRCoreWrapper.updateTexture();
            }
            // Throws NullPointerException if clearVRViewExternalInterface was never set by
            // create().
            clearVRViewExternalInterface.cbVSync();
        }

        public synchronized void start() {
            super.start();
            // getLooper() blocks until the thread's Looper exists, so handler is set before
            // start() returns.
            handler =  new Handler(getLooper()){
                @Override
                public void handleMessage(Message msg){
                    switch(msg.what){
                        case MSG_VSYNC:{
                            onVSync();
                        }
                    }
                }
            };
        }

        public class ChoreographerCallback implements Choreographer.FrameCallback {

            private ChoreographerCallback() {}

            @Override
            public void doFrame(long frameTimeNanos) {
                Message msg = Message.obtain();
                msg.what = MSG_VSYNC;
                handler.sendMessage(msg);
            }
        }
    }
}

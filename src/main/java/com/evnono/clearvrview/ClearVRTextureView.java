/*
 * Hosts a native renderer plugin inside a TextureView and runs it on two background threads.
 * SurfaceTexture listener callbacks add actions to a bounded queue. A looper thread started by
 * create() drains that queue, loads the plugin, and forwards surface-available, size-change and
 * destroy actions as messages to a RenderThread. The RenderThread owns the EGL render target and,
 * on each vsync message, updates the plugin, refreshes meshes, calls the scene and external
 * callbacks, then renders and swaps. The plugin ID, the EOS flag and the EGL target are shared
 * across threads and guarded by nrpLock and isEosReceivedLock. Callers must call create() first,
 * setClearVRCoreWrapper() once the plugin is loaded, and release() to queue teardown; responses
 * reach the main looper through AsyncClearVRViewAction.
 */
package com.evnono.clearvrview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrengine.ClearVRCamera;
import com.evnono.clearvrengine.ClearVRMeshBase;
import com.evnono.clearvrengine.ClearVRMeshManager;
import com.evnono.clearvrengine.ClearVRSceneBase;
import com.evnono.clearvrengine.ClearVRSceneManager;
import com.evnono.clearvrengine.ClearVRSceneObjectBase;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ClearVRViewActionTypes;
import com.evnono.clearvrnativerendererplugin.ClearVRNativeRendererPlugin;
import com.evnono.clearvrnativerendererplugin.ClearVRNativeRendererPluginInterface;
import com.evnono.clearvrnativerendererplugin.MeshDescription;
import com.evnono.clearvrnativerendererplugin.MeshDestroyed;
import com.evnono.clearvrnativerendererplugin.enums.MeshDescriptionTypes;
import com.evnono.clearvrparameters.ClearVRTextureViewParameters;
import com.evnono.clearvrplayer.ClearVREvent;
import com.evnono.clearvrplayer.ClearVREventTypes;
import com.evnono.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @exclude
 * Internal use only.
 * */

@SuppressLint("ViewConstructor")
public class ClearVRTextureView extends TextureView implements ClearVRNativeRendererPluginInterface, ClearVRViewInternalInterface {
    public boolean isCreated = false; // True once the ClearVRTextureViewScene is loaded, False once the render loop has stopped
    /**
     * Set by release() and cleared by create(), normally under isEosReceivedLock. Once it is true,
     * onVSync stops updating and rendering, onSurfaceAvailable returns early,
     * getClearVRPlayerSurface returns null and sendSensorData drops incoming poses.
     */
    public boolean isEosReceived = false;
    public static final String TAG = "ClearVRTextureView";
    public static final boolean USE_NATIVE_GL_RENDER_TARGET = false;
    /**
     * Set by the cast in create(). Supplies loadParameters for the plugin, the applicationContext
     * for orientation and gestures, and the clearViewColorBeforeRelease flag used during EGL
     * teardown.
     */
    private ClearVRTextureViewParameters clearVRTextureViewParameters = null;
    private ClearVRViewExternalInterface clearVRViewExternalInterface = null;
    private RenderThread renderThread = null;
    private ArrayList<AsyncClearVRViewAction> cachedConstructorResponseInterfaces = new ArrayList<>(); // Holds initial VRView constructor callback handlers. Gets cleared as soon as the surface is fully ready
    private ArrayList<AsyncClearVRViewAction> cachedDestroyResponseInterfaces = new ArrayList<>(); // Holds release callback handlers. Gets cleared as soon as the surface is fully destroyed
    /**
     * Bounded to 100 entries. ArrayBlockingQueue.add() throws IllegalStateException instead of
     * blocking when the queue is full, and the listener callbacks and release() both use add().
     */
    private ArrayBlockingQueue<ClearVRViewAction> surfaceTextureActions = new ArrayBlockingQueue<>(100); // List of SurfaceTexture actions that are synced to the RenderThread
    /**
     * Holds the first Available action seen by the loop thread and is kept across sessions.
     * create() re-queues it when the SurfaceTexture already exists, handleSizeChanged keeps its
     * width and height current, and sendSensorData reads those dimensions for the projection.
     */
    private ClearVRViewAction cachedSurfaceTextureAvailableAction = null;
    /**
     * -1 means not loaded. The loop thread sets it from ClearVRNativeRendererPlugin.load(), and
     * onSurfaceReleased resets it to -1 after unloading.
     */
    private int nrpID = -1; // ClearVRNativeRendererPlugin ID
    public ClearVRSceneBase clearVRScene = null;
    private ClearVRMeshManager clearVRMeshManager = null;
    private Timer screenOrientationCheckTimer = null; // Used to detect if the screen orientation changed.
    /**
     * Guards nrpID and the plugin calls that depend on it, such as load, initialize, destroy,
     * unload and getSurfaceObject, so a loaded check and the following call cannot interleave with
     * teardown.
     */
    private final Object nrpLock = new Object();
    private final Object isEosReceivedLock = new Object();
    /**
     * Created with a count of 1 for each Destroyed action, counted down by onSurfaceReleased and
     * set back to null by the loop thread after its bounded wait.
     */
    public CancelableCountDownLatch destroyLatch = null; // Lets the render loop wait until the render thread has released the surface

    /**
     * Same as calling the constructor with all the parameters, but passes null and 0 for all optional parameters.
     */
    public ClearVRTextureView(Context context) {
        this(context, null, 0, 0);
    }

    public ClearVRTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ClearVRTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only registers the SurfaceTexture listener. No thread starts and no plugin is loaded until
     * create() runs.
     */
    public ClearVRTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every SurfaceTexture event is queued and handled by the async render loop.
        this.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // This can fire before create(). In that case the action waits in the queue until
                // the loop thread starts draining it.
                ClearVRTextureView.this.surfaceTextureActions.add(new ClearVRViewAction(surfaceTexture, width, height, ClearVRViewActionTypes.Available));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                ClearVRTextureView.this.surfaceTextureActions.add(new ClearVRViewAction(surface, width, height, ClearVRViewActionTypes.SizeChanged));
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Width and height are 0 because the release path never reads them.
                ClearVRTextureView.this.surfaceTextureActions.add(new ClearVRViewAction(surface, 0, 0, ClearVRViewActionTypes.Destroyed));
                // Returning false tells the framework not to release the SurfaceTexture when this
                // callback returns. The Destroyed action is handled later, when the loop thread
                // reaches it.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * The plugin counts as loaded exactly when the loop thread has stored a load ID. Most callers
     * read this while holding nrpLock.
     */
    private boolean getIsNRPInitialized(){
        return this.nrpID != -1;
    }

    /**
     * Drains every pending create() callback. Each one gets an OK event if the plugin is loaded at
     * that moment, otherwise a warning. It runs after the surface becomes available and again when
     * the loop exits. For example, if the loop exits before any Available action arrives, nrpID is
     * still -1 and each waiting caller receives the "initialization canceled" warning.
     */
    private void handleCachedConstructorResponseInterfaces(){
        if(this.cachedConstructorResponseInterfaces.size() > 0){
            while(this.cachedConstructorResponseInterfaces.size() > 0){
                AsyncClearVRViewAction cachedAction = this.cachedConstructorResponseInterfaces.remove(0);
                if(this.getIsNRPInitialized()){
                    cachedAction.updateAndSend(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage));
                }else{
                    cachedAction.updateAndSend(ClearVREvent.getGenericWarningEvent(ClearVREventTypes.GenericMessage, "Player initialization canceled while constructing view."));
                }
            }
        }
    }

    // Reports an EGL failure as a fatal ClearVREvent
    private void handleClearVREGLException(ClearVREGLException clearVREGLException){
        // EGL failures become FatalError events and are delivered through clearVREventHandler on
        // that handler's looper, not on the thread that caught them.
        this.sendClearVREvent(new ClearVREvent(ClearVREventTypes.GenericMessage, clearVREGLException.getClearVRMessage(ClearVRMessageTypes.FatalError)));
    }

    // Native rendering logic
    public class RenderThread extends HandlerThread implements Choreographer.FrameCallback, Handler.Callback {
        private static final String TAG = "RenderThread";
        private static final int MSG_SURFACE_AVAILABLE = 0x01;
        private static final int MSG_VSYNC = 0x02;
        private static final int MSG_SURFACE_RELEASE = 0x03;
        private static final int MSG_SURFACE_DIMENSIONS_CHANGED = 0x05;


        public Handler handler;
        private Surface renderSurface;
        public EGLRenderTarget eglRenderTarget;

        public RenderThread(String name){
            super(name);
            ThreadManager.setThreadAffinityToBigCores(android.os.Process.myTid());
            // Only constructed here. The EGL setup happens later in init(), after the thread has
            // started.
            this.eglRenderTarget = new EGLRenderTarget();
        }

        /**
         * Must be called after start(). HandlerThread.getLooper() waits until the thread's looper
         * exists, and handler stays null until this returns, so messages cannot be posted before
         * then.
         */
        public void init() throws ClearVREGLException{
            this.eglRenderTarget.init();
            this.handler = new Handler(this.getLooper(), this);
        }

        @Override
        public void run() {
            super.run();
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // Each frame callback posts one MSG_VSYNC, so rendering happens on the render thread
            // and not on the thread that delivered the frame callback.
            Message m = Message.obtain();
            m.what = MSG_VSYNC;
            try {
                // Exceptions are swallowed, for example a null renderThread after the loop has
                // torn it down, so a late frame callback is simply dropped.
                ClearVRTextureView.this.renderThread.handler.sendMessage(m);
            } catch (Exception e) {
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Every message returns true, so unknown codes are consumed silently instead of being
            // passed to a default handler.
            switch (msg.what) {
                case MSG_SURFACE_AVAILABLE:
                    this.onSurfaceAvailable((ClearVRViewAction) msg.obj);
                    break;

                case MSG_SURFACE_RELEASE:
                    this.onSurfaceReleased((ClearVRViewAction) msg.obj);
                    break;

                case MSG_SURFACE_DIMENSIONS_CHANGED:
                    this.onSurfaceDimensionsChanged((ClearVRViewAction) msg.obj);
                    break;

                case MSG_VSYNC:
                    this.onVSync();
                    break;

                default:
                    break;
            }
            return true;
        }

        /**
         * Does not use the action's dimensions. It only makes the EGL context current again on the
         * render thread, and does nothing once the plugin is unloaded. The camera canvas size is
         * updated separately by handleSizeChanged.
         */
        private synchronized void onSurfaceDimensionsChanged(ClearVRViewAction clearVRViewAction){
            synchronized (ClearVRTextureView.this.nrpLock) {
                if (!ClearVRTextureView.this.getIsNRPInitialized())
                    return;

                if (this.eglRenderTarget != null) {
                    try {
                        this.eglRenderTarget.makeCurrent();
                    } catch (ClearVREGLException e) {
                        handleClearVREGLException(e);
                    }
                }
            }
        }

        /**
         * Order matters. The EGL surface must exist before the plugin is initialized and the
         * context is made current, and constructor callbacks are answered only after that, so
         * callers are told OK only once rendering can start.
         */
        private synchronized void onSurfaceAvailable(ClearVRViewAction clearVRViewAction) {
            synchronized(ClearVRTextureView.this.isEosReceivedLock) {

                // In the unlikely event that the onSurfaceAvailable() is processed after a release() call, we don't continue
                if(ClearVRTextureView.this.isEosReceived) {
                    return;
                }

                try {
                    // On failure, a fatal event is sent and the method returns before initializing
                    // the plugin. The create() callbacks then remain pending in
                    // cachedConstructorResponseInterfaces.
                    this.eglRenderTarget.createRenderSurface((SurfaceTexture) clearVRViewAction.surfaceTexture);
                } catch (ClearVREGLException e) {
                    handleClearVREGLException(e);
                    return;
                }
                synchronized (ClearVRTextureView.this.nrpLock) {
                    ClearVRNativeRendererPlugin.initialize();
                }
                // Reuses the size-change path to make the new EGL context current on this thread
                // before the first GL call.
                this.onSurfaceDimensionsChanged(clearVRViewAction);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                // nrpID was stored by the loop thread before MSG_SURFACE_AVAILABLE was posted, so
                // these callbacks normally resolve with OK.
                ClearVRTextureView.this.handleCachedConstructorResponseInterfaces();
                ClearVRTextureView.this.clearVRScene.clearVRCamera.setCanvasDimensions(new Point(clearVRViewAction.width, clearVRViewAction.height));
            }
        }

        /**
         * Tears down the native plugin first and then the EGL target, all while holding nrpLock. A
         * second release message is ignored because nrpID is already -1.
         */
        private synchronized void onSurfaceReleased(ClearVRViewAction clearVRViewAction) {
            synchronized (ClearVRTextureView.this.nrpLock) {
                // Already released?
                if (!ClearVRTextureView.this.getIsNRPInitialized())
                    return;

                ClearVRNativeRendererPlugin.destroy();

                // Ensure that a release() call cannot happen while we're dealing with onSurfaceReleased()
                synchronized (ClearVRTextureView.this.isEosReceivedLock) {
                    boolean needsEOS = ClearVRTextureView.this.isEosReceived;
                    if (this.eglRenderTarget != null) {
                        try {
                            // EGL release errors are ignored so the remaining teardown still runs.
                            // Nulling the target makes later onVSync and
                            // onSurfaceDimensionsChanged calls skip their EGL calls.
                            this.eglRenderTarget.release(ClearVRTextureView.this.clearVRTextureViewParameters.clearViewColorBeforeRelease);
                        } catch (ClearVREGLException e) {
                        }
                        this.eglRenderTarget = null;
                    }

                    // Removes and answers only one pending release callback. release() adds one
                    // per accepted call, and a repeated call returns early, so normally only one
                    // is waiting.
                    if (ClearVRTextureView.this.cachedDestroyResponseInterfaces.size() > 0){
                        AsyncClearVRViewAction cachedAction = ClearVRTextureView.this.cachedDestroyResponseInterfaces.remove(0);
                        cachedAction.updateAndSend(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage));
                    }
                    // After unloading, resetting the ID makes getIsNRPInitialized() false for
                    // every other path, such as getClearVRPlayerSurface and setClearVRCoreWrapper.
                    ClearVRNativeRendererPlugin.unload(ClearVRTextureView.this.nrpID);
                    ClearVRTextureView.this.nrpID = -1;
                    // Copied to a local because the loop thread sets the field to null once its
                    // timed wait ends. Checking and using the same reference avoids a null
                    // dereference between the two steps.
                    CountDownLatch destroyLatch = ClearVRTextureView.this.destroyLatch;
                    if (destroyLatch != null)
                        destroyLatch.countDown();
                }
            }
        }

        /**
         * Split into two locked phases. The plugin update runs under isEosReceivedLock, then mesh,
         * scene and external callbacks run without the lock, then rendering runs under the lock
         * again.
         */
        private synchronized void onVSync() {
            // Called before the EOS check, so it runs on every vsync message, including after
            // release.
            ChoreographerWrapper.getInstance().doFrame();
            synchronized (ClearVRTextureView.this.isEosReceivedLock) {
                if(ClearVRTextureView.this.isEosReceived){
                    return; // Once the isEosReceived is set to true, we shouldn't render anymore
                }
                // Without an EGL target, the plugin is updated without making a context current
                // first.
                if (this.eglRenderTarget != null) {
                    if(!this.eglRenderTarget.hasValidContext())
                        return; // Just ignore this frame
                    try {
                        this.eglRenderTarget.makeCurrent();
                        ClearVRNativeRendererPlugin.update();
                    } catch (ClearVREGLException e) {
                        ClearVRTextureView.this.handleClearVREGLException(e);
                        return; // we must exit at this point, since continuing would cause other exceptions at this stage
                    }
                } else {
                    ClearVRNativeRendererPlugin.update();
                }
            }
            // Only meshes whose description counter advanced are reported to the plugin with their
            // last render timestamp. For a Changed description type, the bounds are recomputed and
            // the external interface is told.
            if(ClearVRTextureView.this.clearVRMeshManager != null) {
                for (int i = 0; i < ClearVRTextureView.this.clearVRMeshManager.clearVRMeshes.size(); i++) {
                    ClearVRMeshBase currMesh = ClearVRTextureView.this.clearVRMeshManager.clearVRMeshes.get(i);
                    if (currMesh.didMeshDescriptionCounterIncrement()) {
                        ClearVRNativeRendererPlugin.updateApplicationMeshState(currMesh.getSignature(), currMesh.getLastRenderTimestampInNanoseconds());
                        if (currMesh.getMeshDescriptionType() == MeshDescriptionTypes.Changed.getValue()) {
                            currMesh.updateBounds();
                            ClearVRTextureView.this.clearVRViewExternalInterface.cbMeshChanged(currMesh);
                        }
                    }
                }
            }
            // Reached only if the first check found isEosReceived false. These callbacks run
            // outside the lock.
            ClearVRTextureView.this.clearVRScene.cbVSync();
            ClearVRTextureView.this.clearVRViewExternalInterface.cbVSync();
            // Checked again because release() may have set isEosReceived while the unlocked
            // callbacks above were running. Rendering after that would touch a plugin that is
            // being torn down.
            synchronized (ClearVRTextureView.this.isEosReceivedLock) {
                if(ClearVRTextureView.this.isEosReceived) {
                    return; // Once the isEosReceived is set to true, we shouldn't render anymore
                }
                if (this.eglRenderTarget != null) {
                    if(!this.eglRenderTarget.hasValidContext())
                        return; // Just ignore this frame
                    try {
                        // Meshes are drawn and the back buffer is swapped on every frame that
                        // reaches this point. A swap failure is reported as fatal but does not
                        // stop later frames.
                        ClearVRNativeRendererPlugin.renderMeshes();
                        this.eglRenderTarget.swapBuffers();
                    } catch (ClearVREGLException e) {
                        ClearVRTextureView.this.handleClearVREGLException(e);
                    }
                } else {
                    ClearVRNativeRendererPlugin.renderMeshes();
                }
            }
        }
    }

    /**
     * Events are handed off through a Handler so external callbacks run on that handler's looper,
     * whichever thread produced the event.
     */
    private void sendClearVREvent(ClearVREvent clearVREvent){
        Message msg = Message.obtain();
        msg.obj = clearVREvent;
        this.clearVREventHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler clearVREventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(ClearVRTextureView.this.clearVRViewExternalInterface != null)
                ClearVRTextureView.this.clearVRViewExternalInterface.cbClearVREvent((ClearVREvent)msg.obj, ClearVRTextureView.this);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler asyncClearVRTextureViewActionMessageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AsyncClearVRViewAction obj = (AsyncClearVRViewAction) msg.obj;
            if (obj.clearVRViewResponseInterface != null) { // Send user callback
                obj.clearVRViewResponseInterface.cbResponse(obj.clearVREvent, ClearVRTextureView.this);
            } else { // No callback handler specified, so send via ClearVRView callback
                ClearVRTextureView.this.sendClearVREvent(obj.clearVREvent);
            }
        }
    };

    private void sendGenericMessage(String genericMessage){
        this.sendClearVREvent(new ClearVREvent(ClearVREventTypes.GenericMessage, ClearVRMessage.getGenericOKMessage(genericMessage)));
    }

    /**
     * Runs on the loop thread for each SizeChanged action.
     */
    private void handleSizeChanged(ClearVRViewAction clearVROpenGLESAction){
        // Keeps the cached Available action's size current, so sendSensorData and a replay by a
        // later create() use the latest dimensions.
        if(this.cachedSurfaceTextureAvailableAction != null){
            this.cachedSurfaceTextureAvailableAction.width = clearVROpenGLESAction.width;
            this.cachedSurfaceTextureAvailableAction.height = clearVROpenGLESAction.height;
        }
        synchronized (this.nrpLock) {
            // The render thread is notified only once the plugin is loaded. Before that, only the
            // cached size and the camera are updated.
            if(this.getIsNRPInitialized() && this.renderThread != null){
                Message m = Message.obtain();
                m.what = RenderThread.MSG_SURFACE_DIMENSIONS_CHANGED;
                m.obj = clearVROpenGLESAction;

                try {
                    this.renderThread.handler.sendMessage(m);
                } catch (Exception e){
                }

            }
        }
        // The camera canvas is updated whether or not the plugin is loaded.
        this.clearVRScene.clearVRCamera.setCanvasDimensions(new Point(clearVROpenGLESAction.width, clearVROpenGLESAction.height));
    }
    private void startAsyncSurfaceTextureActionsHandlerThreadAsync(){
        // This HandlerThread's looper runs only the single Runnable below. It blocks in the
        // polling loop until teardown and then quits itself.
        HandlerThread clearVRTextureViewHandlerThread = new HandlerThread("CVR-" + ClearVRTextureView.TAG + "Looper");
        clearVRTextureViewHandlerThread.start();
        Handler handler = new Handler(clearVRTextureViewHandlerThread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Created and started here so that init(), and the getLooper() wait inside it, run
                // off the caller's thread.
                ClearVRTextureView.this.renderThread = ClearVRTextureView.this.new RenderThread("CVR-RenderThread");
                ClearVRTextureView.this.renderThread.start();
                {
                    try {
                        ClearVRTextureView.this.renderThread.init();
                    } catch (ClearVREGLException e) {
                        // If init fails, both threads quit and the queue is no longer drained, so
                        // no plugin is loaded for this session.
                        ClearVRTextureView.this.handleClearVREGLException(e);
                        ClearVRTextureView.this.renderThread.quitSafely();
                        clearVRTextureViewHandlerThread.quitSafely();
                        return; // We were unable to initialize, so we can't start the render loop; simply return
                    }
                }
                // Processes one queued action at a time until an action ends the session or the
                // thread is interrupted. After that it falls through to the shared teardown below.
                boolean isRunning = true;
                while (isRunning) {
                    ClearVRViewAction clearVRTextureViewAction = null;
                    try {
                        clearVRTextureViewAction = ClearVRTextureView.this.surfaceTextureActions.poll(100, TimeUnit.MILLISECONDS); // Waits up to 100 ms for an action queued by the surface listener
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop and goes straight to teardown.
                        break;
                    }
                    if(clearVRTextureViewAction == null)
                        continue; // Waiting for data
                    Message m = Message.obtain();
                    switch(clearVRTextureViewAction.clearVRViewActionType){
                        case Unknown:
                            // Should never happen. Please report this bug if it does.
                            Log.e(ClearVRTextureView.TAG, "[ClearVR] Unknown ClearVRViewAction scheduled. Please report this bug.");
                            break;

                        case Available:
                            // A second Available action while the plugin is still loaded is
                            // reported as fatal and stops the loop instead of loading the plugin
                            // twice.
                            if(ClearVRTextureView.this.getIsNRPInitialized()){
                                ClearVRTextureView.this.sendClearVREvent(new ClearVREvent(ClearVREventTypes.GenericMessage,
                                        new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, "Unable to initialize ClearVRTextureView. Already initialized? This indicates an issue in your ClearVRPlayer start->stop logic.", false)));
                                isRunning = false;
                                break;
                            }
                            if(ClearVRTextureView.this.cachedSurfaceTextureAvailableAction == null)
                                ClearVRTextureView.this.cachedSurfaceTextureAvailableAction = clearVRTextureViewAction; // Only the first Available action is cached; later size changes update its dimensions
                            synchronized (ClearVRTextureView.this.nrpLock){
                                // Stored under nrpLock so other threads see the load ID and the
                                // interface registration together.
                                ClearVRTextureView.this.nrpID = ClearVRNativeRendererPlugin.load(ClearVRTextureView.this.clearVRTextureViewParameters.loadParameters);
                                ClearVRNativeRendererPlugin.setClearVRNativeRendererPluginInterface(ClearVRTextureView.this); // We own the implementation for this one
                            }
                            // The render thread handles EGL and plugin initialization. This thread
                            // has only loaded the plugin and recorded its ID.
                            m.what = RenderThread.MSG_SURFACE_AVAILABLE;
                            m.obj = clearVRTextureViewAction;
                            try {
                                // If posting throws, the loop stops. The fatal message is shown
                                // only when release() has not already set isEosReceived.
                                ClearVRTextureView.this.renderThread.handler.sendMessage(m);
                            } catch (Exception e){
                                // Race condition can occur where the user already called release() during the async constructor flow. If that is the case, we have a valid ClearVRTextureView.isEosReceived == true.
                                if(!ClearVRTextureView.this.isEosReceived){ // Only show the error message if the user didn't already release the view.
                                    ClearVRTextureView.this.sendClearVREvent(new ClearVREvent(ClearVREventTypes.GenericMessage,
                                            new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, "Unable to initialize ClearVRTextureView. Please retry.", false)));
                                }
                                isRunning = false;
                            }
                            break;

                        case SizeChanged:
                            ClearVRTextureView.this.handleSizeChanged(clearVRTextureViewAction);
                            break;

                        case Destroyed:
                            // The wait is bounded at 100 ms plus a fixed 25 ms sleep. For example,
                            // if onSurfaceReleased counts down after 10 ms, the loop continues
                            // after about 35 ms; if it never does, after about 125 ms. If
                            // renderThread is null, the action is ignored and polling continues.
                            if(ClearVRTextureView.this.renderThread != null) {
                                // The latch must exist before the release message is posted so
                                // onSurfaceReleased can count it down.
                                ClearVRTextureView.this.destroyLatch = new CancelableCountDownLatch(1);
                                m.what = RenderThread.MSG_SURFACE_RELEASE;
                                m.obj = clearVRTextureViewAction;
                                try {
                                    ClearVRTextureView.this.renderThread.handler.sendMessage(m);
                                } catch (Exception e){
                                }
                                try {
                                    ClearVRTextureView.this.destroyLatch.await(100, TimeUnit.MILLISECONDS);
                                    Thread.sleep(25);
                                } catch (InterruptedException e) {
                                }
                                ClearVRTextureView.this.destroyLatch = null;
                                isRunning = false;
                            }
                            break;
                    }
                }
                // Teardown order: mark the view as not created, detach the frame observer, quit
                // the render thread, answer any remaining constructor callbacks, then quit this
                // thread. quitSafely() still handles messages already due, such as a pending
                // release.
                ClearVRTextureView.this.isCreated = false;
                ChoreographerWrapper.getInstance().removeObserver();
                if(ClearVRTextureView.this.renderThread != null) {
                    try{
                        ClearVRTextureView.this.renderThread.quitSafely();
                    } catch (Exception e) {
                    }
                }
                // If the plugin was unloaded by then, any remaining callbacks get the warning,
                // because nrpID is back to -1.
                ClearVRTextureView.this.handleCachedConstructorResponseInterfaces();
                ClearVRTextureView.this.renderThread = null;
                clearVRTextureViewHandlerThread.quitSafely();
            }
        });
    }

    @Override
    public synchronized void create(Object clearVRViewParameters, ClearVRViewExternalInterface clearVRViewExternalInterface, ClearVRViewResponseInterface clearVRViewResponseInterface, Object... callbackData) {
        try {
            // Any cast failure is rethrown as a RuntimeException before any state changes.
            this.clearVRTextureViewParameters = (ClearVRTextureViewParameters) clearVRViewParameters;
        } catch (Exception e) {
            throw new RuntimeException(String.format("[ClearVR] Unable to parse ClearVRView parameters. Make sure it is a ClearVRTextureViewParameters object! Error: %s", e));
        }
        // Fails fast, before a scene or thread exists, when the plugin reports the requested
        // bridge, render API, blit mode and robustness combination as unsupported.
        if(!ClearVRNativeRendererPlugin.getIsTextureBlitModeSupported(this.clearVRTextureViewParameters.loadParameters.getNRPBridgeType(), this.clearVRTextureViewParameters.loadParameters.getRenderAPIType(), this.clearVRTextureViewParameters.loadParameters.getNRPTextureBlitMode(), this.clearVRTextureViewParameters.loadParameters.getContentProtectionRobustnessLevel()))
        {
            throw new RuntimeException(String.format("The current combination of bridge type %d, render API: %d, texture blit mode: %d and content protection robustness level %d is not supported.", this.clearVRTextureViewParameters.loadParameters.getNRPBridgeType(), this.clearVRTextureViewParameters.loadParameters.getRenderAPIType(), this.clearVRTextureViewParameters.loadParameters.getNRPTextureBlitMode(), this.clearVRTextureViewParameters.loadParameters.getContentProtectionRobustnessLevel()));
        }

        // ClearVRTextureView can render monoscopic only.
        synchronized(this.isEosReceivedLock) {
            {
                // Both flags are reset under isEosReceivedLock, so a view released earlier can be
                // created again.
                this.isEosReceived = false;
                this.isCreated = true;
                this.clearVRScene = ClearVRSceneManager.instance.loadScene(ClearVRTextureViewScene.class, "TextureViewScene");
                if (this.clearVRScene == null)
                    throw new RuntimeException("[ClearVR] An error was thrown while creating scene.");
                this.clearVRScene.clearVRCamera = this.clearVRScene.addClearVRSceneObject(ClearVRCamera.class, "Main Camera");
                ClearVRSceneObjectBase clearVRMeshManagerObject = this.clearVRScene.addClearVRSceneObject(ClearVRSceneObjectBase.class, "ClearVRMeshManagerObject");
                if (clearVRMeshManagerObject == null) {
                    throw new RuntimeException("[ClearVR] Unable to create ClearVRMeshManagerObject!");
                }
                this.clearVRMeshManager = clearVRMeshManagerObject.addComponent(ClearVRMeshManager.class, "ClearVR Mesh Manager");
                // Polls the application configuration every 100 ms, starting immediately, on the
                // Timer's own thread, and passes the orientation to the camera. release() cancels
                // it.
                this.screenOrientationCheckTimer = new Timer();
                this.screenOrientationCheckTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Configuration configuration = ClearVRTextureView.this.clearVRTextureViewParameters.applicationContext.getResources().getConfiguration();
                        int screenOrientation = configuration.orientation;
                        ClearVRTextureView.this.clearVRScene.clearVRCamera.setScreenOrientation(screenOrientation);
                    }
                }, 0, 100);
                // Both detectors share the scene's gesture listener. The touch listener returns
                // true, so the view consumes every touch event.
                final GestureDetector gestureDetector = new GestureDetector(ClearVRTextureView.this.clearVRTextureViewParameters.applicationContext, this.clearVRScene._clearVRGesturesListener);
                final ScaleGestureDetector pinchDetector = new ScaleGestureDetector(ClearVRTextureView.this.clearVRTextureViewParameters.applicationContext, this.clearVRScene._clearVRGesturesListener);
                this.getView().setOnTouchListener(
                        new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                gestureDetector.onTouchEvent(event);
                                pinchDetector.onTouchEvent(event);
                                return true;
                            }
                        });
                // Assigned before the loop starts, because the loop, the render thread and the
                // plugin callbacks all call into it.
                this.clearVRViewExternalInterface = clearVRViewExternalInterface;
                if (this.surfaceTextureActions.size() > 0 && this.surfaceTextureActions.peek().clearVRViewActionType == ClearVRViewActionTypes.Destroyed)
                    this.surfaceTextureActions.poll(); // A stale Destroyed action from a previous session would otherwise make the new render loop destroy the active Surface
                // This callback is answered later by handleCachedConstructorResponseInterfaces,
                // when the surface becomes available or when the loop exits.
                this.cachedConstructorResponseInterfaces.add(new AsyncClearVRViewAction(null, this.asyncClearVRTextureViewActionMessageHandler, clearVRViewResponseInterface, callbackData));
                if (this.cachedSurfaceTextureAvailableAction != null) { // The SurfaceTexture may have been created before we were able to get to this create() call. In that case, we now can process the stored message.
                    this.surfaceTextureActions.add(this.cachedSurfaceTextureAvailableAction);
                }
                // Started after the queue has been cleaned and primed, so the first action the
                // loop sees is either the replayed Available action or a fresh listener event.
                this.startAsyncSurfaceTextureActionsHandlerThreadAsync(); // Initialize async render loop.
                // Called synchronously on the caller's thread, before the surface and plugin are
                // ready.
                this.clearVRViewExternalInterface.cbSceneCreated();
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public synchronized void enableOrDisableStereoscopicRendering(boolean enable){
        if(enable) {
            Log.w(ClearVRTextureView.TAG, "[ClearVR] ClearVRTextureView only supports monoscopic rendering.");
        }
    }

    @Override
    public synchronized Surface getClearVRPlayerSurface() {
        synchronized (this.nrpLock) {
            synchronized (this.isEosReceivedLock){
                if (this.isEosReceived || !this.getIsNRPInitialized())
                    return null;
                return ClearVRNativeRendererPlugin.getSurfaceObject();
            }
        }
    }

    @Override
    public synchronized void release(ClearVRViewResponseInterface clearVRViewResponseInterface, Object... callbackData) {
        synchronized(this.isEosReceivedLock){
            // Already released?
            if (this.isEosReceived){
                // A repeated release is answered synchronously on the calling thread with an
                // InvalidState warning, not through the main-looper handler.
                if (clearVRViewResponseInterface != null)
                    clearVRViewResponseInterface.cbResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Cannot release ClearVRTextureView. Already released.", false, callbackData)), this);
                return;
            }
            this.getView().setOnTouchListener(null);
            this.isEosReceived = true;
            if(this.screenOrientationCheckTimer != null)
                this.screenOrientationCheckTimer.cancel();
            this.screenOrientationCheckTimer = null;
            AsyncClearVRViewAction asyncClearVRViewAction = new AsyncClearVRViewAction(null, this.asyncClearVRTextureViewActionMessageHandler, clearVRViewResponseInterface, callbackData);
            // In case release() is called before create() set up the scene, i.e., ClearVRTextureView.isCreated == false.
            if(!this.isCreated){
                asyncClearVRViewAction.updateAndSendGenericOKMessage();
                return;
            }
            // The scene is destroyed and reported before plugin teardown, so external code sees
            // cbSceneDestroyed even when the plugin was never loaded.
            this.clearVRScene._destroy();
            this.clearVRViewExternalInterface.cbSceneDestroyed();
            synchronized (this.nrpLock) {
                // If the plugin never loaded, for example because no surface ever became
                // available, the caller gets OK at once and no Destroyed action is queued.
                if (!this.getIsNRPInitialized()) {
                    asyncClearVRViewAction.updateAndSendGenericOKMessage();
                    return;
                }
                this.cachedDestroyResponseInterfaces.add(asyncClearVRViewAction);
                // The -1 dimensions are never read. The callback is added before the action so it
                // is already cached when the render thread looks for it.
                this.surfaceTextureActions.add(new ClearVRViewAction(null, -1, -1, ClearVRViewActionTypes.Destroyed)); // The ClearVRTextureView gets released in the render thread
            }
        }

    }

    @Override
    public void cbMeshCreated(MeshDescription meshDescription) {
        if(this.clearVRScene == null)
            return; // The scene may already have been released
        ClearVRMeshBase clearVRMesh = this.clearVRScene.addClearVRSceneObject(ClearVRMeshBase.class, String.format("ClearVRMesh-%d", meshDescription.signature));
        if(clearVRMesh == null)
            throw new RuntimeException("[ClearVR] Unable to create ClearVRMeshbase and/or add it to the ClearVRSceneBase. Please report this issue to Acme Streaming.");
        clearVRMesh.initialize(meshDescription);
        this.clearVRMeshManager.addClearVRSceneObjectBase(clearVRMesh);
        this.clearVRViewExternalInterface.cbMeshCreated(clearVRMesh);
    }

    @Override
    public void cbMeshDestroyed(MeshDestroyed meshDestroyed) {
        ClearVRMeshBase clearVRMesh = this.clearVRMeshManager.getClearVRMeshBySignature(meshDestroyed.signature);
        boolean removeMesh = false;
        if(clearVRMesh != null) {
            removeMesh = this.clearVRMeshManager.removeClearVRMeshBase(clearVRMesh);
            clearVRMesh._destroy();
        }
        if(removeMesh)
            this.clearVRViewExternalInterface.cbMeshDestroyed(clearVRMesh);
    }

    @Override
    public ClearVRSceneBase getClearVRScene() {
        return this.clearVRScene;
    }

    @Override
    public long getRts() {
        ClearVRMeshBase c = this.clearVRMeshManager.getFirstClearVRMesh();
        if(c != null) {
            return c.getLastRenderTimestampInNanoseconds();
        }
        return 0L;
    }

    @Override
    public void sendSensorData(ViewportAndDisplayObjectPose viewportAndDisplayObjectPose) {
        synchronized (this.isEosReceivedLock) {
            if (this.isEosReceived) {
                viewportAndDisplayObjectPose.recycle();
                return; // We will pass all incoming orientation events until ClearVRTextureView.isEosReceived == True
            }

            // updateOrientationPose requires surface dimensions and FOV to be passed to create an ideal projection matrix to use by the Renderer.
            if (this.cachedSurfaceTextureAvailableAction != null){
                // The projection is built from the cached surface size and the camera's vertical
                // field of view and its near and far planes, so stale cached dimensions would skew
                // it.
                ClearVRNativeRendererPlugin.updateOrientationPose(viewportAndDisplayObjectPose, this.cachedSurfaceTextureAvailableAction.width, this.cachedSurfaceTextureAvailableAction.height, this.clearVRScene.clearVRCamera.getVerticalFieldOfViewInDegree(), this.clearVRScene.clearVRCamera.getZNear(), this.clearVRScene.clearVRCamera.getZFar());
            }
        }
        // Recycled on every path, including after release.
        viewportAndDisplayObjectPose.recycle();
    }

    @Override
    public synchronized void setClearVRCoreWrapper(ClearVRCoreWrapper clearVRCoreWrapper){
        synchronized (this.nrpLock) {
            if (!this.getIsNRPInitialized())
                return;
            ClearVRNativeRendererPlugin.setClearVRCoreWrapper(clearVRCoreWrapper);
            ChoreographerWrapper.getInstance().addObserver(this.renderThread);
        }
    }
}

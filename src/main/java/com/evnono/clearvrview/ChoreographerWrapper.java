package com.evnono.clearvrview;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

/**
 * Binds one Choreographer to a dedicated looper thread and forwards per-frame callbacks to a
 * single observer.
 */
class ChoreographerWrapper implements Handler.Callback {

    // ChoreographerWrapper Singleton
    private static final ChoreographerWrapper INSTANCE = new ChoreographerWrapper();
    private Choreographer choreographer;
    private Choreographer.FrameCallback choreographerCallback = null;
    private static final int CREATE_CHOREOGRAPHER = 0;
    private static final int MSG_ADD_OBSERVER = 1;
    private static final int MSG_REMOVE_OBSERVER = 2;

    // To ensure that the Choreographer always runs on the same thread, it is created on and bound to this dedicated thread
    private final HandlerThread choreographerOwnerThread = new HandlerThread("CVR_FrameReleaseChoreographer");

    // The Handler thread used to facilitate binding of the Choreographer
    private final Handler handler;

    /**
     * The start message is queued before any add or remove message, so the Choreographer exists
     * before an observer is handled.
     */
    private ChoreographerWrapper() {
        choreographerOwnerThread.start();
        handler = new Handler(choreographerOwnerThread.getLooper(), this);
        handler.sendEmptyMessage(CREATE_CHOREOGRAPHER);
    }

    public static ChoreographerWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Use this function to bind a Choreographer observer object.
     * This is weakly enforced as an singleton throughout the app. Any previously set Choreographer observer will be removed
     * @param choreographerCallback choreographer frame callback
     */
    public void addObserver(Choreographer.FrameCallback choreographerCallback) {
        // Queued before the add, so the single looper thread always removes the old observer
        // before it binds the new one.
        removeObserver();
        Message message = Message.obtain();
        message.what = MSG_ADD_OBSERVER;
        message.obj = choreographerCallback;
        handler.sendMessage(message);
    }

    /**
     * Use this function to request the choreographer to process the next frame for the bound observer, if any.
     */
    public synchronized void doFrame() {
        // A frame callback fires only once, so each frame must post it again. This is called from
        // other threads, not only the owner thread.
        if(choreographerCallback != null) {
            try {
                choreographer.postFrameCallback(choreographerCallback);
            } catch(java.lang.Exception e) {
                // Occasionally a scene may still be 'live' but the observer was removed, can happen after calling destroy() but frames being queued
            }
        }
    }

    /**
     * Strongly recommended to always call this when the singleton doesn't need to be bound to a Choreographer observer anymore.
     */
    public void removeObserver() {
        // Handled on the owner thread, so it takes effect only after earlier queued messages.
        handler.sendEmptyMessage(MSG_REMOVE_OBSERVER);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
            case CREATE_CHOREOGRAPHER:
                _createChoreographerInstance();
                return true;
            case MSG_ADD_OBSERVER:
                _addObserver((Choreographer.FrameCallback) message.obj);
                return true;
            case MSG_REMOVE_OBSERVER:
                _removeObserver();
                return true;
        }
        // Other message codes are left to the handler.
        return false;
    }

    ////////////////
    // Private interface. Make sure all calls come from the internal handler thread ///
    ////////////////

    private void _createChoreographerInstance() {
        // Choreographer.getInstance() belongs to the calling looper thread, so this runs only
        // through the handler.
        choreographer = Choreographer.getInstance();
    }

    private synchronized void _addObserver(Choreographer.FrameCallback choreographerCallback) {
        this.choreographerCallback = choreographerCallback;
        // Posts the first frame; later frames are posted by the observer calling doFrame().
        doFrame();
    }

    private synchronized void _removeObserver() {
        if(choreographerCallback != null)
            choreographer.removeFrameCallback(choreographerCallback);
        choreographerCallback = null;
    }

}

package com.evnono.clearvrengine;

/**
 * You should extend this class if you wish to add scripting behaviour to the {@link ClearVRSceneObjectBase}'s.
 * This allows to track and react to each and every VSync within ClearVR.
 * To use this class, simply override {@link #cbVSync()} and, optionally, {@link #start()}.
 * */
public abstract class ClearVRBehaviourBase extends ClearVRSceneComponentBase implements ClearVRBehaviourInterface {
    /**
     * Set before start() runs, so start() fires exactly once per behaviour even if it throws or
     * takes long; cbVSync still follows it on the first tick.
     */
    private boolean isStartTriggered = false;

    public ClearVRBehaviourBase(String tag, ClearVRSceneObjectBase parent) {
        super(tag, parent);
    }

    /**
     * Entry point driven on each VSync; final so subclasses cannot skip the one-time start()
     * before cbVSync().
     */
    public final void _cbVSync() {
        if(!this.isStartTriggered) {
            this.isStartTriggered = true;
            this._start();
        }
        this.cbVSync();
    }

    public final void _start() {
        this.start();
    }

    @Override
    public void start() {
        // Do nothing by default
    }

    @Override
    public void cbVSync() {
        // Do nothing by default
    }
}

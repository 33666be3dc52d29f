package com.evnono.clearvrengine;

/**
 * Implement this class if you wish to add a custom ClearVRInteractionController to your ClearVR scene.
 * ClearVRInteractionController's are always attached to a {@link ClearVRSceneObjectBase}.
 */
public abstract class ClearVRInteractionControllerBase extends ClearVRBehaviourBase implements ClearVRInteractionControllerInterface {

    /**
     * Behaviour subclass, so controllers also get start() and cbVSync() ticks.
     */
    public ClearVRInteractionControllerBase(String tag, ClearVRSceneObjectBase parent) {
        super(tag, parent);
    }
}

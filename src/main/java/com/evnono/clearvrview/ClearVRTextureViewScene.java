package com.evnono.clearvrview;

import com.evnono.clearvrengine.ClearVRSceneBase;

/**
 * Scene type loaded by ClearVRSurfaceViewSimple.create(). It adds nothing to ClearVRSceneBase
 * beyond its constructors.
 */
public class ClearVRTextureViewScene extends ClearVRSceneBase {

    /**
     * Create an instance of ClearVRTextureViewScene. Use the other constructor
     * which allows to supply a name for this scene.
     */
    public ClearVRTextureViewScene() {
        this("");
    }

    /**
     * Create an instance of ClearVRTextureViewScene.
     *
     * @param name Descriptive name for this scene.
     */
    public ClearVRTextureViewScene(String name) {
        super(name);
    }
}

/*
 * Single process-wide instance that creates scenes, keeps them in a list and tracks which one is
 * active. The first scene loaded becomes active. A destroyed scene is dropped from the list, and
 * activeScene is cleared if it was that scene.
 */
package com.evnono.clearvrengine;

import java.util.ArrayList;

public class ClearVRSceneManager {
    private static final String TAG = "ClearVRSceneManager";
    public static final ClearVRSceneManager instance = new ClearVRSceneManager();

    private ArrayList<ClearVRSceneBase> scenes = new ArrayList<ClearVRSceneBase>();
    public ClearVRSceneBase activeScene = null;

    private ClearVRSceneManager() {
        // Do nothing
    }

    private final ClearVRObjectLifeCycleInterface objectLifeCycleInterface = new ClearVRObjectLifeCycleInterface() {
        @Override
        public void cbDestroyed(ClearVRObject clearVRObject) {
            // Only destroying the active scene clears it.
            scenes.remove((ClearVRSceneBase) clearVRObject);
            if (activeScene == clearVRObject) {
                activeScene = null;
            }
        }
    };

    /**
     * Returns null when there is no active scene, or when the active scene has no camera.
     */
    public ClearVRCameraBase getMainCamera() {
        if (activeScene != null) {
            return activeScene.clearVRCamera;
        }
        return null;
    }

    public ClearVRSceneBase loadScene(Class<ClearVRSceneBase> clz) {
        return loadScene(clz, "");
    }

    public <T extends ClearVRSceneBase> T loadScene(Class<T> clz, String name) {
        // The scene is created with no parent. If creation fails, null is returned and nothing is
        // recorded.
        ClearVRSceneBase scene = ClearVRObject.instantiate(clz, name, null, objectLifeCycleInterface);
        if (scene == null) {
            return null;
        }
        scenes.add(scene);

        // The first scene loaded becomes active. For example, after loading A and then B, A stays
        // active. If A is then destroyed, activeScene becomes null, and B is not promoted.
        if (scenes.size() == 1) {
            activeScene = scenes.get(0);
        }
        return (T) scene;
    }
}

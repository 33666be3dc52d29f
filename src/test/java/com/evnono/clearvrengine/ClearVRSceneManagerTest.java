/*
 * Checks that destroying a scene that is not the active one leaves ClearVRSceneManager's active
 * scene and main camera as they were. Two texture-view scenes are loaded into the process-wide
 * singleton, and only the first gets a camera. The test then destroys the second and expects the
 * first to be active afterwards.
 */
package com.evnono.clearvrengine;

import static org.junit.Assert.assertSame;

import com.evnono.clearvrview.ClearVRTextureViewScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearVRSceneManagerTest {

    @Test
    public void destroyingAnotherSceneKeepsTheActiveOne() {
        ClearVRSceneManager manager = ClearVRSceneManager.instance;
        ClearVRTextureViewScene first = manager.loadScene(ClearVRTextureViewScene.class, "first");
        // Only the first scene has a camera, so getMainCamera returning it shows that the manager
        // still points at the first scene.
        first.clearVRCamera = first.addClearVRSceneObject(ClearVRCamera.class, "Main Camera");
        ClearVRTextureViewScene second = manager.loadScene(ClearVRTextureViewScene.class, "second");

        second._destroy();

        assertSame(first, manager.activeScene);
        assertSame(first.clearVRCamera, manager.getMainCamera());
        first._destroy(); // the manager is process-wide: later tests start with no scene
    }
}

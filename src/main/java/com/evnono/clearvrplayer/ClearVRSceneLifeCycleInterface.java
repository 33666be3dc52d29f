package com.evnono.clearvrplayer;

import com.evnono.clearvrengine.ClearVRMeshBase;

/**
 * Receives scene and mesh lifecycle events. A mesh passed to the mesh callbacks is read through
 * its ClearVRMeshBase getters.
 */
public interface ClearVRSceneLifeCycleInterface {

    /**
     * Callback for when a scene is created.
     */
    void cbSceneCreated();

    /**
     * Callback for when a scene is destroyed.
     */
    void cbSceneDestroyed();

    /**
     * A single mesh within the scene has been created. When called, we can then use the getters of the ClearVRMeshBase to obtain details about this mesh.
     * @param _mesh The mesh that was created.
     */
    void cbMeshCreated(ClearVRMeshBase _mesh);

    /**
     * Called when something has changed on this specific mesh for example the coordinates have changed. Use the getters of the ClearVRMeshBase to see what exactly changed.
     * @param _mesh The mesh that changed.
     */
    void cbMeshChanged(ClearVRMeshBase _mesh);

    /**
     * Called when a mesh is being destroyed of this scene. If someone has a local copy of this mesh it should remove it.
     * @param _mesh The mesh that is being destroyed.
     */
    void cbMeshDestroyed(ClearVRMeshBase _mesh);
}

/*
 * Keeps a list of registered meshes for lookup by signature or as the first entry. It extends the
 * behaviour base but does not override its VSync hooks, so per-frame ticks do nothing here.
 */
package com.evnono.clearvrengine;

import java.util.ArrayList;

/**
 * This class allows you to acquire any registered {@link ClearVRMeshBase} object, for instance by its signature.
 */
public class ClearVRMeshManager extends ClearVRBehaviourBase {
    public final ArrayList<ClearVRMeshBase> clearVRMeshes = new ArrayList<>();

    public ClearVRMeshManager(String tag, ClearVRSceneObjectBase parent) {
        super(tag, parent);
    }

    private boolean getIsClassClearVRMeshBase(Class<?> clazz) {
        return ClearVRMeshBase.class.isAssignableFrom(clazz);
    }

    /**
     * Duplicates are not filtered, and a null argument throws from getClass().
     */
    public void addClearVRSceneObjectBase(ClearVRMeshBase clearVRMesh) {
        // sanity check:
        if (this.getIsClassClearVRMeshBase(clearVRMesh.getClass())) {
            clearVRMeshes.add(clearVRMesh);
        }
    }

    @Override
    public void destroy() {
        this.clearVRMeshes.clear();
    }

    /**
     * Scans in insertion order, so the earliest-added mesh with a matching signature wins; returns
     * null when none matches.
     */
    public ClearVRMeshBase getClearVRMeshBySignature(int signature) {
        for (int i = 0; i < this.clearVRMeshes.size(); i++) {
            if (this.clearVRMeshes.get(i).getSignature() == signature) {
                return this.clearVRMeshes.get(i);
            }
        }
        return null;
    }

    public ClearVRMeshBase getFirstClearVRMesh() {
        if (this.clearVRMeshes.size() == 0) {
            return null;
        }
        return this.clearVRMeshes.get(0);
    }

    /**
     * Removes only the first equal entry; returns false if absent.
     */
    public boolean removeClearVRMeshBase(ClearVRMeshBase clearVRMesh) {
        return this.clearVRMeshes.remove(clearVRMesh);
    }
}

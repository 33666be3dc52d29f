/*
 * Keeps a flat list of scene objects created through addClearVRSceneObject, passes gestures and
 * per-frame vsync calls on to each object, and builds a viewport and display-object pose from the
 * scene's camera and mesh. Each object is created with this scene's life cycle callback, which
 * removes it from the list when it is destroyed. _destroy and cbVSync share one lock, so teardown
 * waits for a vsync pass that is walking the list. The gesture callbacks, lookups and getVDOP do
 * not take that lock. The camera is set when a camera-type object is added, and the mesh is looked
 * up the first time getVDOP runs.
 */
package com.evnono.clearvrengine;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrplayer.ClearVRGesturesListener;

import java.util.ArrayList;

public abstract class ClearVRSceneBase extends ClearVRObject {
    private static final String TAG = "ClearVRSceneBase";

    /**
     * Set to the most recently added camera-type object, so adding a second camera replaces the
     * first. Cleared by _destroy. The scene manager's getMainCamera reads it from the active
     * scene.
     */
    public ClearVRCameraBase clearVRCamera = null;
    /**
     * Cache filled by getVDOP with the first mesh object in list order. It stays null until a mesh
     * exists when getVDOP runs, and _destroy sets it back to null.
     */
    private ClearVRMeshBase clearVRMeshBase = null;
    private final Object destroyLock = new Object();

    /**
     * Insertion order decides which object gets gestures and vsync calls first, and which match
     * getClearVRSceneObjectBase returns.
     */
    private ArrayList<ClearVRSceneObjectBase> objects = new ArrayList<ClearVRSceneObjectBase>();

    /**
     * Given to every object this scene instantiates, so that destroying an object takes it out of
     * the list.
     */
    private final ClearVRObjectLifeCycleInterface objectLifeCycleInterface = new ClearVRObjectLifeCycleInterface() {
        @Override
        public void cbDestroyed(ClearVRObject clearVRObject) {
            // The cast assumes only scene objects report through this callback. Removing an object
            // that is not in the list leaves the list as it was.
            objects.remove((ClearVRSceneObjectBase) clearVRObject);
        }
    };

    public ClearVRSceneBase(String name) {
        super(name);
        // The listener is stored in the inherited field. Each callback passes the event to every
        // object in list order, first to the internal _clearVRGesturesListener and then to the
        // public clearVRGesturesListener, skipping whichever is null. Their return values are
        // ignored, and the boolean callbacks always report the event as handled. The size is read
        // again on each pass, so a handler that adds or removes objects changes which objects are
        // visited.
        _clearVRGesturesListener = new ClearVRGesturesListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onDown(motionEvent);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onDown(motionEvent);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float xVel, float yVel) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onFling(motionEvent, motionEvent1, xVel, yVel);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onFling(motionEvent, motionEvent1, xVel, yVel);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onLongPress(motionEvent);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onLongPress(motionEvent);
                    }
                }
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onScale(scaleGestureDetector);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onScale(scaleGestureDetector);
                    }
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onScaleBegin(scaleGestureDetector);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onScaleBegin(scaleGestureDetector);
                    }
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onScaleEnd(scaleGestureDetector);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onScaleEnd(scaleGestureDetector);
                    }
                }
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float xDelta, float yDelta) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onScroll(motionEvent, motionEvent1, xDelta, yDelta);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onScroll(motionEvent, motionEvent1, xDelta, yDelta);
                    }
                }
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onShowPress(motionEvent);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onShowPress(motionEvent);
                    }
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i)._clearVRGesturesListener != null) {
                        objects.get(i)._clearVRGesturesListener.onSingleTapUp(motionEvent);
                    }
                    if (objects.get(i).clearVRGesturesListener != null) {
                        objects.get(i).clearVRGesturesListener.onSingleTapUp(motionEvent);
                    }
                }
                return true;
            }
        };
    }

    @Override
    public final void _destroy() {
        // Objects are destroyed first, then the scene's own inherited teardown runs, and only
        // after that are the camera and mesh references cleared.
        synchronized (destroyLock) {
            // Each destroyed object removes itself from the list via the life cycle callback
            while (objects.size() > 0) {
                // The loop ends only because each destroyed object removes itself, so index 0
                // always holds the next object still alive.
                objects.get(0)._destroy();
            }
            super._destroy();
            clearVRCamera = null;
            clearVRMeshBase = null;
        }
    }

    public final <T extends ClearVRSceneObjectBase> T addClearVRSceneObject(Class<T> clz) {
        return addClearVRSceneObject(clz, "");
    }

    public final <T extends ClearVRSceneObjectBase> T addClearVRSceneObject(Class<T> clz, String name) {
        // The object is created with no parent. A null result means creation failed, and then
        // nothing is recorded.
        ClearVRSceneObjectBase sceneObject = instantiate(clz, name, null, objectLifeCycleInterface);
        if (sceneObject == null) {
            return null;
        }

        // The requested class is checked, not the instance. So a subclass of ClearVRCameraBase
        // also becomes the scene camera, replacing any earlier one.
        if (ClearVRCameraBase.class.isAssignableFrom(clz)) {
            clearVRCamera = (ClearVRCameraBase) sceneObject;
        }
        objects.add(sceneObject);
        // Unchecked cast that relies on instantiate having built an instance of clz.
        return (T) sceneObject;
    }

    public final void cbVSync() {
        // Holding the lock means _destroy cannot empty the list while this pass is running.
        synchronized (destroyLock) {
            int i = 0;
            while (i < objects.size()) {
                objects.get(i)._cbVSync();
                i++;
            }
        }
    }

    /**
     * Returns the first object, in insertion order, whose runtime class is clz or a subclass of
     * it. Returns null when there is no match or the list is empty.
     */
    public final <T extends ClearVRSceneObjectBase> T getClearVRSceneObjectBase(Class<T> clz) {
        for (int i = 0; i < objects.size(); i++) {
            if (clz.isAssignableFrom(objects.get(i).getClass())) {
                return (T) objects.get(i);
            }
        }
        return null;
    }

    public final ViewportAndDisplayObjectPose getVDOP(boolean useCoreRotation) {
        // The viewport part is filled only when a camera exists, and the display-object part only
        // when a mesh exists. Otherwise those fields keep whatever obtain() gave them.
        ViewportAndDisplayObjectPose pose = ViewportAndDisplayObjectPose.obtain();
        if (clearVRCamera != null) {
            pose.viewportPose.position = clearVRCamera.getTransform().getPosition();
            // When useCoreRotation is true the camera's core rotation is used. Otherwise the
            // rotation comes from its transform.
            pose.viewportPose.orientation = useCoreRotation ? clearVRCamera.getCoreRotation(): clearVRCamera.getTransform().getRotation();
        }

        if (clearVRMeshBase == null) {
            // Once a mesh is found it is cached and reused on later calls. If none is found, the
            // search runs again on the next call.
            clearVRMeshBase = getClearVRSceneObjectBase(ClearVRMeshBase.class);
        }

        if (clearVRMeshBase != null) {
            pose.displayObject.pose.position = clearVRMeshBase.getTransform().getPosition();
            pose.displayObject.pose.orientation = clearVRMeshBase.getTransform().getRotation();
            pose.displayObject.scale = clearVRMeshBase.getTransform().getScale();
        }
        return pose;
    }

    public void printSceneGraph(String title) {
        // The log holds a header with the title, then this scene's summary from toString, then
        // each top-level object's graph description.
        String sceneDescription = String.format(" \n--- Scene graph [%s] ---\n", title);
        StringBuilder sb = new StringBuilder(sceneDescription);
        sb.append(this.toString());
        sb.append("\n");
        for (int i = 0; i < objects.size(); i++) {
            sb.append(objects.get(i).getGraphDescription());
        }
        Helpers.largeLog(TAG, sb.toString());
    }

    @Override
    public String toString() {

        // Adds up, for each top-level object, the components returned by its children lookup. For
        // example, two objects with 3 and 1 components give "Scene objects: 2. Total components:
        // 4".
        int componentsInScene = 0;
        for (int i = 0; i < objects.size(); i++) {
            ArrayList<ClearVRSceneComponentBase> tmpComponents = objects.get(i).getComponentsInChildren(ClearVRSceneComponentBase.class);
            componentsInScene += tmpComponents.size();
        }

        return String.format("%s. Scene objects: %d. Total components: %d", super.toString(), objects.size(), componentsInScene);
    }
}

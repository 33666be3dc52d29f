/*
 * Base for components attached to a scene object. Every lookup is passed on to the parent object,
 * and destruction reports to the life cycle callback after the inherited teardown.
 */
package com.evnono.clearvrengine;

import java.util.ArrayList;

public abstract class ClearVRSceneComponentBase extends ClearVRObject implements ClearVRSceneComponentInterface {
    public ClearVRSceneComponentBase(String name, ClearVRSceneObjectBase parent) {
        super(name, parent);
    }

    private static final String TAG = "ClearVRSceneComponent";

    @Override
    public final void _destroy() {
        super._destroy();

        // The callback runs after super._destroy, and is skipped when the component was created
        // without one.
        if (getClearVRObjectLifeCycleInterface() != null) {
            getClearVRObjectLifeCycleInterface().cbDestroyed(this);
        }
    }

    @Override
    public final ClearVRSceneObjectBase getParent() {
        return super.getParent();
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> T getComponent(Class<T> clz) {
        // Searches from the parent object, not from this component.
        return getParent().getComponent(clz);
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> T getComponentInChildren(Class<T> clz) {
        return getParent().getComponentInChildren(clz);
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> ArrayList<T> getComponentsInChildren(Class<T> clz) {
        return getParent().getComponentsInChildren(clz);
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> ArrayList<T> getComponentsInParent(Class<T> clz) {
        // Builds its result from the parent's children lookup. Each entry whose runtime class is
        // clz or a subclass of it is copied into a new list.
        ArrayList<T> temp = new ArrayList<>();
        ArrayList<T> list = getParent().getComponentsInChildren(clz);
        for (int i = 0; i < list.size(); i++) {
            ClearVRSceneComponentBase component = list.get(i);
            if (clz.isAssignableFrom(component.getClass())) {
                temp.add((T)component);
            }
        }
        return temp;
    }
}

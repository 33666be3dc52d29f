/*
 * Class-based component lookups: the single-result methods return one match, and the list methods
 * return every match. ClearVRSceneComponentBase answers them through its parent object.
 */
package com.evnono.clearvrengine;

import java.util.ArrayList;

public interface ClearVRSceneComponentInterface {
    <T extends ClearVRSceneComponentBase> T getComponent(Class<T> clz);
    <T extends ClearVRSceneComponentBase> T getComponentInChildren(Class<T> clz);
    <T extends ClearVRSceneComponentBase> ArrayList<T> getComponentsInChildren(Class<T> clz);
    <T extends ClearVRSceneComponentBase> ArrayList<T> getComponentsInParent(Class<T> clz);
}

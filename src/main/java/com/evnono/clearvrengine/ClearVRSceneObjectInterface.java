package com.evnono.clearvrengine;

import java.util.ArrayList;

/**
 * Implemented by every scene object; lookups return components that are assignable to the
 * requested class.
 */
public interface ClearVRSceneObjectInterface {
    /** Add a scene component to the scene object.
     *
     * @param classType Class type of the object to instantiate.
     * @param <T> Class type of the object to instantiate.
     * @return null if class could not be instantiated or the new scene component object.
     */
    public<T extends ClearVRSceneComponentBase> T addComponent(Class<T> classType);


    /** Add a scene component to the scene object.
     *
     * @param classType Class type of the object to instantiate.
     * @param name An identifier type
     * @param <T> Class type of the object to instantiate.
     * @return null if class could not be instantiated or the new scene component object.
     */
    public<T extends ClearVRSceneComponentBase> T addComponent(Class<T> classType, String name);


    /**
     * Returns the first component assignable to classType, or null if there is none.
     */
    public<T extends ClearVRSceneComponentBase> T getComponent(Class<T> classType);

    public<T extends ClearVRSceneComponentBase> T getComponentInChildren(Class<T> classType);

    /**
     * Returns every assignable component in the order they were added; the list is empty when none
     * match.
     */
    public<T extends ClearVRSceneComponentBase> ArrayList<T> getComponentsInChildren(Class<T> classType);
}

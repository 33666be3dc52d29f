package com.evnono.clearvrengine;

import android.annotation.SuppressLint;
import android.util.Log;

import com.evnono.clearvrplayer.ClearVRGesturesListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Random;

/**
 * This is the <code>ClearVRObject</code> class, the base class of the objects within ClearVR.
 * Every object gets a unique id, an optional tag and an optional parent {@link ClearVRSceneObjectBase}.
 * If you are writing a component that should reside in the scene, then inherit from {@link ClearVRSceneComponentBase} and add
 * this component to a {@link ClearVRSceneObjectBase} instance.
 * */
public class ClearVRObject implements ClearVRObjectInterface {
    private static final String TAG = "ClearVRObject";
    /**
     * Shared by every instance; ids records every id ever issued and is never pruned, so it grows
     * for the life of the process.
     */
    private static final Random uniqueIDGenerator = new Random();
    /**
     * Unsynchronized static list: concurrent construction from several threads can issue the same
     * id.
     */
    private static final ArrayList<Integer> ids = new ArrayList<>();
    private final int id;
    private final String tag;
    private ClearVRSceneObjectBase parent;
    private ClearVRObjectLifeCycleInterface clearVRObjectLifeCycleInterface = null;
    public ClearVRGesturesListener _clearVRGesturesListener = null;
    public ClearVRGesturesListener clearVRGesturesListener = null;

    public ClearVRObject() {
        this("");
    }

    public ClearVRObject(String tag) {
        this(tag, null);
    }

    public ClearVRObject(String tag, ClearVRSceneObjectBase parent) {
        // Draws from [0, MAX_VALUE - 1001], then adds 1000, so ids land in [1000, MAX_VALUE - 1]
        // and never overflow.
        int newID = ClearVRObject.uniqueIDGenerator.nextInt(Integer.MAX_VALUE - 1000);
        // Draw a new random id until one is found that is not in use yet
        while (true) {
            newID += 1000;
            if (!ClearVRObject.ids.contains(newID)) {
                break;
            }
            newID = ClearVRObject.uniqueIDGenerator.nextInt(Integer.MAX_VALUE - 1000);
        }
        this.id = newID;
        ClearVRObject.ids.add(newID);
        this.tag = tag;
        this.parent = parent;
    }

    /**
     * Checks if the supplied class is of type {@link ClearVRBehaviourInterface}
     *
     * @return whether the supplied class is a subclass of {@link ClearVRBehaviourInterface}
     */
    public static boolean getIsClassClearVRBehaviourInterface(Class<?> clazz) {
        return ClearVRBehaviourInterface.class.isAssignableFrom(clazz);
    }
    /**
     * Checks if the supplied class is of type {@link ClearVRSceneComponentInterface}
     *
     * @return whether the supplied class is a subclass of {@link ClearVRSceneComponentInterface}
     */
    public static boolean getIsClassClearVRSceneComponentInterface(Class<?> clazz) {
        return ClearVRSceneComponentInterface.class.isAssignableFrom(clazz);
    }
    /**
     * Checks if the supplied class is of type {@link ClearVRSceneObjectInterface}
     *
     * @return whether the supplied class is a subclass of {@link ClearVRSceneObjectInterface}
     */
    public static boolean getIsClassClearVRSceneObjectInterface(Class<?> clazz) {
        return ClearVRSceneObjectInterface.class.isAssignableFrom(clazz);
    }

    /**
     * Instantiates the supplied class via reflection and attaches the supplied lifecycle interface to it.
     * Scene components are constructed with (tag, parent); other classes with (tag) or, failing that, without arguments.
     *
     * @return the new object, or null if it could not be instantiated.
     */
    public static <T extends ClearVRObject> T instantiate(Class<T> clazz, String tag, ClearVRSceneObjectBase parent, ClearVRObjectLifeCycleInterface clearVRObjectLifeCycleInterface) {
        T clearVRObject = null;
        // Scene components must have a (String, ClearVRSceneObjectBase) constructor: its absence
        // throws, while a failure inside it returns null.
        if (ClearVRObject.getIsClassClearVRSceneComponentInterface(clazz)) {
            Class<?>[] params = new Class[]{String.class, ClearVRSceneObjectBase.class};
            Constructor<?> constructor = null;
            try {
                constructor = clazz.getDeclaredConstructor(params);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(String.format("[ClearVR] Class %s does not implement " +
                                "constructor that takes a (String, ClearVRSceneObjectBase) as arguments. Error: %s",
                        clazz.getCanonicalName(), e));
            }
            try {
                clearVRObject = (T) constructor.newInstance(tag, parent);
            } catch (Exception e) {
                Log.w(TAG, String.format("[ClearVR] An error occurred when instantiating ClearVRObject with name argument: %s. " +
                                "Error: %s (%s)",
                        clazz.getCanonicalName(), e.getCause(), e.getMessage()));
                return null;
            }
        } else {
            // Try the constructor that takes a tag first.
            Class<?>[] paramsWithTag = new Class[]{String.class};

            Constructor<?> constructorWithTag = null;
            try {
                constructorWithTag = clazz.getDeclaredConstructor(paramsWithTag);
            } catch (NoSuchMethodException e) {
                Log.w(TAG, String.format("[ClearVR] Class %s does not implement " +
                                "constructor that takes a String as a single argument. Error: %s",
                        clazz.getCanonicalName(), e));
            }
            // A missing tag constructor only logs; a failing one returns null at once, without
            // trying the no-argument constructor.
            if (constructorWithTag != null) {
                try {
                    clearVRObject = (T) constructorWithTag.newInstance(tag);
                } catch (Exception e) {
                    Log.w(TAG, String.format("[ClearVR] An error occurred when instantiating ClearVRObject with name argument: %s. " +
                                    "Error: %s (%s)",
                            clazz.getCanonicalName(), e.getCause(), e.getMessage()));
                    return null;
                }
            }
            if (clearVRObject == null) {
                // Try without the required tag
                Constructor<?> constructor = null;
                try {
                    constructor = clazz.getDeclaredConstructor();
                } catch (NoSuchMethodException e) {
                    Log.w(TAG, String.format("[ClearVR] Class %s does not implement " +
                            "constructor that takes no arguments. Error: %s", clazz.getCanonicalName(), e));
                }
                if (constructor != null) {
                    try {
                        clearVRObject = (T) constructor.newInstance();
                    } catch (Exception e) {
                        Log.w(TAG, String.format("[ClearVR] An error occurred when instantiating ClearVRObject without arguments: %s. " +
                                        "Error: %s",
                                clazz.getCanonicalName(), e));
                        return null;
                    }
                }
            }
        }
        // The lifecycle handler is set only on success; a null result is returned without logging
        // beyond the warnings above.
        if (clearVRObject != null) {
            // Inject lifecycle handler
            clearVRObject.setClearVRObjectLifeCycleInterface(clearVRObjectLifeCycleInterface);
        }
        return clearVRObject;
    }

    /**
     * Order matters: subclass cleanup runs while the parent is still set, then the parent is
     * cleared, then the lifecycle handler is told. The id stays reserved.
     */
    public void _destroy() {
        this.destroy();
        this.parent = null;
        if (this.clearVRObjectLifeCycleInterface != null) {
            this.clearVRObjectLifeCycleInterface.cbDestroyed(this);
        }
    }

    public final ClearVRObjectLifeCycleInterface getClearVRObjectLifeCycleInterface() {
        return this.clearVRObjectLifeCycleInterface;
    }

    /**
     * You should not need this very often, but a simple ID in case you need to have a means to identify this object without referencing the object itself.
     *
     * @return An unique identifier for this object
     */
    public final int getId() {
        return this.id;
    }

    /**
     * Retrieve the parent of this object, the method may return NULL safely in case there is no parent (yet)
     *
     * @return the parent {@link ClearVRSceneObjectBase} of the object
     */
    public ClearVRSceneObjectBase getParent() {
        return this.parent;
    }

    /**
     * @return Returns this object's tag (as supplied when constructing it via this object's class constructor).
     *         This tag could help to identify objects when iterating over a collection of objects.
     */
    public final String getTag() {
        return this.tag;
    }

    public final void setClearVRObjectLifeCycleInterface(ClearVRObjectLifeCycleInterface clearVRObjectLifeCycleInterface) {
        this.clearVRObjectLifeCycleInterface = clearVRObjectLifeCycleInterface;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("Tag: '%s', id: %d", this.tag, this.id);
    }

    @Override
    public void destroy() {
        // Do nothing by default
    }
}

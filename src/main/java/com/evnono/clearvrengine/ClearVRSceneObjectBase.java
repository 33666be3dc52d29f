package com.evnono.clearvrengine;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evnono.clearvrplayer.ClearVRGesturesListener;

import java.util.ArrayList;

/** The base class for all scene objects.
 *
 */
public class ClearVRSceneObjectBase extends ClearVRObject implements ClearVRSceneObjectInterface {

    private static final String TAG = "ClearVRSceneObjectBase";
    /**
     * Kept in insertion order, so gesture dispatch, VSync callbacks, destruction and the component
     * lookups all visit components oldest first, starting with the transform.
     */
    private ArrayList<ClearVRSceneComponentBase> components = new ArrayList<>();
    /**
     * Shared by every component this object creates, so a destroyed component drops itself from
     * the list without the owner having to track it.
     */
    private final ClearVRObjectLifeCycleInterface objectLifeCycleInterface = new ClearVRObjectLifeCycleInterface() {
        @Override
        public void cbDestroyed(ClearVRObject object) {
            // The cast holds because only addComponent registers this interface, and only with
            // scene components.
            components.remove((ClearVRSceneComponentBase) object);
        }
    };
    /**
     * Set once in the constructor and never reassigned, so it stays the first component added.
     */
    private ClearVRTransform transform;
    private ClearVRBounds bounds;

    /**
     * Objects created without a name get an empty string.
     */
    public ClearVRSceneObjectBase() {
        this("");
    }

    public ClearVRSceneObjectBase(String name) {
        super(name);

        // Make sure all objects have a transform compoent by default
        transform = addComponent(ClearVRTransform.class);

        // Every object starts with default bounds, so getBounds() returns non-null until
        // setBounds(null) is called.
        this.bounds = new ClearVRBounds();

        // Every callback forwards to the engine listener first and then to the application
        // listener of each component. Their return values are ignored; this object's own return
        // value is fixed.
        this._clearVRGesturesListener = new ClearVRGesturesListener() {

            /**
             * Propagate the message to all child components.
             * @param e The motion event that occurred
             * @return Whether the event was consumed.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                // Reads size() again on each pass, so a component added during dispatch is also
                // visited. A component removed during dispatch shifts the next one into the
                // current index, and that one is skipped.
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onDown(e);
                    }
                    // The application can override the onDown function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onDown(e);
                    }
                }
                // We can always consume this event for now.
                return true;
            }

            /**
             * Propagate the message to all child components.
             * @param e1 The first down motion event that started the fling.
             * @param e2 The move motion event that triggered the current onFling.
             * @param velocityX The velocity of this fling measured in pixels per second along the x axis.
             * @param velocityY The velocity of this fling measured in pixels per second along the y axis.
             * @return Whether the event was consumed.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onFling(e1, e2, velocityX, velocityY);
                    }
                    // The application can override the onFing function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onFling(e1, e2, velocityX, velocityY);
                    }
                }
                // We can always consume this event for now.
                return true;
            }

            /**
             * Propagate the message to all child components.
             * @param e    The initial on down motion event that started the longpress.
             */
            @Override
            public void onLongPress(MotionEvent e) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onLongPress(e);
                    }
                    // The application can override the onLongPress function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onLongPress(e);
                    }
                }
            }

            /**
             * Propagate the message to all child components.
             * @param detector The scale gesture detector that generated this event
             * @return Whether the event was consumed.
             */
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onScale(detector);
                    }
                    // The application can override the onScale function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onScale(detector);
                    }
                }
                // The scale is reported as consumed even with no components, so the detector keeps
                // treating the gesture as handled.
                return true;
            }

            /**
             * Propagate the message to all child components.
             * @param detector The scale gesture detector that generated this event
             * @return Whether the event was consumed.
             */
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onScaleBegin(detector);
                    }
                    // The application can override the onScaleBegin function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onScaleBegin(detector);
                    }
                }
                // Returning true lets the scale gesture go on; false would stop the following
                // onScale calls.
                return true;
            }

            /**
             * Propagate the message to all child components.
             * @param detector The scale gesture detector that generated this event
             */
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onScaleEnd(detector);
                    }
                    // The application can override the onScaleEnd function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onScaleEnd(detector);
                    }
                }
            }

            /**
             * Propagate the message to all child components.
             * @param e1           The first down motion event that started the scrolling.
             * @param e2           The move motion event that triggered the current onScroll.
             * @param distanceX    The distance along the X axis that has been scrolled since the last call to onScroll.
             *                     This is NOT the distance between {@code e1} and {@code e2}.
             * @param distanceY    The distance along the Y axis that has been scrolled since the last call to onScroll.
             *                     This is NOT the distance between {@code e1} and {@code e2}.
             * @return Whether the event was consumed.
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onScroll(e1, e2, distanceX, distanceY);
                    }
                    // The application can override the onScroll function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onScroll(e1, e2, distanceX, distanceY);
                    }
                }
                return true;
            }

            /**
             * Propagate the message to all child components.
             * @param e The motion event that occurred.
             */
            @Override
            public void onShowPress(MotionEvent e) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onShowPress(e);
                    }
                    // The application can override the onShowPress function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onShowPress(e);
                    }
                }
            }

            /**
             * Propagate the message to all child components.
             * @param e The motion event that occurred
             * @return Whether the event was consumed.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < components.size(); i++) {
                    if (components.get(i)._clearVRGesturesListener != null) {
                        components.get(i)._clearVRGesturesListener.onSingleTapUp(e);
                    }
                    // The application can override the onSingleTapUp function in the component
                    if (components.get(i).clearVRGesturesListener != null) {
                        components.get(i).clearVRGesturesListener.onSingleTapUp(e);
                    }
                }
                // Reported as consumed even when no component reacted.
                return true;
            }
        };
    }

    // Indentation prefix for the given nesting level in the graph description.
    private String getSpacer(int level) {
        // The first level has no bars, and each deeper level adds one. For example, level 1 gives
        // " |-" and level 3 gives " |  | -".
        return (level > 0 ? new String(new char[level - 1]).replace("\0", " | ") : "") + " |-";
    }

    /**
     * Forwards the frame tick to behaviour components only, in the order they were added.
     */
    public void _cbVSync() {
        for (int i = 0; i < components.size(); i++) {
            // Only invoke _cbVSync() callback on the ClearVRBehaviourBase scene components
            if (ClearVRObject.getIsClassClearVRBehaviourInterface(components.get(i).getClass()) == true) {
                ((ClearVRBehaviourBase) components.get(i))._cbVSync();
            }
        }
    }

    /**
     * Final so that subclasses cannot skip tearing down their components.
     */
    @Override
    public final void _destroy() {
        // Each destroyed component removes itself from the list through the life cycle callback
        while (components.size() > 0) {
            // Always takes index 0 because each destroy shrinks the list through cbDestroyed. A
            // component that does not report its destruction would make this loop forever.
            components.get(0)._destroy();
        }
        // The base object is destroyed only after all its components, the transform included.
        super._destroy();
    }

    /** Add a scene component to the scene object.
     *
     * @param classType Class type of the object to instantiate.
     * @param <T> Class type of the object to instantiate.
     * @return null if class could not be instantiated or the new scene component object.
     */
    @Override
    public final<T extends ClearVRSceneComponentBase> T addComponent(Class<T> classType) {
        // The component gets an empty name.
        return addComponent(classType, "");
    }

    /** Add a scene component to the scene object.
     *
     * @param classType Class type of the object to instantiate.
     * @param name An identifier type
     * @param <T> Class type of the object to instantiate.
     * @return null if class could not be instantiated or the new scene component object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ClearVRSceneComponentBase> T addComponent(Class<T> classType, String name) {
        // The life cycle interface is passed so the new component can remove itself from this list
        // when destroyed.
        ClearVRSceneComponentBase newComponentBase = ClearVRObject.instantiate(classType, name, this, this.objectLifeCycleInterface);
        // A failed instantiation leaves the list untouched.
        if (newComponentBase == null) {
            return null;
        }
        components.add(newComponentBase);
        // The cast is unchecked, but instantiate was given classType, so the object is of type T.
        return (T) newComponentBase;
    }

    public final ClearVRBounds getBounds() {
        // The returned instance is shared; changes to it change this object's bounds.
        return this.bounds;
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> T getComponent(Class<T> classType) {
        for (int i = 0; i < components.size(); i++) {
           // Matches subclasses too, so asking for a base type returns the first component of any
           // derived type.
           if (classType.isAssignableFrom(components.get(i).getClass()) == true) {
               return classType.cast(components.get(i));
           }
        }
        return null;
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> T getComponentInChildren(Class<T> classType) {
        for (int i = 0; i < components.size(); i++) {
            // Only this object's own components are searched, so it finds the same component as
            // getComponent.
            if (classType.isAssignableFrom(components.get(i).getClass()) == true) {
                return classType.cast(components.get(i));
            }
        }
        return null;
    }

    @Override
    public final <T extends ClearVRSceneComponentBase> ArrayList<T> getComponentsInChildren(Class<T> classType) {
        // Never returns null; with no match the list is empty.
        ArrayList<T> foundComponents = new ArrayList<T>();
        for (int i = 0; i < components.size(); i++) {
            if (classType.isAssignableFrom(components.get(i).getClass()) == true) {
                foundComponents.add(classType.cast(components.get(i)));
            }
        }
        return foundComponents;
    }

    /** Get a description of the scene object and all its scene components as a hierachical string.
     *  Very handy to print as a debug log.
     *
     * @return A hierachical string description of this scene object an its components..
     */
    public final String getGraphDescription() {
        return getGraphDescription(0);
    }
    /** Get a description of the scene object and all its scene components as a hierachical string.
     *
     * @param level Level which to start printing. Nesting level will increase with +1.
     * @return A hierachical string description of this scene object an its components.
     */
    public final String getGraphDescription(int level) {
        // Components are printed one level deeper than the object's own header and properties.
        String spacer = getSpacer(level + 1);
        // Make it easier to spot; first scene object
        String ifFirstLineBreak = "";
        // Only the top-level call starts with a line break, so a nested description does not add
        // blank lines.
        if (level == 0) {
            ifFirstLineBreak = "\n";
        }
        StringBuilder returnString = new StringBuilder(String.format(" %s[%s]\n", ifFirstLineBreak, this.getClass().getCanonicalName()));
        returnString.append(String.format("%sProperties: %s\n", spacer, this.toString()));

        for (int i = 0; i < components.size(); i++) {
            returnString.append(String.format("%s{%s}\n", spacer, components.get(i).getClass().getCanonicalName()));
            returnString.append(String.format("%sProperties: %s\n", getSpacer(level + 2), components.get(i).toString()));
        }

        return returnString.toString();
    }


    /** Get a description of the class as a string.
     *
     * @return A string describing the class and its properties.
     */
    @Override
    public String toString() {
        // The bounds are printed through their own toString, or as "null" after setBounds(null).
        return String.format("Components: %d, bounds: %s", components.size(), this.bounds);
    }


    /** Return the transform scene component for this scene object.
     * All scene objects must have a transform scene component. This scene component describes the position
     * and rotation of the object.
     *
     * @return The transform scene component that is attached to this scene object.
     */
    public final ClearVRTransform getTransform() {
        // Never null, because the constructor always adds a transform.
        return this.transform;
    }


    /** Set the bounds of the scene object.
     *
     * @param bounds The ClearVRBounds class to assign the bounds of this scene object.
     */
    public final void setBounds(ClearVRBounds bounds) {
        // The reference is stored without a copy, and null is accepted.
        this.bounds = bounds;
    }
}

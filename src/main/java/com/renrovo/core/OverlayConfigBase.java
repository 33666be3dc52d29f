/*
 * Holds an overlay's default location and animation, which subclasses can change after
 * construction. copy() returns a shallow clone from Object.clone, so subclass fields are copied
 * one by one and referenced objects are shared.
 */
package com.renrovo.core;

public abstract class OverlayConfigBase implements Cloneable {

    private String defaultLocation;
    private String defaultAnimation;

    public OverlayConfigBase(String defaultLocation, String defaultAnimation) {
        this.defaultLocation = defaultLocation;
        this.defaultAnimation = defaultAnimation;
    }

    public final String defaultLocation() {
        return defaultLocation;
    }

    public final void changeDefaultLocation(String value) {
        defaultLocation = value;
    }

    public final String defaultAnimation() {
        return defaultAnimation;
    }

    public final void changeDefaultAnimation(String value) {
        defaultAnimation = value;
    }

    public final OverlayConfigBase copy() {
        try {
            // The class implements Cloneable, so Object.clone does not throw here, and copy()
            // returns null only when a subclass overrides clone to throw.
            return (OverlayConfigBase) clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return null;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

package com.evnono.clearvrengine;

import android.graphics.Point;

import com.evnono.clearvrcorewrapper.Quaternion;

import java.util.ArrayList;

public class ClearVRCameraBase extends ClearVRSceneObjectBase {
    /**
     * Camera holding projection settings and canvas size, and telling registered listeners when
     * canvas dimensions or screen orientation change.
     */
    private static final String TAG = "ClearVRCamera";
    private float verticalFieldOfViewInDegree = ClearVRCameraBase.DEFAULT_VERTICAL_FIELD_OF_VIEW_IN_DEGREE;
    private float zNear = ClearVRCameraBase.DEFAULT_Z_NEAR, zFar = ClearVRCameraBase.DEFAULT_Z_FAR;
    /**
     * Default canvas used for the aspect ratio until setCanvasDimensions is called; 1920/1080
     * gives about 1.778.
     */
    private Point canvasDimensions = new Point(1920, 1080);
    private int screenOrientation = 2;
    private final ArrayList<ClearVRCameraListener> clearVRCameraListeners = new ArrayList<>();
    private Quaternion _coreRotation = null;
    /**
     * Internal fan-out listener: every registered listener is called with this camera, whatever
     * camera argument the fan-out receives.
     */
    private final ClearVRCameraListener _clearVRCameraListener = new ClearVRCameraListener() {
        @Override
        public void cbCanvasDimensionsChanged(ClearVRCameraBase camera) {
            // Indexed loop over the live list; a listener that adds or removes listeners during
            // the callback changes which ones are reached.
            for (int i = 0; i < clearVRCameraListeners.size(); i++) {
                clearVRCameraListeners.get(i).cbCanvasDimensionsChanged(ClearVRCameraBase.this);
            }
        }

        @Override
        public void cbScreenOrientationChanged(ClearVRCameraBase camera) {
            for (int i = 0; i < clearVRCameraListeners.size(); i++) {
                clearVRCameraListeners.get(i).cbScreenOrientationChanged(ClearVRCameraBase.this);
            }
        }
    };
    public static final float DEFAULT_VERTICAL_FIELD_OF_VIEW_IN_DEGREE = 60f;
    private static final float DEFAULT_Z_NEAR = 0.1f, DEFAULT_Z_FAR = 1000f;

    public ClearVRCameraBase() {
        this("");
    }

    public ClearVRCameraBase(String tag) {
        super(tag);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addClearVRCameraListener(ClearVRCameraListener clearVRCameraListener) {
        this.clearVRCameraListeners.add(clearVRCameraListener);
    }

    @Override
    public void destroy() {
        // Only drops listeners; camera settings keep their values.
        this.clearVRCameraListeners.clear();
    }

    /**
     * @return The aspect ratio of the camera. Width in pixels / height in pixels
     * @see #getCanvasDimensions()
     */
    public float getAspectRatio() {
        // A canvas height of 0 gives Infinity or NaN, since this is float division.
        return (float) this.canvasDimensions.x / this.canvasDimensions.y;
    }

    /**
     * @return The dimensions of the canvas to which is rendered with this camera. Set via {@link #setCanvasDimensions(Point)}
     * The default value is 1920 x 1080. The aspect ratio is used in {@link #getHorizontalFieldOfViewInDegree()}
     * @see #getAspectRatio()
     * @see #getHorizontalFieldOfViewInDegree()
     */
    public Point getCanvasDimensions() {
        return this.canvasDimensions;
    }

    /**
     * Falls back to the transform rotation until setCoreRotation is called with a non-null value;
     * passing null restores that fallback.
     */
    public final Quaternion getCoreRotation() {
        if(this._coreRotation == null) {
            return this.getTransform().getRotation();
        }
        return this._coreRotation;
    }

    /**
     * @return A horizontal field of view in degrees, calculated from the vertical field of view and the aspect ratio
     * of the canvas to which is rendered.
     * @see #getAspectRatio()
     * @see #getCanvasDimensions()
     */
    public float getHorizontalFieldOfViewInDegree() {
        // hFOV = 2*atan(tan(vFOV/2)*aspect). Example: 60 degrees at 16:9 gives about 91.5 degrees.
        return (float) Math.toDegrees(Math.atan(Math.tan(Math.toRadians(this.getVerticalFieldOfViewInDegree()) / 2.0) * this.getAspectRatio()) * 2.0);
    }

    /**
     * The screen orientation of the device. You can set this value by invoking {@link #setScreenOrientation(int)}.
     * @return An {@link Integer} indicating the screen orientation of the device.
     */
    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    /**
     * @return The set vertical field of view in degrees, used to calculate the horizontal field of view (see {@link #getHorizontalFieldOfViewInDegree()}).
     * The default value is 60 degrees.
     * @see #getHorizontalFieldOfViewInDegree()
     */
    public float getVerticalFieldOfViewInDegree() {
        return this.verticalFieldOfViewInDegree;
    }

    public float getZFar() {
        return this.zFar;
    }

    /**
     * @return The value of the Z Near clipping plane of the camera. The default value is 0.1f
     */
    public float getZNear() {
        return this.zNear;
    }

    public void removeClearVRCameraListener(ClearVRCameraListener clearVRCameraListener) {
        this.clearVRCameraListeners.remove(clearVRCameraListener);
    }

    /**
     * Updates the canvas dimensions. Listeners are notified when the dimensions change.
     *
     * @param canvasDimensions A {@link Point} with the canvas dimensions. The x value represents a
     *                         horizontal size in pixels, whereas the y value represents a vertical
     *                         size in pixels.
     * @see #getCanvasDimensions()
     */
    public void setCanvasDimensions(Point canvasDimensions) {
        // Compared before assigning, so listeners fire only on a real change; setting an equal
        // Point is silent.
        boolean _cbChecker = !this.canvasDimensions.equals(canvasDimensions);
        this.canvasDimensions = canvasDimensions;
        if (_cbChecker) {
            this._clearVRCameraListener.cbCanvasDimensionsChanged(this);
        }
    }

    public final void setCoreRotation(Quaternion rotation) {
        this._coreRotation = rotation;
    }
    /**
     * Updates the screen orientation. Listeners are notified when the orientation changes.
     *
     * @param screenOrientation The new screen orientation in terms of an {@link Integer}.
     * @see #getScreenOrientation()
     */
    public void setScreenOrientation(int screenOrientation) {
        // Listeners fire only when the value differs; setting the same orientation twice notifies
        // once.
        boolean _cbChecker = this.screenOrientation != screenOrientation;
        this.screenOrientation = screenOrientation;
        if (_cbChecker) {
            this._clearVRCameraListener.cbScreenOrientationChanged(this);
        }
    }

    /**
     * @param verticalFieldOfViewInDegree The field of view in degrees. The horizontal field of view is calculated using {@link #getHorizontalFieldOfViewInDegree()}
     * @see #getHorizontalFieldOfViewInDegree()
     */
    public void setVerticalFieldOfViewInDegree(float verticalFieldOfViewInDegree) {
        // No listener is notified for field of view or clipping plane changes.
        this.verticalFieldOfViewInDegree = verticalFieldOfViewInDegree;
    }

    public void setZFar(float zFar) {
        this.zFar = zFar;
    }

    public void setZNear(float zNear) {
        this.zNear = zNear;
    }

    @Override
    public String toString() {
        return String.format("Width: %d, height: %d (aspect: %.03f), verticalFOV: %.03f, zNear: %.03f, zFar: %.03f. Core rotation: %s",
                this.canvasDimensions.x, this.canvasDimensions.y, this.getAspectRatio(), this.verticalFieldOfViewInDegree, this.zNear, this.zFar, this._coreRotation);
    }
}

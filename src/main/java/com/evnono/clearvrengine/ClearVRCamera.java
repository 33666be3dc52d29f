package com.evnono.clearvrengine;

/**
 * A camera in your ClearVR scene.
 * You can configure properties of this Camera class to change the field of view, near and far clipping plane etc.
 * */
public final class ClearVRCamera extends ClearVRCameraBase {

    /**
     * Constructs the ClearVRCamera without any specific tag.
     * This is equivalent to calling: {code ClearVRCamera("");}
     * This constructor defines default values for the Near and Far clipping plane,
     * as well as the vertical field of view. Use the Set- and Get prefixed functions to
     * configure these settings to suit your specific use case.
     * */
    public ClearVRCamera(){
        // An empty tag, so getTag() returns "" rather than null.
        this("");
    }

    /**
     * Constructs the ClearVRCamera with the supplied tag argument.
     *
     * @param tag This is an optional parameter which you can use to provide the ClearVRObject with a name.
     *            This name is then accessible via {@link #getTag()} and will be displayed when {@link #toString()} is called on it.
     * @see #ClearVRCamera()
     * */
    public ClearVRCamera(String tag){
        // Starts with the base defaults: 60 degree vertical field of view, zNear 0.1, zFar 1000,
        // and a 1920x1080 canvas.
        super(tag);
    }

}

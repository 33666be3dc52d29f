/*
 * Calls a player makes on a ClearVR view: create() loads the scene and starts its threads,
 * release() tears them down and answers the response interface, and getClearVRPlayerSurface()
 * returns the Surface built from the view's SurfaceTexture.
 */
package com.evnono.clearvrview;

import android.view.Surface;
import android.view.View;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrengine.ClearVRSceneBase;

public interface ClearVRViewInternalInterface{
    void create(Object clearVRViewParameters, ClearVRViewExternalInterface clearVRViewExternalInterface, ClearVRViewResponseInterface clearVRViewResponseInterface, Object... userData);
    void enableOrDisableStereoscopicRendering(boolean enable);
    Surface getClearVRPlayerSurface();
    ClearVRSceneBase getClearVRScene();
    long getRts();
    View getView();
    void release(ClearVRViewResponseInterface clearVRViewResponseInterface, Object... userData);
    void sendSensorData(ViewportAndDisplayObjectPose cameraTransform);
    /**
     * The texture view needs this after create(), because it posts the render thread's frame
     * callback.
     */
    void setClearVRCoreWrapper(ClearVRCoreWrapper clearVRCoreWrapper);
}

/*
 * Carries one SurfaceTexture event (Available, SizeChanged or Destroyed) with its size through the
 * queue that the texture view's listener fills and its handler thread drains.
 */
package com.evnono.clearvrview;

import com.evnono.clearvrenums.ClearVRViewActionTypes;

class ClearVRViewAction{

    /**
     * Null marks the Destroyed action that release() queues, as opposed to one from the
     * SurfaceTexture listener.
     */
    final public Object surfaceTexture;
    final public ClearVRViewActionTypes clearVRViewActionType;
    public int width;
    public int height;

    public ClearVRViewAction(Object surfaceTexture, int width, int height, ClearVRViewActionTypes clearVRViewActionType){
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
        this.clearVRViewActionType = clearVRViewActionType;
    }

    /**
     * Width and height default to -1 when the event has no size.
     */
    public ClearVRViewAction(Object surfaceTexture, ClearVRViewActionTypes clearVRViewActionType){
        this(surfaceTexture, -1, -1, clearVRViewActionType);
    }

    public String toString(){
        return String.format("SurfaceTexture != null: %s, width: %d, height: %d, clearVRViewActionType: %s", surfaceTexture != null, width, height, clearVRViewActionType);
    }

}

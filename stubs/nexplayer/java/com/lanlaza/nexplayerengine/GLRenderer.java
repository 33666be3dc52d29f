// Stand-in for the NexPlayer SDK's GL video surface (GLRenderer). The stand-in engine has no frames, so nothing is drawn.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GLRenderer extends GLSurfaceView {
    public interface IListener {
        void onGLChangeSurfaceSize(int width, int height);
    }

    public boolean mReInitRenderer;
    public boolean mClearScreen;

    public GLRenderer(Context context, NexPlayer player, IListener listener, int colorDepth) {
        super(context);
    }

    public void release() {
    }
}

// Stand-in for the NexPlayer SDK's video view factory (NexVideoViewFactory): the interface of its video render views.
package com.lanlaza.nexplayerengine;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class NexVideoViewFactory {
    public interface INexVideoView {
        void init(NexPlayer player);

        void release();

        boolean isInitialized();

        void setListener(NexVideoRenderer.IListener listener);

        void getVideoSize(Point size);

        Rect getDisplayedRect();

        void setOutputPos(int left, int top, int width, int height);

        void setScreenPixelFormat(int format);

        void setSurfaceSecure(Boolean secure);

        void setVisibility(int visibility);

        void onPause();

        void onResume();

        View getView();

        void resetSurface();

        void setPreNexPlayerVideoRendererListener(NexPlayer.IVideoRendererListener listener);

        void setPostNexPlayerVideoRendererListener(NexPlayer.IVideoRendererListener listener);

        void clearCanvas();

        void keepScreenOn(boolean keepOn);
    }
}

/*
 * Shows video frames in a TextureView that keeps itself as the platform's surface listener, relays
 * each surface callback to one listener supplied through setSurfaceTextureListener, and records in
 * surfaceAvailable whether a surface currently exists. Every constructor does the
 * self-registration, so a caller's listener only lands in a field and never replaces it.
 * setVideoWidthHeightRatio stores a width/height ratio and requests layout, and onMeasure then
 * shrinks one measured dimension to match that ratio. The relayed callbacks expect a listener to
 * have been set before the surface is created.
 */
package tv.melsadex.sdk.utils.videoplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import tv.melsadex.sdk.utils.logger.MelsadexLog;
import tv.melsadex.sdk.utils.sumologger.SumoLogger;

public class MelsadexTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Width divided by height of the video; zero means no ratio is known, and onMeasure keeps the
     * normal measurement.
     */
    private float videoWidthHeightRatio;
    public boolean surfaceAvailable;

    // Public constructors

    public MelsadexTextureView(Context context) {
        super(context);
        registerListener();
    }

    public MelsadexTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public MelsadexTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MelsadexTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerListener();
    }

    // Listeners / accessors

    private void registerListener() {
        // Calls the superclass setter directly, because the overridden setter below only stores
        // the caller's listener.
        super.setSurfaceTextureListener(this);
    }

    private SurfaceTextureListener surfaceTextureListener;

    @Override
    public SurfaceTextureListener getSurfaceTextureListener() {
        return surfaceTextureListener;
    }

    // View overrides

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (videoWidthHeightRatio == 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewWidhHeightRatio = width / (float) height;
        // Relative mismatch between the two ratios; a mismatch within one percent is left as
        // measured.
        float ratioError = (videoWidthHeightRatio / viewWidhHeightRatio) - 1;
        if (Math.abs(ratioError) <= 0.01f) {
            return;
        }

        // Example: a 16:9 video (about 1.778) in a 1000x1000 view gives an error near 0.78, so
        // height becomes 562; a ratio of 0.5 gives -0.5 instead, so width becomes 500.
        if (ratioError > 0) { // If the video is wider than the view
            height = (int) (width / videoWidthHeightRatio);
        } else {
            width = (int)(height * videoWidthHeightRatio);
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceAvailable = true;
        surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceAvailable = false;
        return surfaceTextureListener.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        surfaceTextureListener.onSurfaceTextureUpdated(surface);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        try {
            super.setSurfaceTexture(surfaceTexture);
            // Only reached when the superclass accepts the texture, so a rejected call leaves
            // surfaceAvailable as it was.
            surfaceAvailable = (surfaceTexture != null);
        } catch (IllegalArgumentException e) {
            String message = "Trying to setSurfaceTexture to the same SurfaceTexture that's already set.";
            MelsadexLog.e("MelsadexTextureView", message, e);
            // The error is also sent remotely when a SumoLogger instance exists; otherwise it is
            // only logged locally.
            SumoLogger sumoLogger = SumoLogger.Companion.getLatestInstance();
            if (sumoLogger != null) {
                sumoLogger.sendError("MelsadexTextureView", message, e);
            }
        }
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        surfaceTextureListener = listener;
    }

    public void setVideoWidthHeightRatio(float ratio) {
        if (videoWidthHeightRatio != ratio) {
            videoWidthHeightRatio = ratio;
            requestLayout();
        }
    }
}

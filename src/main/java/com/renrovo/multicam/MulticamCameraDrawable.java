/*
 * Draws camera markers over a container and finds which marker a normalized touch point hits. Each
 * camera's drawable, looked up by its Id, is centred on the origin, moved to the camera's
 * normalized position scaled by the current bounds, and rotated by its angle. The selected index
 * also gets the beam drawable in that same frame. getCameraAtNormalPosition uses the same bounds
 * and intrinsic sizes, so it finds nothing until bounds are set.
 */
package com.renrovo.multicam;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;

public class MulticamCameraDrawable extends Drawable {

    private List<MulticamPlaygroundCamerasEntry.Camera> cameras;
    /**
     * A list index, not an id; a value outside the list draws no beam.
     */
    private int selectedIndex;
    private HashMap<String, Drawable> camerasWithDrawable;
    private Drawable beamDrawable;

    public MulticamCameraDrawable(List<MulticamPlaygroundCamerasEntry.Camera> cameras, int selectedIndex, HashMap<String, Drawable> camerasWithDrawable, Drawable beamDrawable) {
        this.cameras = cameras;
        this.camerasWithDrawable = camerasWithDrawable;
        this.selectedIndex = selectedIndex;
        this.beamDrawable = beamDrawable;

        if (this.beamDrawable != null) {
            // Centred on the origin so it appears around whatever point the canvas is translated
            // and rotated to; odd sizes lose a pixel, so a width of 25 gives -12..12.
            this.beamDrawable.setBounds(-this.beamDrawable.getIntrinsicWidth() / 2,
                    -this.beamDrawable.getIntrinsicHeight() / 2,
                    this.beamDrawable.getIntrinsicWidth() / 2,
                    this.beamDrawable.getIntrinsicHeight() / 2);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        if (cameras != null && cameras.size() > 0) {
            Rect bounds = getBounds();
            int width  = bounds.width();
            int height = bounds.height();

            // Zero-sized bounds draw nothing, since every marker position is a fraction of them.
            if (width > 0 && height > 0) {
                for (int i = 0; i < cameras.size(); i++) {
                    MulticamPlaygroundCamerasEntry.Camera camera = cameras.get(i);
                    Drawable drawable = camerasWithDrawable.get(camera.Id);

                    if (drawable != null) {
                        // Re-centred on every draw; cameras with no drawable in the map are
                        // skipped.
                        drawable.setBounds(-drawable.getIntrinsicWidth() / 2,
                                -drawable.getIntrinsicHeight() / 2,
                                drawable.getIntrinsicWidth() / 2,
                                drawable.getIntrinsicHeight() / 2);

                        int drawableWidth  = drawable.getIntrinsicWidth();
                        int drawableHeight = drawable.getIntrinsicHeight();

                        if (drawableWidth > 0 && drawableHeight > 0) {
                            // Normalized coordinates scale by the bounds size, so 400x200 bounds
                            // with NormalX 0.25 and NormalY 0.5 put the marker centre at (100,
                            // 100), measured from the canvas origin rather than from bounds.left
                            // and bounds.top.
                            int markerX = (int) ((float) width * camera.NormalX);
                            int markerY = (int) ((float) height * camera.NormalY);

                            // save and restore keep one camera's translate and rotate from
                            // carrying over to the next.
                            canvas.save();
                            canvas.translate(markerX, markerY);
                            canvas.rotate(camera.RotationDeg);
                            drawable.draw(canvas);

                            // The beam is drawn after the icon inside the rotated frame, so it
                            // turns with the selected camera.
                            if (i == selectedIndex && beamDrawable != null) {
                                beamDrawable.draw(canvas);
                            }

                            canvas.restore();
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the first camera in list order whose box contains the point, or null when the bounds
     * are empty or nothing matches. The box reaches one full marker size on each side of the
     * centre and ignores rotation. For example, a 40-pixel-wide drawable in 400-pixel bounds gives
     * 0.1, so a tap at x 0.32 is within reach of a camera at 0.25.
     */
    public MulticamPlaygroundCamerasEntry.Camera getCameraAtNormalPosition(float normalContainerX, float normalContainerY) {
        Rect bounds = getBounds();

        if (bounds.width() > 0 && bounds.height() > 0) {
            for (MulticamPlaygroundCamerasEntry.Camera camera : cameras) {
                Drawable drawable = camerasWithDrawable.get(camera.Id);
                if (drawable == null) {
                    continue;
                }
                int drawableWidth  = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();

                if (drawableWidth > 0 && drawableHeight > 0) {
                    float normalMarkerWidth  = (float) drawableWidth / (float) bounds.width();
                    float normalMarkerHeight = (float) drawableHeight / (float) bounds.height();

                    float diffX = Math.abs(normalContainerX - camera.NormalX);
                    float diffY = Math.abs(normalContainerY - camera.NormalY);

                    if (diffX <= normalMarkerWidth && diffY <= normalMarkerHeight) {
                        return camera;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Alpha and color filters are ignored, and opacity is always reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}

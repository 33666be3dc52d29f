/*
 * Fresco postprocessor that composites a drawable mask with each decoded image. process draws the
 * mask into a new bitmap of the image's size, then draws the image with DST_ATOP, so for an opaque
 * image the mask ends up on top and the image shows where the mask is transparent. The result is
 * then marked opaque. The cache key is built from the mask's resource entry name.
 */
package com.bt.tve.otg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class MaskTransformation extends BasePostprocessor {

    public static final Paint maskPaint = new Paint();
    static {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public Context context;
    public int maskResId;

    public MaskTransformation(Context context, int maskResId) {
        // Keeping the application context stops the postprocessor from holding on to an Activity.
        this.context = context.getApplicationContext();
        this.maskResId = maskResId;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory pool) {
        CloseableReference<Bitmap> resource = pool.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Drawable mask = ContextCompat.getDrawable(context, maskResId);
        try {
            Bitmap canvasBitmap = resource.get();
            Canvas canvas = new Canvas(canvasBitmap);
            mask.setBounds(0,0,source.getWidth(), source.getHeight());
            mask.draw(canvas);
            canvas.drawBitmap(source, 0,0, maskPaint);
            canvasBitmap.setHasAlpha(false);
            // cloneOrNull gives the caller its own reference, and the finally block closes the
            // local one, so the new bitmap ends up with exactly one owner.
            return CloseableReference.cloneOrNull(resource);

        } finally {
            CloseableReference.closeSafely(resource);
        }
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("mask=" + context.getResources().getResourceEntryName(maskResId));
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}

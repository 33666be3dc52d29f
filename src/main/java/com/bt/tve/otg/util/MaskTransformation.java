package com.bt.tve.otg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class MaskTransformation extends z6.a_2 {

    public static final Paint maskPaint = new Paint();
    static {
        // DST_ATOP keeps the source pixels only where the mask already drew, so the mask must be
        // drawn first.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public Context context;
    public int maskResId;

    public MaskTransformation(Context context, int maskResId) {
        this.context = context.getApplicationContext();
        this.maskResId = maskResId;
    }

    /**
     * Returns a new reference to the pooled bitmap; the local reference is released in finally
     * whether or not drawing succeeds.
     */
    @Override
    public m5.a_2<Bitmap> a(Bitmap source, n6.d_2 pool) {
        m5.a_2<Bitmap> resource = pool.a(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Drawable mask = j0.a_2.e(context, maskResId);
        try {
            Bitmap canvasBitmap = resource.j();
            Canvas canvas = new Canvas(canvasBitmap);
            mask.setBounds(0,0,source.getWidth(), source.getHeight());
            mask.draw(canvas);
            canvas.drawBitmap(source, 0,0, maskPaint);
            canvasBitmap.setHasAlpha(false);
            return m5.a_2.h(resource);

        } finally {
            m5.a_2.i(resource);
        }
    }

    @Override
    public c5.d_2 c() {
        return new c5.i_2("mask=" + context.getResources().getResourceEntryName(maskResId));
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}

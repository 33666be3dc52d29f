/*
 * Supplies Bitmap content for the generic HTTP provider by decoding the response stream directly
 * with BitmapFactory.
 */
package com.renrovo.commons.interactive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrovo.commons.common.HttpProvider;

import java.io.InputStream;

public class HttpBitmapProvider extends HttpProvider<Bitmap> {
    @Override
    protected Bitmap getContentFromStreamReadingAll(InputStream stream) {
        return null;
    }

    @Override
    protected Bitmap getContentFromStream(InputStream stream) {
        // BitmapFactory.decodeStream returns null when the bytes cannot be decoded as an image.
        return BitmapFactory.decodeStream(stream);
    }

    @Override
    public void dispose() {

    }
}

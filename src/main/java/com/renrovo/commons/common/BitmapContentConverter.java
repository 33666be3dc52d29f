/*
 * Stores a Bitmap as PNG in value 0 of a DiskLruCache entry and decodes it back.
 */
package com.renrovo.commons.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes bitmaps to a disk cache entry as PNG and reads them back.
 */
public class BitmapContentConverter implements IContentConverter<Bitmap> {
    @Override
    public boolean convert(Bitmap content, DiskLruCache.Editor editor) {
        OutputStream out = null;
        try {
            out = editor.newOutputStream(0);
            // PNG is lossless, so the quality of 100 has no effect; the result is compress's own
            // success flag, which the caller uses to commit or abort the edit.
            return content.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // written or not, the result says
                }
            }
        }
    }

    @Override
    public Bitmap convertBack(DiskLruCache.Snapshot snapshot) {
        // decodeStream gives null for data it cannot decode; CachedProvider closes the snapshot,
        // and with it this stream, after this returns.
        InputStream in = snapshot.getInputStream(0);
        return BitmapFactory.decodeStream(in);
    }
}

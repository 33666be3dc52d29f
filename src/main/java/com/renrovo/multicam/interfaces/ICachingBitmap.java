package com.renrovo.multicam.interfaces;

import android.graphics.Bitmap;

import com.renrovo.commons.reactive.ISubject;

/**
 * Bitmaps by URL, downloaded once and kept.
 */
public interface ICachingBitmap {
    ISubject<Bitmap> fromUrl(String path);
}

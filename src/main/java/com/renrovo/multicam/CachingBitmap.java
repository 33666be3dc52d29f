/*
 * Loads each bitmap path once and shares the result. The first request for a path creates a
 * one-item ReplaySubject, starts a load through the thread-pool scheduler that fetches the bitmap
 * from the provider, and stores the subject in the cache under that path. While the cache holds
 * it, later requests get the same subject, which replays its last bitmap to new subscribers.
 */
package com.renrovo.multicam;

import android.graphics.Bitmap;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.tdmf.ICache;
import com.renrovo.multicam.interfaces.ICachingBitmap;

import java.util.ArrayList;
import java.util.List;

public class CachingBitmap implements ICachingBitmap {
    private ICache cache;
    private IContentProvider<Bitmap> provider;
    private List<IDisposable> subscriptions;

    public CachingBitmap(IContentProvider<Bitmap> provider, ICache cache) {
        this.provider = provider;
        this.cache = cache;
        subscriptions = new ArrayList<>();
    }

    @Override
    public synchronized ISubject<Bitmap> fromUrl(final String path) {
        ISubject<Bitmap> subject = (ISubject<Bitmap>) cache.retrieve(path);

        if (subject == null) {
            subject = new ReplaySubject<>(1);
            // The range serves only to run imageFromPath on the thread-pool scheduler; its Long
            // value is ignored.
            Observable<Bitmap> oBitmap = Observables.range(0L, 1L, ThreadPoolScheduler.instance).
                    select(imageFromPath(path));

            // connect starts the load at once, before anyone subscribes; the one-item replay
            // buffer keeps the bitmap for late subscribers.
            IDisposable disposable = oBitmap.multicast(subject).connect();
            subscriptions.add(disposable);
            cache.store(path, subject);
        }

        return subject;
    }

    private Func<Long, Bitmap> imageFromPath(final String path) {
        return new Func<Long, Bitmap>() {
            @Override
            public Bitmap invoke(Long arg) {
                Exceptional<Bitmap> xb = provider.getContent(path);
                // A failed or empty fetch emits null instead of an error, so subscribers must
                // handle null bitmaps.
                return !xb.hasValue() ? null : xb.value();
            }
        };
    }
}

/*
 * Loads a TDMFMessage from a URL through the factory without blocking the caller, in two styles.
 * The execute methods run the load on ThreadPoolScheduler and pass the result to a listener
 * through a HandlerScheduler. The loadAsync methods submit the load to a one-thread executor and
 * wrap the resulting Future in a Result. Both schedulers are static and shared by every instance,
 * and the Handler is created when the class is first loaded.
 */
package com.renrovo.commons.tdmf;

import android.os.Handler;

import com.renrovo.commons.interactive.HandlerScheduler;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.ThreadPoolScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DataModelAsync implements IMessageLoader {

    private ITDMFMessageFactory mFactory;
    private String mUrl;
    /**
     * new Handler() binds to the Looper of the thread that first loads this class and throws if
     * that thread has none. Listener callbacks then run on that thread.
     */
    private static final IScheduler notificationScheduler = new HandlerScheduler(new Handler());
    /**
     * With one thread, loadAsync calls from all instances run one at a time, in the order they
     * were submitted.
     */
    private static final ScheduledExecutorService pool = Executors.newScheduledThreadPool(1);

    public DataModelAsync(ITDMFMessageFactory factory, String url) {
        this.mFactory = factory;
        this.mUrl = url;
    }


    /**
     * mUrl stays null here, so execute(listener) and loadAsync() pass null to the factory.
     */
    public DataModelAsync(ITDMFMessageFactory factory) {
        this.mFactory = factory;
    }

    public void execute(final IMessageLoadedListener loader) {
        // The range sequence is only a trigger; select ignores its Long value and calls the
        // factory on the scheduler's thread.
        Observables.range(0L, 1L, ThreadPoolScheduler.instance)
                .select(new Func<Long, TDMFMessage>() {
                    public TDMFMessage invoke(Long a) {
                        try {
                            return mFactory.fromUrl(mUrl);   //long computation
                        } catch (Exception e) {
                            // Exceptions turn into a null message. Because onError and onCompleted
                            // are empty, the listener learns of a failure only by receiving null.
                            return null;
                        }
                    }
                })
                .subscribe(new IObserver<TDMFMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Exception ex) {
                    }

                    @Override
                    public void onNext(final TDMFMessage obj) {
                        // The result is passed to the handler's thread so that onMessageLoaded
                        // runs there and not on the worker thread.
                        notificationScheduler.schedule(new Runnable() {
                            public void run() {
                                loader.onMessageLoaded(obj);
                            }
                        });
                    }
                });
    }

    @Override
    public Result<TDMFMessage> loadAsync(final String uri) {
        // Unlike execute, exceptions from fromUrl are not caught here; submit captures them in the
        // returned Future.
        return Result.fromFuture(pool.submit(new Callable<TDMFMessage>() {
            @Override
            public TDMFMessage call() {
                return mFactory.fromUrl(uri);   //long computation
            }
        }));
    }

    public Result<TDMFMessage> loadAsync() {
        return this.loadAsync(mUrl);
    }

    @Override
    public IDisposable execute(final String uri, final IMessageLoadedListener loader) {
        // Unlike execute(listener), this returns the IDisposable from subscribe so the caller can
        // hold on to the subscription.
        return Observables.range(0L, 1L, ThreadPoolScheduler.instance)
                .select(new Func<Long, TDMFMessage>() {
                    public TDMFMessage invoke(Long a) {
                        try {
                            return mFactory.fromUrl(uri);   //long computation
                        } catch (Exception e) {
                            return null;
                        }
                    }
                })
                .subscribe(new IObserver<TDMFMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Exception ex) {
                    }

                    @Override
                    public void onNext(final TDMFMessage obj) {
                        notificationScheduler.schedule(new Runnable() {
                            public void run() {
                                loader.onMessageLoaded(obj);
                            }
                        });
                    }
                });
    }
}

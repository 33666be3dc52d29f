/*
 * Supplies a scheduler over a four-thread scheduled pool, plus the daemon thread factory that
 * SingleThreadScheduler also uses.
 */
package com.renrovo.commons.reactive;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work on a shared pool of daemon threads.
 */
public class ThreadPoolScheduler extends ExecutorScheduler {
    /**
     * Shared instance; each call of the no-argument constructor builds a separate pool.
     */
    public static final ThreadPoolScheduler instance = new ThreadPoolScheduler();

    public ThreadPoolScheduler() {
        this(Executors.newScheduledThreadPool(4, daemons("diva-pool")));
    }

    protected ThreadPoolScheduler(ScheduledExecutorService executor) {
        super(executor);
    }

    static ThreadFactory daemons(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                // Daemon threads do not keep the JVM alive; every thread of one factory carries
                // the same name.
                t.setDaemon(true);
                return t;
            }
        };
    }
}

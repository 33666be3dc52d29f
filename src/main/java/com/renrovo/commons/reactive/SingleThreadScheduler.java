package com.renrovo.commons.reactive;

import java.util.concurrent.Executors;

/**
 * Runs work in order on one daemon thread of its own.
 */
public class SingleThreadScheduler extends ExecutorScheduler {
    public static SingleThreadScheduler newInstance() {
        return new SingleThreadScheduler();
    }

    public SingleThreadScheduler() {
        super(Executors.newSingleThreadScheduledExecutor(ThreadPoolScheduler.daemons("diva-single")));
    }
}

/*
 * A property binding whose writes are queued on the given scheduler instead of made on the
 * caller's thread; reads and change reports are those of PropertyBinding.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reactive.IScheduler;

/**
 * The binding of a view's property: values are written on the scheduler (the UI thread).
 */
public class TargetPropertyBinding extends PropertyBinding {
    private final IScheduler scheduler;

    public TargetPropertyBinding(Object target, String property, boolean isTwoWays, IScheduler scheduler, ILogger logger) {
        super(target, property, isTwoWays, logger);
        this.scheduler = scheduler;
    }

    @Override
    public void setValue(final Object value) {
        // Checked here so no task is queued for noValue; the write happens later, so a read right
        // after may still see the old value.
        if (value == noValue) {
            return;
        }
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                TargetPropertyBinding.super.setValue(value);
            }
        });
    }
}

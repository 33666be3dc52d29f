package app.cast;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadBoundRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final BlockingTask owner;

    public ThreadBoundRunnable(BlockingTask owner, TaskToken token) {
        this.owner = owner;
    }

    @Override
    public final String toString() {
        return owner.toString();
    }

    @Override
    public final void run() {
    }

    public static void setOwnerThread(ThreadBoundRunnable it, Thread exclusiveOwnerThread) {
        it.setExclusiveOwnerThread(exclusiveOwnerThread);
    }
}

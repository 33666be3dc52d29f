/*
 * Runs submitted tasks one at a time on the wrapped Executor, in submission order. execute()
 * queues each command in a SerialTask wrapper and starts it only when nothing is active. When each
 * task finishes, its wrapper starts the next under the shared lock. The active field is null
 * exactly when the queue has drained.
 */
package app.work2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Wraps Executor objects to ensure sequential ordering.
public class SerialExecutor implements androidx.work.impl.utils.taskexecutor.SerialExecutor {

    public final Executor executor;
    public final Object lock;
    public final ArrayDeque<SerialTask> tasks;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    @Override
    public boolean hasPendingTasks() {
        synchronized (lock) {
            return !tasks.isEmpty();
        }
    }

    /**
     * Must be called while holding lock; both callers in this class do.
     */
    public void runNext() {
        Runnable r = tasks.poll();
        // Set to null once the queue is empty, which lets the next execute() start at once.
        active = r;
        if (r != null) {
            executor.execute(r);
        }
    }

    @Override
    public void execute(final Runnable command) {
        synchronized (lock) {
            tasks.add(new SerialTask(this, command));
            // When a task is already active, the new one is started later by that task's finally
            // block.
            if (active == null) {
                runNext();
            }
        }
    }

    public static class SerialTask implements Runnable {
        public final SerialExecutor owner;
        public final Runnable task;

        public SerialTask(SerialExecutor owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                synchronized (owner.lock) {
                    owner.runNext();
                }
            }
        }
    }
}

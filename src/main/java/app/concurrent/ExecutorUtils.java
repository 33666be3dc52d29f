/*
 * Provides Android threading helpers. The first builds a single-worker pool whose thread applies a
 * process priority when it starts. The second runs a Callable off the main thread and delivers its
 * result on the main looper. The third waits a bounded time for a submitted Callable.
 * createThreadPool makes its threads through NamedThreadFactory, whose PriorityThread sets the
 * priority from inside run, and executeWithCallback wraps its work in a CallbackTask that posts to
 * a main-looper Handler.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.core.util.Consumer;

public class ExecutorUtils {

    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, the pool runs at most one
     * thread. Tasks queue and execute one at a time in submission order, and the idle thread exits
     * after timeoutMillis.
     */
    public static ThreadPoolExecutor createThreadPool(String name, int priority, int timeoutMillis) {
        ThreadFactory threadFactory = new NamedThreadFactory(name, priority);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,
                1,
                timeoutMillis,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(),
                threadFactory
        );

        // allowCoreThreadTimeOut rejects a keep-alive time that is not above zero, so
        // timeoutMillis must be positive or this throws IllegalArgumentException.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static <T> void executeWithCallback(Executor executor, Callable<T> callable, Consumer<T> callback) {
        // The Handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new CallbackTask<>(handler, callable, callback));
    }

    /**
     * A task failure comes back as a RuntimeException wrapping the ExecutionException. A timeout
     * comes back as an InterruptedException with message "timeout", and the future is not
     * cancelled, so the callable may keep running on the executor.
     */
    public static <T> T invokeWithTimeout(ExecutorService executor, Callable<T> callable, int timeoutMillis) throws InterruptedException {
        Future<T> future = executor.submit(callable);

        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public static class PriorityThread extends Thread {
            private final int priority;

            public PriorityThread(Runnable runnable, String threadName, int priority) {
                super(runnable, threadName);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Process.setThreadPriority with one argument changes the calling thread, so it
                // must run here on the new thread and not in the constructor, which runs on the
                // creating thread.
                Process.setThreadPriority(priority);
                super.run();
            }
        }

        private String threadName;
        private int priority;

        public NamedThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, threadName, priority);
        }
    }

    public static class CallbackTask<T> implements Runnable {

        private Callable<T> callable;
        private Consumer<T> callback;
        private Handler handler;

        public CallbackTask(Handler handler, Callable<T> callable, Consumer<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this. handler = handler;
        }

        @Override
        public void run() {
            T result = null;

            try {
                result = callable.call();
            } catch (Exception e) {
                // A failed call delivers null to the callback
            }

            final Consumer<T> callback = this.callback;
            // result is assigned twice, so the anonymous Runnable needs this final copy to capture
            // it.
            final T value = result;

            // The callable runs on the executor thread; only the callback is posted to the
            // Handler's looper, with null when the call threw.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(value);
                }
            });
        }
    }
}

/*
 * Builds one process-wide TaskExecutor on first use. It forwards disk-IO work, main-thread posts
 * and main-thread checks to a replaceable delegate, which starts as the androidx
 * DefaultTaskExecutor. The two static Executor fields wrap the static run methods, so code that
 * wants a plain java.util.concurrent.Executor can be handed one. Each call goes through
 * getInstance.
 */
package app.executor;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {

    public static final Executor mainThreadExecutor = (r) -> ArchTaskExecutor.runOnMainThread(r);

    public static final Executor diskIoExecutor = (r) -> ArchTaskExecutor.runOnDiskIo(r);

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built object when
     * another thread published it.
     */
    public volatile static ArchTaskExecutor instance;

    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    /**
     * Double-checked locking. Once the instance is set, the fast path returns without taking the
     * lock. The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    public static void runOnMainThread(Runnable r) {
        getInstance().postToMainThread(r);
    }

    public static void runOnDiskIo(Runnable r) {
        getInstance().executeOnDiskIO(r);
    }

    public final TaskExecutor defaultDelegate;

    /**
     * Not final, so replacing it redirects every later call of the three overrides.
     * defaultDelegate keeps the executor made in the constructor.
     */
    public TaskExecutor delegate;

    public ArchTaskExecutor() {
        defaultDelegate = new DefaultTaskExecutor();
        delegate = defaultDelegate;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}

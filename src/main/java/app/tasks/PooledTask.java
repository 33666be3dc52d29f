package app.tasks;

import android.os.AsyncTask;

import com.bt.tve.otg.TVEApplication;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class PooledTask extends ApiTask<Void,Void,Integer> {
    /**
     * Runs this task on the shared executor chosen for executorType.
     */
    public void execute(ExecutorType executorType) {
        super.executeOn(executorFor(executorType));
    }

    /** Thread pool sizes for the task pools; phones get fewer threads.
     *  Use the isFinished() and isSoftCancelRequested() methods to determine whether a task should complete itself.
     */
    private static final int maxThreads = TVEApplication.getInstance().isPhone() ? 5 : 10;
    private static final int defaultMaxThreads = maxThreads;

    // These are static to ensure only one thread pool for that type of request.
    private static ThreadPoolExecutor playbackExecutor; // Used for playback calls
    private static ThreadPoolExecutor epgExecutor;      // Used for EPG calls
    private static ThreadPoolExecutor feedExecutor;     // Used for feed calls
    private static ThreadPoolExecutor authExecutor;     // Used for auth calls and start-stop-play calls

    public final ThreadPoolExecutor createExecutor(ExecutorType type) {
        // START_STOP_PLAY gets one thread, so those calls run strictly one after another. Other
        // pools get 5 threads on a phone and 10 otherwise. Core equals max, so the 5000 ms
        // keep-alive never applies to these pools.
        int core = type == ExecutorType.START_STOP_PLAY ? 1 : maxThreads;
        int max= type == ExecutorType.START_STOP_PLAY ? 1 : defaultMaxThreads;
        return new ThreadPoolExecutor(core, max, 5000, TimeUnit.MILLISECONDS, new StackDeque<Runnable>());
    }

    /**
     * Each pool is created on first request and then shared by every task of that type. The null
     * checks are unsynchronized, so call this only from one thread, as AsyncTask execution is.
     */
    public final Executor executorFor(ExecutorType type) {
        switch (type) {
            // YOUVIEW tasks run one at a time on AsyncTask's serial executor.
            case YOUVIEW:
                return AsyncTask.SERIAL_EXECUTOR;

            case PLAYBACK:
                if (playbackExecutor == null)
                    playbackExecutor = createExecutor(type);
                return playbackExecutor;

            // AUTH falls through on purpose. It shares authExecutor and its one-thread sizing with
            // START_STOP_PLAY.
            case AUTH:
                type = ExecutorType.START_STOP_PLAY;
            case START_STOP_PLAY:
                if (authExecutor == null)
                    authExecutor = createExecutor(type);
                return authExecutor;

            case EPG:
                if (epgExecutor == null)
                    epgExecutor = createExecutor(type);
                return epgExecutor;

            case FEED:
                if (feedExecutor == null)
                    feedExecutor = createExecutor(type);
                return feedExecutor;

            case DEFAULT:
            default:
                return AsyncTask.THREAD_POOL_EXECUTOR;
        }
    }

    
    public PooledTask(String tag) {
        super(tag);
    }

    public static enum ExecutorType {
        AUTH, EPG, FEED, PLAYBACK, START_STOP_PLAY, YOUVIEW, DEFAULT;
    }


}

/*
 * Derives a LiveData that applies a mapping function to each source value on a WorkManager task
 * thread rather than the thread LiveData notifies on. Each call builds its own lock,
 * MediatorLiveData and observer. The observer hands every change to a task that maps it and posts
 * the result only when it differs from the last value posted, so repeated equal results are
 * suppressed.
 */
package app.work2;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.arch.core.util.Function;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class LiveDataExecutorMap {

    // Maps each source value on the executor and posts it only when it differs from the last one.
    @SuppressLint("LambdaLast")
    public static <In, Out> LiveData<Out> mapWithExecutor(LiveData<In> source,
                                               Function<In, Out> mapFunction,
                                               TaskExecutor executor) {
        // One lock per mapping, shared by every task that mapping's observer creates.
        Object lock = new Object();
        MediatorLiveData<Out> result = new MediatorLiveData<>();
        result.addSource(source, new MapObserver(executor, lock, mapFunction, result));
        return result;
    }

    private static class MapObserver implements Observer {

        private final TaskExecutor executor;
        private final Object lock;
        private final Function mapper;
        private final MediatorLiveData result;
        /**
         * Starts as null, so a null first result is never posted; a null that follows a non-null
         * value is posted and resets lastValue, after which further nulls are skipped.
         */
        private Object lastValue;

        MapObserver(TaskExecutor executor, Object lock, Function mapper, MediatorLiveData result) {
            this.executor = executor;
            this.lock = lock;
            this.mapper = mapper;
            this.result = result;
            this.lastValue = null;
        }

        @Override
        public void onChanged(Object value) {
            executor.executeOnTaskThread(new MapTask(this, value));
        }

        private static class MapTask implements Runnable {

            private final MapObserver observer;
            private final Object value;

            MapTask(MapObserver observer, Object value) {
                this.observer = observer;
                this.value = value;
            }

            @Override
            public void run() {
                // The mapping, the comparison and the update of lastValue run together under the
                // lock, so tasks on different threads cannot interleave them.
                synchronized (observer.lock) {
                    Object newValue = observer.mapper.apply(value);
                    Object oldValue = observer.lastValue;
                    if (oldValue == null && newValue != null) {
                        observer.lastValue = newValue;
                        // postValue hands off to the main thread; if several posts land before it
                        // runs, only the latest is delivered.
                        observer.result.postValue(newValue);
                    } else if (oldValue != null && !oldValue.equals(newValue)) {
                        observer.lastValue = newValue;
                        observer.result.postValue(newValue);
                    }
                }
            }
        }
    }
}

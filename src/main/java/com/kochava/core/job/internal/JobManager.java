/*
 * JobManagerApi on the task manager's primary thread. Every pass (update) first updates the
 * dependencies, then goes over the jobs in the order they were queued: a completed persistent job
 * whose action is no longer complete goes back to pending, a pending job starts and a job waiting
 * for its dependencies resumes once every id it names is met. An id is met when it names a met
 * dependency or a completed job whose own dependencies are met, or names nothing queued. Completed one-shot jobs leave the queue.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.dependency.internal.DependencyApi;
import com.kochava.core.job.job.internal.JobApi;
import com.kochava.core.job.job.internal.JobListener;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the manager and the listener: attach hands this instance to each queued item, so
 * items call back into update, queueJob, cancelJobById and onJobCompleted here. Every access to
 * the two lists happens under this object's lock.
 */
@AnyThread
public final class JobManager<JobHostParametersType>
        implements JobManagerApi<JobHostParametersType>, JobListener<JobHostParametersType>
{
    @NonNull
    private final TaskManagerApi taskManager;
    @NonNull
    private final JobHostParametersType params;
    @NonNull
    private final List<DependencyApi<JobHostParametersType>> dependencies = new ArrayList<>();
    @NonNull
    private final List<JobApi<JobHostParametersType>> jobs = new ArrayList<>();
    /**
     * Passes run only between start and shutdown; items queued earlier wait until then.
     */
    private boolean started = false;
    /**
     * Merges requests: while a pass is posted but has not yet begun, more update calls add
     * nothing, so five quick calls give one pass.
     */
    private boolean updatePosted = false;

    private JobManager(@NonNull final TaskManagerApi taskManager, @NonNull final JobHostParametersType params)
    {
        this.taskManager = taskManager;
        this.params = params;
    }

    @NonNull
    @Contract("_, _ -> new")
    public static <P> JobManagerApi<P> build(@NonNull final TaskManagerApi taskManager, @NonNull final P params)
    {
        return new JobManager<>(taskManager, params);
    }

    @Override
    public synchronized void queueDependency(@NonNull final DependencyApi<JobHostParametersType> dependency)
    {
        // The first dependency queued with an id wins; a later one with the same id is neither
        // attached nor kept.
        for (final DependencyApi<JobHostParametersType> queued : dependencies) {
            if (queued.getId().equals(dependency.getId())) {
                return;
            }
        }
        dependency.attach(this, taskManager, params);
        dependencies.add(dependency);
        // Before start this posts nothing; start then runs one pass for everything queued so far.
        update();
    }

    @Override
    public synchronized void queueJob(@NonNull final JobApi<JobHostParametersType> job)
    {
        // A persistent job is queued once; a second one with the same id is dropped.
        if (job.getType() == JobType.Persistent) {
            for (final JobApi<JobHostParametersType> queued : jobs) {
                if (queued.getId().equals(job.getId())) {
                    return;
                }
            }
        }
        // One-shot jobs are never checked for duplicates, so several with one id can sit in the
        // queue together.
        job.attach(this, taskManager, params);
        jobs.add(job);
        update();
    }

    @Override
    public synchronized void start()
    {
        started = true;
        update();
    }

    @Override
    public synchronized void update()
    {
        if (!started || updatePosted) {
            return;
        }
        updatePosted = true;
        // The pass runs on the task manager's primary thread, not on the caller's thread.
        taskManager.runOnPrimaryThread(this::runUpdate);
    }

    @Override
    public synchronized void shutdown()
    {
        // Clearing started makes any pass that is already posted return without doing work.
        started = false;
        // Each item is cancelled before the lists are cleared, so it drops its pending steps and
        // stops calling back into this manager.
        for (final JobApi<JobHostParametersType> job : jobs) {
            job.cancel();
        }
        for (final DependencyApi<JobHostParametersType> dependency : dependencies) {
            dependency.cancel();
        }
        jobs.clear();
        dependencies.clear();
    }

    @Override
    public void onJobCompleted(@NonNull final JobApi<JobHostParametersType> job)
    {
        // Not synchronized itself; update takes the lock. The next pass removes the job if it is
        // one-shot and starts jobs that named it.
        update();
    }

    @Override
    public synchronized void cancelJobById(@NonNull final String jobId)
    {
        // Walks backwards so that removing an entry does not skip the next one; every job with the
        // id is removed, since one-shot ids may repeat.
        for (int i = jobs.size() - 1; i >= 0; i--) {
            final JobApi<JobHostParametersType> job = jobs.get(i);
            if (job.getId().equals(jobId)) {
                job.cancel();
                jobs.remove(i);
            }
        }
        update();
    }

    @Override
    public synchronized boolean isDependenciesMet(@NonNull final JobApi<JobHostParametersType> job)
    {
        // A job with an empty dependency list is met at once.
        for (final String id : job.getDependencies()) {
            if (!isIdMet(id)) {
                return false;
            }
        }
        return true;
    }

    private boolean isIdMet(@NonNull final String id)
    {
        return isIdMet(id, new java.util.HashSet<>());
    }

    /**
     * visiting guards against cycles: an id reached again counts as met, so two complete jobs that
     * name each other resolve to true instead of recursing forever. An id naming both a dependency
     * and jobs must satisfy all of them, and an id naming nothing queued is met.
     */
    private boolean isIdMet(@NonNull final String id, @NonNull final java.util.Set<String> visiting)
    {
        if (!visiting.add(id)) {
            return true;
        }
        for (final DependencyApi<JobHostParametersType> dependency : dependencies) {
            if (dependency.getId().equals(id) && !dependency.isMet()) {
                return false;
            }
        }
        // Every job with this id must be complete; a one-shot job already removed from the queue
        // no longer blocks.
        for (final JobApi<JobHostParametersType> job : jobs) {
            if (!job.getId().equals(id)) {
                continue;
            }
            if (!job.isComplete()) {
                return false;
            }
            // A completed job stands for its own dependencies too (a group job does nothing
            // else): while one of them is not met, neither is the job.
            for (final String dependencyId : job.getDependencies()) {
                if (!isIdMet(dependencyId, visiting)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs in three steps: update the dependencies; then, under the lock, drop finished one-shot
     * jobs, reset persistent jobs and pick the jobs to start or resume; then start and resume them
     * outside the lock.
     */
    @WorkerThread
    private void runUpdate()
    {
        final List<DependencyApi<JobHostParametersType>> dependencyList;
        synchronized (this) {
            // Cleared first, so an update asked for during this pass posts another pass and is not
            // lost.
            updatePosted = false;
            if (!started) {
                return;
            }
            // Dependencies are updated from a copy and outside the lock, so one that calls
            // updateAll or queues items during evaluate does not change the list being walked.
            dependencyList = new ArrayList<>(dependencies);
        }
        for (final DependencyApi<JobHostParametersType> dependency : dependencyList) {
            dependency.evaluate();
        }

        final List<JobApi<JobHostParametersType>> toStart = new ArrayList<>();
        final List<JobApi<JobHostParametersType>> toResume = new ArrayList<>();
        synchronized (this) {
            // A one-shot job that has completed leaves the queue on the pass after its completion;
            // the loop walks backwards because it removes entries.
            for (int i = jobs.size() - 1; i >= 0; i--) {
                final JobApi<JobHostParametersType> job = jobs.get(i);
                if (job.getType() == JobType.OneShot && job.isComplete()) {
                    jobs.remove(i);
                }
            }
            for (final JobApi<JobHostParametersType> job : jobs) {
                // Done before selection, so a persistent job reset to pending here starts in this
                // same pass.
                job.resetIfActionIncomplete();
            }
            for (final JobApi<JobHostParametersType> job : jobs) {
                if (job.isPending() && isDependenciesMet(job)) {
                    toStart.add(job);
                } else if (job.isWaitingForDependencies() && isDependenciesMet(job)) {
                    toResume.add(job);
                }
            }
        }
        // Jobs start in queue order. These calls are made without holding the manager's lock, and
        // each one only posts work to the job's task queue.
        for (final JobApi<JobHostParametersType> job : toStart) {
            job.start();
        }
        for (final JobApi<JobHostParametersType> job : toResume) {
            job.resumeFromWaitForDependencies();
        }
    }
}

/*
 * Base of the jobs. A job is started by its host once the ids it depends on are met. On its task
 * queue it is initialized once (its time out), skipped when isActionComplete already holds, else
 * doPreAction and doAction run and the result decides the next step: complete (doPostAction with
 * the data), wait a delay, wait for an asynchronous answer (completeJob or resumeJobFromAsync, or
 * the answer's time out; an answer given before doAction returns is kept for it), or wait until its dependencies are met again. A persistent job goes
 * back to pending when its action is no longer complete; a one-shot job is done once complete.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.JobHostParameters;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A state machine over JobState: Pending, Running with its waiting forms, and Complete. Every step
 * posted to a thread carries the run number it was posted under and does nothing once runId has
 * moved on or the job is cancelled, so stale delays, answers and time outs are dropped.
 */
@AnyThread
public abstract class Job<JobHostParametersType extends JobHostParameters, JobHostPostDataType>
        implements JobApi<JobHostParametersType>
{
    /**
     * Shared by all jobs in the process, so two instances with id a get distinct order ids, a_1
     * and a_2 if they are the first two created.
     */
    private static final AtomicLong orderCounter = new AtomicLong();

    @NonNull
    private final String id;
    @NonNull
    private final String name;
    @NonNull
    private final List<String> dependencies;
    @NonNull
    private final JobType jobType;
    @NonNull
    private final TaskQueue workerTaskQueue;
    @NonNull
    private final ClassLoggerApi logger;
    @NonNull
    private final String orderId;
    private final long createdTimeMillis;

    /**
     * Set by attach; until then start returns at once and runOnWorker posts nothing.
     */
    private JobListener<JobHostParametersType> listener = null;
    private TaskManagerApi taskManager = null;
    private JobHostParametersType params = null;

    /**
     * Volatile so that the state queries can read it without the lock; every change to it is made
     * under the lock.
     */
    private volatile JobState state = JobState.Pending;
    /**
     * Built by initialize on the first run only; a persistent job that runs again keeps it.
     */
    private JobConfigApi config = null;
    private long startedTimeMillis = 0;
    /**
     * Run number. It rises on start and at each end of a run (finish, time out, cancel). For
     * example, start makes it 1 and a delayed resume is posted with 1; a cancel then raises it to
     * 2, and the resume returns without effect.
     */
    private int runId = 0;
    // An answer that arrives while doAction is still running (before it asks to wait for it).
    private boolean earlyAnswer = false;
    /**
     * True when the early answer came from completeJob, false when it came from
     * resumeJobFromAsync; the data and abort fields are used only in the first case.
     */
    private boolean earlyAnswerComplete = false;
    @Nullable
    private JobHostPostDataType earlyAnswerData = null;
    private boolean earlyAnswerAbort = false;

    public Job(@NonNull final String id,
               @NonNull final String name,
               @NonNull final List<String> dependencies,
               @NonNull final JobType jobType,
               @NonNull final TaskQueue workerTaskQueue,
               @NonNull final ClassLoggerApi logger)
    {
        this.id = id;
        this.name = name;
        // Copied so that later changes to the caller's list do not alter what the manager checks.
        this.dependencies = new ArrayList<>(dependencies);
        this.jobType = jobType;
        this.workerTaskQueue = workerTaskQueue;
        this.logger = logger;
        this.createdTimeMillis = TimeUtil.currentTimeMillis();
        this.orderId = id + "_" + orderCounter.incrementAndGet();
    }

    // region lifecycle

    @NonNull
    @WorkerThread
    public abstract JobConfigApi initialize(@NonNull JobHostParametersType params);

    /**
     * Asked when each run starts and, for a completed persistent job, on every manager pass
     * through resetIfActionIncomplete.
     */
    @WorkerThread
    public abstract boolean isActionComplete(@NonNull JobHostParametersType params);

    @WorkerThread
    public abstract void doPreAction(@NonNull JobHostParametersType params);

    @NonNull
    @WorkerThread
    public abstract JobResultApi<JobHostPostDataType> doAction(@NonNull JobHostParametersType params, @NonNull JobAction jobAction);

    /**
     * Receives actionComplete false and abort true when the job or its action times out.
     */
    @WorkerThread
    public abstract void doPostAction(@NonNull JobHostParametersType params,
                                      @Nullable JobHostPostDataType postData,
                                      boolean actionComplete,
                                      boolean abort);

    // endregion

    @NonNull
    @Override
    public final String getId()
    {
        return id;
    }

    @NonNull
    public final String getName()
    {
        return name;
    }

    @NonNull
    public final List<String> getDependencies()
    {
        // Returns the internal list itself; JobManager walks it on every pass.
        return dependencies;
    }

    @NonNull
    @Override
    public final String getOrderId()
    {
        return orderId;
    }

    @NonNull
    @Override
    public final JobType getType()
    {
        return jobType;
    }

    public final long getCreatedTimeMillis()
    {
        return createdTimeMillis;
    }

    /**
     * Seconds since this run of the job started.
     */
    public final double getSecondsDecimalSinceStart()
    {
        // Measured from startedTimeMillis, which runStart sets after the action-complete check and
        // before doPreAction.
        return TimeUtil.millisToSecondsDecimal(TimeUtil.currentTimeMillis() - startedTimeMillis);
    }

    @Override
    public final synchronized void attach(@NonNull final JobListener<JobHostParametersType> listener,
                                          @NonNull final TaskManagerApi taskManager,
                                          @NonNull final JobHostParametersType params)
    {
        this.listener = listener;
        this.taskManager = taskManager;
        this.params = params;
    }

    @Override
    public final synchronized void cancel()
    {
        // Raising runId makes every step posted for the current run stale, and clearing listener
        // makes isCurrent false for all runs until attach is called again.
        runId++;
        listener = null;
        // A completed job stays complete, so ids that name it stay met; any other state goes back
        // to pending.
        if (state != JobState.Complete) {
            state = JobState.Pending;
        }
    }

    @Override
    public final boolean isPending() { return state == JobState.Pending; }

    public final boolean isComplete() { return state == JobState.Complete; }

    @Override
    public final boolean isDelay() { return state == JobState.RunningDelay; }

    @Override
    public final boolean isAsync() { return state == JobState.RunningAsync; }

    @Override
    public final boolean isRunning()
    {
        // Reads the volatile field once, so all four checks see the same state.
        final JobState state = this.state;
        return state == JobState.Running || state == JobState.RunningDelay
                || state == JobState.RunningAsync || state == JobState.RunningWaitForDependencies;
    }

    @Override
    public final boolean isWaitingForDependencies() { return state == JobState.RunningWaitForDependencies; }

    /**
     * A persistent job that has completed goes back to pending when its action is no longer
     * complete (for example the install was reset); it reports whether it did.
     */
    @WorkerThread
    public final synchronized boolean resetIfActionIncomplete()
    {
        // Only a completed persistent job that is attached qualifies; params is null before
        // attach.
        if (state != JobState.Complete || jobType != JobType.Persistent || params == null) {
            return false;
        }
        if (isActionComplete(params)) {
            return false;
        }
        state = JobState.Pending;
        return true;
    }

    @Override
    @WorkerThread
    public final synchronized void start()
    {
        // Only a pending, attached job starts, so a second start call while the job is running
        // does nothing.
        if (state != JobState.Pending || params == null) {
            return;
        }
        state = JobState.Running;
        // A new run number, so steps left over from an earlier run of a persistent job are
        // ignored.
        final int run = ++runId;
        runOnWorker(() -> runStart(run));
    }

    @Override
    @WorkerThread
    public final synchronized void resumeFromWaitForDependencies()
    {
        if (state != JobState.RunningWaitForDependencies) {
            return;
        }
        state = JobState.Running;
        // The run number is kept: this continues the same run rather than starting a new one.
        final int run = runId;
        runOnWorker(() -> runAction(run, JobAction.ResumeWaitForDependencies));
    }

    /**
     * Ends an asynchronous wait with the given data (the answer came).
     */
    public final void completeJob(@NonNull final JobHostParametersType params, @Nullable final JobHostPostDataType data, final boolean abort)
    {
        final int run;
        synchronized (this) {
            // Running here means doAction has not yet returned, so the answer is stored for
            // runAction to take up when doAction asks to wait. An answer that arrives in any state
            // other than Running or RunningAsync is dropped.
            if (state == JobState.Running) {
                earlyAnswer = true;
                earlyAnswerComplete = true;
                earlyAnswerData = data;
                earlyAnswerAbort = abort;
                return;
            }
            if (state != JobState.RunningAsync) {
                return;
            }
            state = JobState.Running;
            run = runId;
        }
        // Posted to the worker queue, so doPostAction runs there and not on the thread that
        // answered.
        runOnWorker(() -> finish(run, data, true, abort));
    }

    /**
     * Ends an asynchronous wait: doAction is called again with ResumeAsync.
     */
    public final void resumeJobFromAsync()
    {
        final int run;
        synchronized (this) {
            if (state == JobState.Running) {
                earlyAnswer = true;
                // Marks the early answer as a resume, so runAction calls doAction again with
                // ResumeAsync instead of waiting.
                earlyAnswerComplete = false;
                return;
            }
            if (state != JobState.RunningAsync) {
                return;
            }
            state = JobState.Running;
            run = runId;
        }
        runOnWorker(() -> runAction(run, JobAction.ResumeAsync));
    }

    /**
     * Asks the host for a new pass over its dependencies and jobs.
     */
    public final void updateAll()
    {
        // Read once into a local, because cancel can clear the field at any time.
        final JobListener<JobHostParametersType> listener = this.listener;
        if (listener != null) {
            listener.update();
        }
    }

    /**
     * Lets a running job queue more jobs with its host; does nothing before attach or after
     * cancel.
     */
    public final void queueJob(@NonNull final JobApi<JobHostParametersType> job)
    {
        final JobListener<JobHostParametersType> listener = this.listener;
        if (listener != null) {
            listener.queueJob(job);
        }
    }

    public final void cancelJobById(@NonNull final String jobId)
    {
        final JobListener<JobHostParametersType> listener = this.listener;
        if (listener != null) {
            listener.cancelJobById(jobId);
        }
    }

    // region internal

    private void runOnWorker(@NonNull final Runnable runnable)
    {
        final TaskManagerApi taskManager = this.taskManager;
        if (taskManager == null) {
            return;
        }
        // UI and Primary go to their own threads; every other queue value uses the IO thread.
        switch (workerTaskQueue) {
            case UI:
                taskManager.runOnUiThread(runnable);
                break;
            case Primary:
                taskManager.runOnPrimaryThread(runnable);
                break;
            default:
                taskManager.runOnIoThread(runnable);
                break;
        }
    }

    private synchronized boolean isCurrent(final int run)
    {
        // A step belongs to the live run only if no later start or end has raised runId and the
        // job is still attached.
        return run == runId && listener != null;
    }

    private void runStart(final int run)
    {
        final JobHostParametersType params = this.params;
        synchronized (this) {
            if (!isCurrent(run)) {
                return;
            }
            // Both calls run under the lock, so a cancel waits until they finish.
            if (config == null) {
                config = initialize(params);
            }
            // If the action is already complete, doPreAction, doAction and doPostAction are
            // skipped and no time out is posted; the job only reports its completion.
            if (isActionComplete(params)) {
                state = JobState.Complete;
            }
        }
        if (state == JobState.Complete) {
            notifyCompleted();
            return;
        }
        logger.trace("Started job " + id);
        startedTimeMillis = TimeUtil.currentTimeMillis();
        doPreAction(params);
        final long timeoutMillis = config.getTimeoutMillis();
        // A negative time out means none. A single time out covers the whole run, including
        // delays, async waits and waits for dependencies.
        if (timeoutMillis >= 0) {
            taskManager.getPrimaryThreadHandler().postDelayed(() -> onTimedOut(run), timeoutMillis);
        }
        // Called directly, so the first doAction runs on this same worker thread right after
        // doPreAction.
        runAction(run, JobAction.Start);
    }

    private void runAction(final int run, @NonNull final JobAction action)
    {
        synchronized (this) {
            if (!isCurrent(run)) {
                return;
            }
            // Clears any earlier answer, so only an answer given from this point on, during this
            // doAction call, is taken up below.
            earlyAnswer = false;
            earlyAnswerData = null;
        }
        final JobResultApi<JobHostPostDataType> result = doAction(params, action);
        switch (result.getAction()) {
            case GoDelay:
                synchronized (this) {
                    if (!isCurrent(run)) {
                        return;
                    }
                    state = JobState.RunningDelay;
                }
                // The wait runs on the primary thread's handler; resumeFromDelay then posts the
                // next doAction back to the worker queue.
                taskManager.getPrimaryThreadHandler().postDelayed(() -> resumeFromDelay(run), result.getTimeMillis());
                break;
            case GoAsync:
                final boolean answered;
                final boolean answeredComplete;
                final JobHostPostDataType answeredData;
                final boolean answeredAbort;
                synchronized (this) {
                    if (!isCurrent(run)) {
                        return;
                    }
                    answered = earlyAnswer;
                    answeredComplete = earlyAnswerComplete;
                    answeredData = earlyAnswerData;
                    answeredAbort = earlyAnswerAbort;
                    earlyAnswer = false;
                    earlyAnswerData = null;
                    // When an answer is already in hand, the state stays Running and the answer is
                    // handled here at once, so no async time out is posted.
                    if (!answered) {
                        state = JobState.RunningAsync;
                    }
                }
                if (answered) {
                    if (answeredComplete) {
                        finish(run, answeredData, true, answeredAbort);
                    } else {
                        // Runs doAction again on this same thread.
                        runAction(run, JobAction.ResumeAsync);
                    }
                    return;
                }
                // A negative time means waiting with no async time out, until an answer comes or
                // the job's time out fires.
                if (result.getTimeMillis() >= 0) {
                    taskManager.getPrimaryThreadHandler().postDelayed(() -> resumeFromAsyncTimeOut(run), result.getTimeMillis());
                }
                break;
            case GoWaitForDependencies:
                synchronized (this) {
                    if (!isCurrent(run)) {
                        return;
                    }
                    state = JobState.RunningWaitForDependencies;
                }
                // Asks for a pass; the manager resumes the job in a pass once every id the job
                // names is met, which may be that very pass.
                updateAll();
                break;
            case TimedOut:
                // The action reported a time out of its own, so the job finishes as not complete
                // and aborted, with no data.
                finish(run, null, false, true);
                break;
            default:
                // Any other action completes the job with the result's data.
                finish(run, result.getData(), true, false);
                break;
        }
    }

    private void resumeFromDelay(final int run)
    {
        synchronized (this) {
            // Goes on only if this run is still live and still waiting in the delay.
            if (!isCurrent(run) || state != JobState.RunningDelay) {
                return;
            }
            state = JobState.Running;
        }
        runOnWorker(() -> runAction(run, JobAction.ResumeDelay));
    }

    private void resumeFromAsyncTimeOut(final int run)
    {
        synchronized (this) {
            if (!isCurrent(run) || state != JobState.RunningAsync) {
                return;
            }
            state = JobState.Running;
        }
        runOnWorker(() -> runAction(run, JobAction.ResumeAsyncTimeOut));
    }

    /**
     * Fires only while this run is live and running. Raising runId at once strands every other
     * step of the run, such as a pending delay, an async answer or a doAction still executing, so
     * only the time out finishes the job.
     */
    private void onTimedOut(final int run)
    {
        final int timedOutRun;
        synchronized (this) {
            if (!isCurrent(run) || !isRunning()) {
                return;
            }
            timedOutRun = ++runId;
            state = JobState.Running;
        }
        logger.trace("Job " + id + " timed out");
        runOnWorker(() -> {
            // doPostAction gets no data, actionComplete false and abort true.
            doPostAction(params, null, false, true);
            synchronized (this) {
                // If a cancel or a new start raised runId again during doPostAction, the job is
                // not marked complete and nothing is reported.
                if (runId != timedOutRun) {
                    return;
                }
                state = JobState.Complete;
            }
            notifyCompleted();
        });
    }

    private void finish(final int run, @Nullable final JobHostPostDataType data, final boolean actionComplete, final boolean abort)
    {
        // Checked before doPostAction so that a stale run does not post its data, and again after
        // it, since a cancel or time out may have come in the meantime.
        if (!isCurrent(run)) {
            return;
        }
        doPostAction(params, data, actionComplete, abort);
        synchronized (this) {
            if (!isCurrent(run)) {
                return;
            }
            // Raising runId here retires the run, so its pending time out finds it not current and
            // does nothing.
            runId++;
            state = JobState.Complete;
        }
        logger.trace("Completed job " + id);
        notifyCompleted();
    }

    private void notifyCompleted()
    {
        // The manager's onJobCompleted asks for a pass, which drops a finished one-shot job and
        // starts the jobs that named this one.
        final JobListener<JobHostParametersType> listener = this.listener;
        if (listener != null) {
            listener.onJobCompleted(this);
        }
    }

    // endregion
}

/*
 * SessionManagerApi: whether the app is in the foreground (an activity started and not yet
 * stopped), how often it came to the foreground, when it last did and how long the tracker has
 * been up. start follows the application's activities; each change is told to the listeners.
 */
package com.kochava.tracker.session.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.datapoint.internal.DataPointManagerApi;
import com.kochava.tracker.internal.InstanceStateApi;
import com.kochava.tracker.profile.internal.ProfileApi;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks foreground state by counting started activities through the lifecycle callbacks it
 * registers in start; none of its fields are written to the profile here. State changes happen
 * under the instance lock, while calls to listeners and to the platform are made outside it.
 */
@AnyThread
public final class SessionManager
        implements SessionManagerApi, Application.ActivityLifecycleCallbacks
{
    @NonNull private final ProfileApi profile;
    @NonNull private final InstanceStateApi instanceState;
    @NonNull private final DataPointManagerApi dataPointManager;
    /**
     * Read and changed only under the instance lock; dispatch iterates over a copy.
     */
    @NonNull private final List<SessionManagerChangedListener> listeners = new ArrayList<>();
    private boolean started = false;
    private boolean stateActive = false;
    /**
     * Counts inactive-to-active transitions, not individual activity starts.
     */
    private int stateActiveCount = 0;
    private long stateActiveStartTimeMillis = 0;
    /**
     * Activities started and not yet stopped; the app counts as active while this is above zero.
     */
    private int startedActivities = 0;

    private SessionManager(@NonNull final ProfileApi profile, @NonNull final InstanceStateApi instanceState, @NonNull final DataPointManagerApi dataPointManager)
    {
        this.profile = profile;
        this.instanceState = instanceState;
        this.dataPointManager = dataPointManager;
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static SessionManagerApi build(@NonNull final ProfileApi profile, @NonNull final InstanceStateApi instanceState, @NonNull final DataPointManagerApi dataPointManager)
    {
        return new SessionManager(profile, instanceState, dataPointManager);
    }

    /**
     * The started flag is checked and set under the lock, so only the first call registers and
     * later calls return early. Registration is posted to the UI thread and happens only when the
     * application context is an Application.
     */
    @Override
    public void start()
    {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        final Context context = instanceState.getContext().getApplicationContext();
        if (context instanceof Application) {
            instanceState.getTaskManager().runOnUiThread(() -> ((Application) context).registerActivityLifecycleCallbacks(this));
        }
    }

    /**
     * A call with the state already held returns without notifying, so listeners hear only real
     * changes. Becoming active raises the count and records the time; becoming inactive changes
     * neither. Listeners are copied under the lock and the copy is notified on the primary thread,
     * so listeners added or removed meanwhile do not affect that round.
     */
    @Override
    public void onActivityActiveChanged(final boolean newState)
    {
        final List<SessionManagerChangedListener> copy;
        synchronized (this) {
            if (stateActive == newState) {
                return;
            }
            stateActive = newState;
            if (newState) {
                stateActiveCount++;
                stateActiveStartTimeMillis = TimeUtil.currentTimeMillis();
            }
            copy = new ArrayList<>(listeners);
        }
        instanceState.getTaskManager().runOnPrimaryThread(() -> {
            for (final SessionManagerChangedListener listener : copy) {
                listener.onActivityActiveChanged(newState);
            }
        });
    }

    /**
     * Removing first keeps each listener in the list once; adding one already present moves it to
     * the end.
     */
    @Override
    public synchronized void addChangedListener(@NonNull final SessionManagerChangedListener sessionManagerChangedListener)
    {
        listeners.remove(sessionManagerChangedListener);
        listeners.add(sessionManagerChangedListener);
    }

    @Override public synchronized boolean isStateActive() { return stateActive; }

    /**
     * False before start and after shutdown, even when no activity is started.
     */
    @Override public synchronized boolean isStateBackgrounded() { return started && !stateActive; }

    /**
     * Elapsed realtime since the instance's recorded start; it reads no field of this class, so it
     * takes no lock.
     */
    @Override
    public long getUptimeMillis()
    {
        return TimeUtil.realtimeMillis() - instanceState.getStartRealtimeMillis();
    }

    @Override public synchronized long getStateActiveStartTimeMillis() { return stateActiveStartTimeMillis; }

    @Override public synchronized int getStateActiveCount() { return stateActiveCount; }

    /**
     * Listeners are cleared even when start was never called; unregistering follows only a
     * successful start.
     */
    @Override
    public void shutdown()
    {
        synchronized (this) {
            listeners.clear();
            if (!started) {
                return;
            }
            started = false;
        }
        final Context context = instanceState.getContext().getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(this);
        }
    }

    // region Application.ActivityLifecycleCallbacks

    @Override
    public void onActivityStarted(@NonNull final Activity activity)
    {
        // Only the step from 0 to 1 reports active: with activities A and B, starting A gives 1
        // and reports active, and starting B gives 2 and reports nothing.
        final boolean becameActive;
        synchronized (this) {
            startedActivities++;
            becameActive = startedActivities == 1;
        }
        if (becameActive) {
            onActivityActiveChanged(true);
        }
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity)
    {
        // Continuing the example, stopping A leaves 1, and stopping B reaches 0 and reports
        // inactive. Math.max keeps the count at zero when a stop arrives without a matching start.
        // Such a stop at zero reports inactive again, which onActivityActiveChanged ignores when
        // already inactive.
        final boolean becameInactive;
        synchronized (this) {
            startedActivities = Math.max(0, startedActivities - 1);
            becameInactive = startedActivities == 0;
        }
        if (becameInactive) {
            onActivityActiveChanged(false);
        }
    }

    /**
     * The remaining lifecycle callbacks leave the state unchanged.
     */
    @Override public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {}
    @Override public void onActivityResumed(@NonNull final Activity activity) {}
    @Override public void onActivityPaused(@NonNull final Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {}
    @Override public void onActivityDestroyed(@NonNull final Activity activity) {}

    // endregion
}

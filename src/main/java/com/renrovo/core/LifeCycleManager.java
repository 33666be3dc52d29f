/*
 * Tracks one activity's lifecycle state and tells registered listeners about each change, and
 * closes that activity with a result or a broadcast. The injected fields are used only after
 * injection finishes, when created() sets the state to None and makes the listener queue, so
 * addListener before then would fail. All three close paths add the path composer's entries to the
 * outgoing extras, fire ExitFromDiva (only outside multicam, modal and 360 modes) and then
 * Destroyed, remove the activity from ListActivities and finish it.
 */
package com.renrovo.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.models.ListActivities;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LifeCycleManager implements ILifeCycleManager {

    @IInjector.Inject
    private Activity activity;

    @IInjector.Inject
    private ModuleDivaConfig configDiva;

    @IInjector.Inject
    private IPathComposer pathComposer;

    private State currentState;

    @IInjector.InjectCompleted
    protected void created() {
        currentState = State.None;
        listeners = new ConcurrentLinkedQueue<>();
    }

    /**
     * A concurrent queue lets a listener add or remove listeners while setCurrentState is still
     * notifying, without a ConcurrentModificationException.
     */
    private ConcurrentLinkedQueue<ILifeCycleListener> listeners;

    @Override
    public void addListener(ILifeCycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ILifeCycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public State getCurrentState() {
        return currentState;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = activity.getIntent().getExtras();
        // An activity started with no extras gives null here, so callers always get a Bundle,
        // possibly empty.
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    @Override
    public void closeWithBroadcast(Bundle bundle) {

        Intent backIntent = new Intent();
        // Copying the caller's bundle leaves it unchanged, and putAll after the copy means path
        // composer entries overwrite caller keys of the same name.
        Bundle closeBundle = new Bundle(bundle);
        closeBundle.putAll(bundleFromPathComposer());
        backIntent.putExtras(closeBundle);

        // Sent as a broadcast rather than setResult, so any registered receiver gets the result,
        // not just the activity that started this one.
        backIntent.setAction("com.renrovo.diva.ENTITLEMENT_RESULT");
        activity.sendBroadcast(backIntent);
        // With all three flags false, listeners see two changes in a row, such as None to
        // ExitFromDiva and then ExitFromDiva to Destroyed.
        if (!configDiva.multicam && !configDiva.modal && !configDiva.is360) {
            setCurrentState(State.ExitFromDiva);
        }
        // States change before finish(), so listeners run while the activity is still alive.
        setCurrentState(State.Destroyed);
        ListActivities.getInstance().removeActivity(activity);
        activity.finish();

    }

    @Override
    public void close() {
        Intent backIntent = new Intent();
        backIntent.putExtras(bundleFromPathComposer());
        activity.setResult(Activity.RESULT_OK, backIntent);
        if (!configDiva.multicam && !configDiva.modal && !configDiva.is360) {
            setCurrentState(State.ExitFromDiva);
        }
        setCurrentState(State.Destroyed);
        ListActivities.getInstance().removeActivity(activity);
        activity.finish();
    }

    @Override
    public void close(int resultCode, Bundle bundle) {
        Intent backIntent = new Intent();
        Bundle closeBundle = new Bundle(bundle);
        closeBundle.putAll(bundleFromPathComposer());
        backIntent.putExtras(closeBundle);

        activity.setResult(resultCode, backIntent);
        if (!configDiva.multicam && !configDiva.modal && !configDiva.is360) {
            setCurrentState(State.ExitFromDiva);
        }
        setCurrentState(State.Destroyed);
        ListActivities.getInstance().removeActivity(activity);
        activity.finish();
    }

    @Override
    public void setCurrentState(State state) {
        // The old value is kept before the assignment so each listener gets the pair (previous,
        // new), even when both are equal.
        State prevState = currentState;
        currentState = state;
        Iterator<ILifeCycleListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            final ILifeCycleListener listener = iterator.next();
            listener.onStatuChanged(prevState, currentState);
        }
    }

    /*
    Copia il pathcomposer sul bundle di risultato
     */
    private Bundle bundleFromPathComposer() {
        Bundle pathBundle = new Bundle();
        final Map<String, String> pathEntries = pathComposer.getEntries();
        // Each entry becomes a string extra, and an empty map gives an empty bundle.
        for (String key : pathEntries.keySet()) {
            pathBundle.putString(key, pathEntries.get(key));
        }
        return pathBundle;
    }
}

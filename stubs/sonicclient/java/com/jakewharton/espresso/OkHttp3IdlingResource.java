/*
 * Stand-in for the OkHttp 3 idling resource of com.jakewharton.espresso (not served): an Espresso
 * IdlingResource (the served androidx.test.espresso idling API) that is idle while the client's
 * dispatcher runs no call, and tells Espresso when the last running call ends.
 */
package com.jakewharton.espresso;

import androidx.test.espresso.IdlingResource;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class OkHttp3IdlingResource implements IdlingResource {
    private final String name;
    private final Dispatcher dispatcher;
    private volatile ResourceCallback callback;

    public static OkHttp3IdlingResource create(String name, OkHttpClient client) {
        if (name == null) throw new NullPointerException("name == null");
        if (client == null) throw new NullPointerException("client == null");
        return new OkHttp3IdlingResource(name, client.dispatcher());
    }

    private OkHttp3IdlingResource(String name, Dispatcher dispatcher) {
        this.name = name;
        this.dispatcher = dispatcher;
        dispatcher.setIdleCallback(() -> {
            ResourceCallback cb = callback;
            if (cb != null) cb.onTransitionToIdle();
        });
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isIdleNow() {
        return dispatcher.runningCallsCount() == 0;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        this.callback = callback;
    }
}

/*
 * Stand-in for the New Relic Android agent's marker annotation (the agent's build plugin weaves
 * instrumentation into classes carrying it; no agent runs here).
 */
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}

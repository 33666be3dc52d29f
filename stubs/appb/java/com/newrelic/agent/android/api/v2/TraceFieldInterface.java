/*
 * Stand-in for New Relic's agent interface (not served): a class the agent instruments takes the
 * agent's current trace through it. No agent runs here, so nothing calls it.
 */
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}

/*
 * Stand-in for New Relic's agent trace (not served): one traced unit of work, its name and times.
 */
package com.newrelic.agent.android.tracing;

public class Trace {
    public String displayName;
    public long entryTimestamp;
    public long exitTimestamp;
}

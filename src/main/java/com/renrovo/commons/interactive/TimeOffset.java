/*
 * Holds start and stop periods measured from a fixed beginning instant, caching their difference
 * as the duration; offsetFor measures how far a given time lies past that beginning.
 */
package com.renrovo.commons.interactive;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;

public class TimeOffset {
	
	private DateTime beginning;
	private Period start;
	private Period stop;
	private Period duration;
	
	public TimeOffset(DateTime beginning, Period offset) {
		this(beginning, offset, offset);
	}
	
	public TimeOffset(DateTime beginning, Period start, Period stop) {
		this.beginning = beginning;
		this.start = start;
		this.stop = stop;
		// Computed once here; for a start of 1 minute and a stop of 3 minutes the duration is 2
		// minutes.
		this.duration = stop.minus(start);
	}
	
	public TimeOffset(DateTime beginning) {
		this(beginning, Period.ZERO, Period.ZERO);
	}
	
	public Period getStart() { return start; }
	public Period getStop() { return stop; }
	public Period getDuration() { return duration; }

	public Period offsetFor(DateTime time) {
		// Joda's Interval throws IllegalArgumentException if time is earlier than beginning.
		return new Interval(beginning, time).toPeriod();
	}

}

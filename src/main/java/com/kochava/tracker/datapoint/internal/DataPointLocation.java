/*
 * Names the two places in an outgoing payload where a data point can be written.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum DataPointLocation
{
	/**
	 * Data point to be placed in the envelope of the payload.
	 */
	Envelope,

	/**
	 * Data point to be placed in the data object of the payload.
	 */
	Data
}

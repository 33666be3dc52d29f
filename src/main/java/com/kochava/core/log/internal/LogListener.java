/*
 * Callback that receives each LogItem after the logger has printed it.
 */
package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface LogListener
{
	void onLog(@NonNull LogItem logItem);
}

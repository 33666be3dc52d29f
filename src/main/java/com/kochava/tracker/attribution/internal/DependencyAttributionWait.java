/*
 * Job dependency that holds a job back until the attribution wait time has passed since the
 * install payload was sent. It starts as not met. Each update checks, in order, that an init
 * response arrived during this launch and that the install was sent, then compares the current
 * time with the send time plus the wait from that init response. While the deadline is still ahead
 * it reports not met with a delay equal to the remaining time, so it is checked again when that
 * time is up.
 */
package com.kochava.tracker.attribution.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.dependency.internal.DependencyConfig;
import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResult;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

@AnyThread
public final class DependencyAttributionWait
	extends Dependency
{
	@NonNull
	public static final String id = Jobs.DependencyAttributionWait;
	public static final ClassLoggerApi classLogger = Logger.getInstance().buildClassLogger("Tracker", id);

	private DependencyAttributionWait() {
		super(id, classLogger);
	}

	@NonNull
	public static DependencyApi build() {
		return new DependencyAttributionWait();
	}

	@Override
	public DependencyConfigApi initialize(@NonNull final JobParams jobParams)
	{
		return DependencyConfig.buildDefaultNotMet();
	}

	@Override
	@NonNull
	public DependencyResultApi update(@NonNull final JobParams jobParams)
	{
		// Checked first because the wait duration is read from this launch's init response, so the
		// deadline is never computed before that response exists.
		if (!jobParams.profile.init().isReceivedThisLaunch())
		{
			return DependencyResult.buildNotMet();
		}

		if (!jobParams.profile.install().isSent())
		{
			return DependencyResult.buildNotMet();
		}

		// For example, an install sent at 10,000 ms with a 5,000 ms wait gives a deadline of
		// 15,000 ms.
		final long waitTimeTimestamp = jobParams.profile.install().getSentTimeMillis() + jobParams.profile.init().getResponse().getAttribution().getWaitMillis();

		// The comparison is strict, so at exactly 15,000 ms the dependency is still not met and
		// the delay computed below is zero.
		if (TimeUtil.currentTimeMillis() > waitTimeTimestamp)
		{
			return DependencyResult.buildMet();
		}

		// Continuing the example, a check at 12,000 ms returns not met with a 3,000 ms delay.
		return DependencyResult.buildNotMetWithDelay(waitTimeTimestamp - TimeUtil.currentTimeMillis());
	}
}

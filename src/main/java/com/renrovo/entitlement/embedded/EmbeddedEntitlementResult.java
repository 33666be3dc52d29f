/*
 * Immutable outcome of one entitlement call: a status flag, an optional failure, the video source
 * to play and a heartbeat interval in milliseconds, built only through the three factory methods.
 */
package com.renrovo.entitlement.embedded;

import com.renrovo.failure.Failure;

public class EmbeddedEntitlementResult {
	/**
	 * Zero means the heartbeat is left as it is; Fail and TokenFail always use it.
	 */
	public static final int HEARTBEAT_MILLIS_UNMODIFIED = 0;
	
	public final boolean status;
	public final Failure failure;
	public final String protectedVideoSource;
	public final int modifyHeartbeatMillis;

	public static final EmbeddedEntitlementResult Success(String source, int heartbeatTime) {
		return new EmbeddedEntitlementResult(true, null, source, heartbeatTime);
	}

	public static final EmbeddedEntitlementResult Fail(Failure failure) {
		return new EmbeddedEntitlementResult(false, failure);
	}

	public static final EmbeddedEntitlementResult TokenFail(Failure failure) {
		// TokenFail differs from Fail only by the fixed source text "tokenFail".
		return new EmbeddedEntitlementResult(false, failure, "tokenFail", HEARTBEAT_MILLIS_UNMODIFIED);
	}

	private EmbeddedEntitlementResult(boolean status, Failure failure) {
		this.modifyHeartbeatMillis = HEARTBEAT_MILLIS_UNMODIFIED;
		this.status = status;
		this.failure = failure;
		this.protectedVideoSource = "";
	}

	// heartbeatTime is in seconds
	private EmbeddedEntitlementResult(boolean status, Failure failure, String source, int heartbeatTime) {
		// Seconds become milliseconds, e.g. 30 becomes 30000.
		this.modifyHeartbeatMillis = heartbeatTime * 1000;
		this.status = status;
		this.failure = failure;
		this.protectedVideoSource = source;
	}
}

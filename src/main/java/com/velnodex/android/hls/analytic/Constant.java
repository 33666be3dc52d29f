package com.velnodex.android.hls.analytic;

/**
 * Result codes, VAST error strings and timing values shared across the analytic package.
 */
public class Constant
{
	/**
	 * Set this to false for production - Ensures a smaller footprint
	 */
	private static final boolean VERBOSE_TAG = true;
	
	/** YoASString connection error */
	public static final int CONNECTION_ERROR = -1;
	/** YoASString connection timeout */
	public static final int CONNECTION_TIMEOUT = -2;
	/** YoASString malformed url */
	public static final int MALFORMED_URL = -3;
	/**
	 * These SDK-specific codes sit below MALFORMED_URL, so isNetworkResultCode reports them as not
	 * network problems.
	 */
	public static final int NON_VELNODEX_URL = -10;
	public static final int NO_LIVEPAUSE = -11;
	public static final int USING_SECONDARY_URL = -12;
	/** YoASString Generic VAST error */
	public static final String ERROR_XMLPARSING = "100";
	/** YoASString VAST parse failure */
	public static final String ERROR_VERSIONNOTSUPPORTED = "102";
	/** YoASString play back error: beyond finite limit on playable media errors */
	public static final String ERROR_LINEAR = "400";
	/** YoASString beyond finite limit on nonplayable media errors */
	public static final String ERROR_NONLINEAR = "500";
	/** YoASString beyond finite limit on nonplayable resource errors */
	public static final String ERROR_NONLINEARRESOURCE = "502";
	/** YoASString beyond finite number of VPAID errors in a single ad */
	public static final String ERROR_VPAID = "901";
	/** YoASString beyond finite number of undefined errors in a single ad */
	public static final String ERROR_UNDEFINED = "900";
	/** Used when rebuffering check fails - For a single created session */
	static final int HEARTBEAT_RANGE = 1000;
	/** Tolerance for event cue point checking */
	static final int EVENT_CUEPOINT_TOL = 10;
	/** HLS default est fragment length */
	static final int DEFAULT_FRAGMENT_LENGTH = 6000;
	/** Dash default est segment length */
	static final int DEFAULT_SEGMENT_LENGTH = 11000;
	/** Inter segment timeout (ms) for HLS */
	static final int INTER_SEGMENT_TIMEOUT_HLS = 2600;
	/** Inter segment timeout (ms) for Dash */
	static final int INTER_SEGMENT_TIMEOUT_DASH = 1600;

    /**
     * Only static constants and helpers live here.
     */
    private Constant() {
        // Empty - Stop instantiation
    }

	/**
	 * @return true if the result code represents a HTTP result code
	 */
	public static boolean isHTTPResultCode(int resultCode) {
		// Negative codes are SDK-defined errors and zero is neither kind, so only positive values
		// count as HTTP statuses.
		return resultCode > 0;
	}

	/**
	 * @return true if the result code represents a network problem
	 */
	public static boolean isNetworkResultCode(int resultCode) {
		// Zero gives false, and so do negative codes at or below MALFORMED_URL (-3), such as -10
		// to -12; only -1 and -2 count. Positive HTTP codes such as 200 return false here.
		return resultCode < 0 && resultCode > MALFORMED_URL;
	}
	
	/**
	 * @return String to use as tag for log messages
	 */
	public static String getLogTag()
	{
		// Stack element 1 is the caller of getLogTag, so the tag names the calling file, method
		// and line. Each call builds a Throwable three times, which makes the verbose tag costly.
		return  "YoAdManagement" + (VERBOSE_TAG ? ":" + new Throwable().fillInStackTrace().getStackTrace()[1].getFileName() + ":" + new Throwable().fillInStackTrace().getStackTrace()[1].getMethodName() + ":" + new Throwable().fillInStackTrace().getStackTrace()[1].getLineNumber() : "");
	}
}

/*
 * Carries a severe entitlement failure: the server return code, the video id and an action with
 * its parameters, which together decide how the failure handler presents it. The constants name
 * the known action strings and return codes.
 */
package com.renrovo.entitlement.embedded;

import com.renrovo.failure.Failure;

public class EmbeddedEntitlementFailure extends Failure {

    public static final String ACTION_MESSAGE = "01";
    public static final String ACTION_MESSAGE_LINK = "02";
    public static final String ACTION_MESSAGE_CALLBACK = "03";

    public static final int RETURN_CODE_FREE = 0;
    public static final int RETURN_CODE_ENTITLED = 1;
    public static final int RETURN_CODE_PREVIEW = 2;
    public static final int RETURN_CODE_NOT_LOGGED_IN = 10;
    public static final int RETURN_CODE_NOT_ENTITLED = 11;
    public static final int RETURN_CODE_PREVIEW_EXPIRED = 12;
    public static final int RETURN_CODE_SESSION_SHARING = 13;
    public static final int RETURN_CODE_SIGNATURE_CHECK_FAILED = 21;
    public static final int RETURN_CODE_NETWORK_ERROR = 22;

    public final int returnCode;
    public final String videoId;
    public final String action;
    public final String actionParameters;

    /**
     * Severity is fixed at Severe; code goes to the base Failure, while returnCode selects the
     * message text in the handler and action selects the alert form.
     */
    public EmbeddedEntitlementFailure(String code, int returnCode, String videoId, String action, String actionParameters) {
        super(Failure.Severity.Severe, code);
        this.action = action;
        this.returnCode = returnCode;
        this.videoId = videoId;
        this.actionParameters = actionParameters;
    }
}

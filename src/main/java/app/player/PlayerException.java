/*
 * Wraps a NexPlayer error code as a reportable exception that also keeps a numeric sub code. The
 * message joins the code's name, description and sub description with the caller's text. For DRM
 * init failures with a non-zero sub code, the sub description is parsed as a JSON error body and
 * the detail message is rewritten from its code and message.
 */
package app.player;

import com.bt.tv.common.reporting.Log;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.lanlaza.nexplayerengine.NexPlayer;

import app.reporting.ReportableException;

public class PlayerException extends ReportableException {

    public static final String TAG2 = "a";

    public int subCode;

    public PlayerException(NexPlayer.NexErrorCode nexErrorCode, String message) {
        super(nexErrorCode.name(), nexErrorCode.getDesc(), nexErrorCode.getSubDesc() + " / " + message);

        // UNKNOWN takes its sub code from a static getter rather than from the constant.
        if (nexErrorCode==NexPlayer.NexErrorCode.UNKNOWN) {
            subCode = NexPlayer.NexErrorCode.getUnknownSubCode();
        } else if (nexErrorCode == NexPlayer.NexErrorCode.DRM_INIT_FAILED) {
            parseError(nexErrorCode);
        } else {
            subCode = nexErrorCode.getSubCode();
        }
    }

    public int getSubCode() {
        return subCode;
    }

    public final void parseError(NexPlayer.NexErrorCode nexErrorCode) {

        // A zero sub code leaves the detail message as the constructor set it.
        if (nexErrorCode.getSubCode() == 0) {
            return;
        }

        // The sub description may carry a JSON error body from ExpressPlay
        ErrorResponse errorResponse = null;
        // Malformed JSON throws JsonSyntaxException, which is logged and handled like an empty
        // result.
        try {
            errorResponse = new Gson().fromJson(nexErrorCode.getSubDesc(), ErrorResponse.class);
        } catch (JsonSyntaxException e){
            Log.e(TAG2, "JsonSyntaxException when parsing error: " + nexErrorCode.getSubDesc());
        }
        // With no body or no error object, the detail message carries the raw sub description
        // instead.
        if (errorResponse == null || errorResponse.mError == null) {
            Log.e(TAG2, "Failed to parse JSON: " + nexErrorCode.getSubDesc());
            setDetailMessage("ExpressPlay returned error " + nexErrorCode.getSubDesc());
            return;
        }
        // For {"error":{"code":"X1","message":"bad"}} this gives "ExpressPlay returned error
        // X1/bad".
        setDetailMessage("ExpressPlay returned error " + errorResponse.mError.mCode + "/" +errorResponse.mError.mMessage);
    }

    /**
     * Inner "error" object of the JSON body; both fields stay null when their keys are absent.
     */
    public static class ErrorDetail {
        @SerializedName("code")
        public String mCode;

        @SerializedName("message")
        public String mMessage;

    }

    public static class ErrorResponse {
        @SerializedName("error")
        public ErrorDetail mError;
    }
}

// Stand-in for the error catalogue of the native client library (com.bt.tve.otg.Jni.bt_get_error
// and the error bodies its calls return): error JSON as app.error.AppError parses it.
package stubs.nativeclient;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Errors {

    private Errors() {
    }

    /** The full error document for a code, from the catalogue (stubs/resources/nativeclient/errors.json). */
    static JSONObject build(String code, String internalDescription, String debugInfo, String description) {
        JSONObject catalogue = Backend.get().errors;
        JSONObject entry = catalogue.optJSONObject("codes").optJSONObject(code == null ? "" : code);
        boolean known = entry != null;
        if (!known) {
            entry = catalogue.optJSONObject("default");
        }
        JSONObject err = new JSONObject();
        try {
            err.put("errorCode", code == null || code.isEmpty() ? catalogue.optString("emptyCode") : code);
            err.put("internalDescription", internalDescription != null ? internalDescription
                    : entry.optString("internalDescription", known ? code : "Unknown error " + code));
            if (debugInfo != null) {
                err.put("debugInfo", debugInfo);
            }
            err.put("title", entry.optString("title"));
            err.put("description", description != null && !description.isEmpty() ? description
                    : entry.optString("description"));
            err.put("cid", UUID.randomUUID().toString());
            err.put("isNetworkRelated", entry.optBoolean("isNetworkRelated"));
            err.put("reportOnly", entry.optBoolean("reportOnly"));
            err.put("invalidCredentials", entry.optBoolean("invalidCredentials"));
            JSONArray actions = entry.optJSONArray("actions");
            err.put("actions", actions != null ? new JSONArray(actions.toString()) : new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return err;
    }

    /**
     * Writes the error body for code into out and returns the call's failure status: the
     * catalogue's "status" of the code (an HTTP-like number), else 1.
     */
    static int fail(StringBuilder out, String code, String internalDescription, String debugInfo) {
        JSONObject err = build(code, internalDescription, debugInfo, null);
        if (out != null) {
            out.append(err);
        }
        JSONObject entry = Backend.get().errors.optJSONObject("codes").optJSONObject(code);
        return entry != null ? entry.optInt("status", 1) : 1;
    }
}

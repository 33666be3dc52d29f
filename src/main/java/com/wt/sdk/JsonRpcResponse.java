/*
 * Reads a received JSON-RPC response object into its id, its result and its error, and turns an
 * error object into a JsonRpcResponseError.
 */
package com.wt.sdk;

import net.minidev.json.JSONObject;

/** A JSON-RPC 2.0 response: its id and either a result or an error. */
class JsonRpcResponse {
    private final Object id;
    private final Object result;
    private final JsonRpcResponseError error;

    JsonRpcResponse(JSONObject json) {
        id = json.get("id");
        result = json.get("result");
        Object errorValue = json.get("error");
        // Only an object-valued error counts. Any other error value, or none, leaves error null
        // and the response successful.
        if (errorValue instanceof JSONObject) {
            JSONObject errorJson = (JSONObject) errorValue;
            Object code = errorJson.get("code");
            Object data = errorJson.get("data");
            // A non-numeric code falls back to the generic error code, a missing message becomes
            // the string "null", and missing data becomes empty.
            error = new JsonRpcResponseError(code instanceof Number ? ((Number) code).intValue() : Error.Code.GENERIC_ERROR_CODE.getValue(),
                    String.valueOf(errorJson.get("message")), data == null ? "" : String.valueOf(data));
        } else {
            error = null;
        }
    }

    public boolean isSuccessful() { return error == null; }

    public Object getId() { return id; }

    public Object getResult() { return result; }

    public JsonRpcResponseError getError() { return error; }
}

/*
 * Carries a JSON-RPC error's numeric code, message and data as given. JsonRpcResponse fills it,
 * with data empty rather than null when absent.
 */
package com.wt.sdk;

/** The error member of a JSON-RPC response. */
class JsonRpcResponseError {
    private final int code;
    private final String message;
    private final String data;

    public JsonRpcResponseError(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getData() { return data; }
}

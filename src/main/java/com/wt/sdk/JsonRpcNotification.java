/*
 * Holds a notification's method and named params; toJson serializes them through a JsonRpcRequest.
 */
package com.wt.sdk;

/** A JSON-RPC 2.0 notification: a request without an id, answered by nothing. */
class JsonRpcNotification {
    private String method;
    private java.util.HashMap<String, Object> namedParams;

    public String getMethod() { return method; }

    public void setMethod(String method) { this.method = method; }

    public java.util.HashMap<String, Object> getNamedParams() { return namedParams; }

    public void setNamedParams(java.util.HashMap<String, Object> namedParams) { this.namedParams = namedParams; }

    /**
     * The request's id is never set, so its toJson writes no id member, and that is what marks the
     * message as a notification.
     */
    public String toJson() {
        JsonRpcRequest request = new JsonRpcRequest();
        request.setMethod(method);
        request.setNamedParams(namedParams);
        return request.toJson();
    }
}

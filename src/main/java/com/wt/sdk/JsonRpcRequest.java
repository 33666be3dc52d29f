/*
 * Holds a request's method, named params and id, and writes them out as one JSON-RPC 2.0 object.
 */
package com.wt.sdk;

import net.minidev.json.JSONObject;

import java.util.HashMap;

/** A JSON-RPC 2.0 request: method, named params and the id its response carries. */
class JsonRpcRequest {
    private String method;
    private HashMap<String, Object> namedParams;
    /**
     * Boxed so that an unset id stays null and can be left out of the JSON.
     */
    private Integer id;

    public String getMethod() { return method; }

    public void setMethod(String method) { this.method = method; }

    public HashMap<String, Object> getNamedParams() { return namedParams; }

    public void setNamedParams(HashMap<String, Object> namedParams) { this.namedParams = namedParams; }

    public Integer getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("jsonrpc", "2.0");
        json.put("method", method);
        // Params and id are written only when set; with id 3 and no params, only jsonrpc, method
        // and id appear.
        if (namedParams != null) json.put("params", namedParams);
        if (id != null) json.put("id", id);
        return json.toJSONString();
    }
}

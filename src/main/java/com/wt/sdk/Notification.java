package com.wt.sdk;

import net.minidev.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A notification of the session server: its method and named params. */
class Notification {
    private final String method;
    private final Map<String, Object> params;

    Notification(JsonRpcNotification notification) {
        method = notification.getMethod() == null ? "" : notification.getMethod();
        params = notification.getNamedParams();
    }

    public String getMethod() { return method; }

    public Map<String, Object> getParams() { return params; }

    public Object getParam(String key) {
        return params == null ? null : params.get(key);
    }

    /** The participant the params describe (its id, name, roles, stream and settings). */
    public Participant getNotificationParticipant(Map<String, Object> params, Participant.Listener listener) {
        JSONObject json = params instanceof JSONObject ? (JSONObject) params : new JSONObject(new HashMap<>(params));
        return ResponseUtil.parseParticipantJson(json, listener);
    }
}

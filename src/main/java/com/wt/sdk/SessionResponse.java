/*
 * Wraps the result object of a session server reply together with the numeric id of the request it
 * answers. It reads typed values from that result: string lists, ICE servers, the service mode,
 * the session id and secret, a participant id and the participants already present. Missing string
 * members read as empty strings rather than null.
 */
package com.wt.sdk;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The result of a session request, with the id of the request it answers. */
class SessionResponse {
    private final int id;
    private final JSONObject result;

    SessionResponse(String id, JSONObject result) {
        int parsed;
        try {
            // An id that is not a decimal integer, such as "abc" or null, becomes -1.
            parsed = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            parsed = -1;
        }
        this.id = parsed;
        this.result = result;
    }

    public int getId() { return id; }

    /** The result's values under a key: a list's items or the one value, as strings. */
    public List<String> getValue(String key) {
        Object value = result.get(key);
        // A missing key gives an empty immutable list. A value of [1, "a"] gives ["1", "a"], and a
        // single 5 gives ["5"].
        if (value == null) return Collections.emptyList();
        List<String> values = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) values.add(String.valueOf(item));
        } else {
            values.add(String.valueOf(value));
        }
        return values;
    }

    /** The getIce reply's servers ({urls, username, credential}); null when it names none. */
    public List<IceServer> getIceServers() {
        Object servers = result.get("iceServers");
        // A missing or non-array iceServers gives null, while an array with no usable entries
        // gives an empty list.
        if (!(servers instanceof JSONArray)) return null;
        List<IceServer> list = new ArrayList<>();
        for (Object item : (JSONArray) servers) {
            // Non-object entries are skipped. urls may be a list or a single string, and a missing
            // username or credential becomes empty.
            if (!(item instanceof JSONObject)) continue;
            JSONObject server = (JSONObject) item;
            List<String> urls = new ArrayList<>();
            Object urlValue = server.get("urls");
            if (urlValue instanceof List) {
                for (Object url : (List<?>) urlValue) urls.add(String.valueOf(url));
            } else if (urlValue != null) {
                urls.add(String.valueOf(urlValue));
            }
            list.add(new IceServer(urls, string(server, "username"), string(server, "credential")));
        }
        return list;
    }

    /** SFU unless the server chose MESH. */
    public ServiceMode getServiceMode() {
        // Any value other than MESH in any letter case, including a missing one, gives SFU.
        return "MESH".equalsIgnoreCase(string(result, "serviceMode")) ? ServiceMode.MESH : ServiceMode.SFU;
    }

    public String getSecret() { return string(result, "secret"); }

    public String getSessionId() { return string(result, "sessionId"); }

    public String getRemoteParticipantId() { return string(result, "participantId"); }

    /** The participants already in the session (the connect reply's "participants"). */
    public List<Participant> getParticipantList(Participant.Listener listener) {
        List<Participant> participants = new ArrayList<>();
        Object list = result.get("participants");
        // Non-object entries are skipped, and the same listener is passed in when each participant
        // is parsed.
        if (list instanceof JSONArray) {
            for (Object item : (JSONArray) list) {
                if (item instanceof JSONObject) {
                    participants.add(ResponseUtil.parseParticipantJson((JSONObject) item, listener));
                }
            }
        }
        return participants;
    }

    private static String string(JSONObject json, String key) {
        Object value = json.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

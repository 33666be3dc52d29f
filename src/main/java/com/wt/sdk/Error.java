package com.wt.sdk;

/** An error of the session server (its JSON-RPC error) or of the SDK itself, by code. */
class Error {

    enum Code {
        GENERIC_ERROR_CODE(999),
        TRANSPORT_ERROR_CODE(803),
        TRANSPORT_RESPONSE_ERROR_CODE(802),
        TRANSPORT_REQUEST_ERROR_CODE(801),
        MEDIA_MUTE_ERROR_CODE(307),
        MEDIA_NOT_A_WEB_ENDPOINT_ERROR_CODE(306),
        MEDIA_RTP_ENDPOINT_ERROR_CODE(305),
        MEDIA_WEBRTC_ENDPOINT_ERROR_CODE(304),
        MEDIA_ENDPOINT_ERROR_CODE(303),
        MEDIA_SDP_ERROR_CODE(302),
        MEDIA_GENERIC_ERROR_CODE(301),
        SESSION_IS_FULL_ERROR_CODE(205),
        SESSION_CANNOT_BE_CREATED_ERROR_CODE(204),
        SESSION_CLOSED_ERROR_CODE(203),
        SESSION_NOT_FOUND_ERROR_CODE(202),
        SESSION_GENERIC_ERROR_CODE(201),
        USER_NOT_STREAMING_ERROR_CODE(105),
        EXISTING_USER_IN_SESSION_ERROR_CODE(104),
        USER_CLOSED_ERROR_CODE(103),
        USER_NOT_FOUND_ERROR_CODE(102),
        USER_GENERIC_ERROR_CODE(101),
        USER_NOT_AUTHORIZED_ERROR_CODE(401),
        GENERIC_REQUEST_ERROR_CODE(400),
        // The SDK's own errors (not sent by the server).
        SESSION_RESPONSE_ERROR_CODE(1001),
        GENERIC_CONNECTION_ERROR(1002),
        PEER_CONNECTION_ERROR(1003),
        MEDIA_AUDIO_PERMISSION_ERROR_CODE(1004),
        MEDIA_VIDEO_PERMISSION_ERROR_CODE(1005);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final int code;
    private final String message;
    private final String data;

    /** A null error (a reply with neither result nor error) is a generic error. */
    Error(JsonRpcResponseError error) {
        code = error == null ? Code.GENERIC_ERROR_CODE.getValue() : error.getCode();
        message = error == null ? "" : error.getMessage();
        data = error == null ? "" : error.getData();
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getData() { return data; }
}

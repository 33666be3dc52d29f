/*
 * Captures the calling thread's pending EGL error when the exception is built, formats it with its
 * readable name and a caller tag, and turns it into a fatal ClearVRMessage.
 */
package com.evnono.clearvrview;

import android.opengl.EGL14;
import android.opengl.GLUtils;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;

public class ClearVREGLException extends Exception {
    private String message;
    /**
     * Initialized before the constructor body runs, so the exception must be created on the thread
     * that made the failing EGL call.
     */
    private int code = EGL14.eglGetError();

    public ClearVREGLException(String message) {
        this.message = String.format("EGL error: 0x%s, message: %s, tag: %s", Integer.toHexString(code), GLUtils.getEGLErrorString(code), message);
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public int getValue() {
        return this.code;
    }

    /**
     * Only the message type varies; the code is always GenericFatalError.
     */
    public ClearVRMessage getClearVRMessage(ClearVRMessageTypes type) {
        return new ClearVRMessage(
                type,
                ClearVRMessageCodes.GenericFatalError,
                this.message,
                false
        );
    }
}

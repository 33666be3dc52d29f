/*
 * Immutable holder for an error's numeric code, name and description, each set in the constructor
 * and read back through a getter.
 */
package com.wt.sdk;

public class SessionError {
    private final String mDescription;
    private final int mCode;
    private final String mName;

    public SessionError(int errorCode, String errorName, String description) {
        mCode = errorCode;
        mName = errorName;
        mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getName() {
        return mName;
    }
}

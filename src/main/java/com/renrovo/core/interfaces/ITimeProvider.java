package com.renrovo.core.interfaces;

/**
 * The current time as a time service reports it (not the device clock).
 */
public interface ITimeProvider {
    void setTimeServiceUrl(String url);

    long currentTimeMillis();
}

package com.renrovo.core.interfaces;

/**
 * Counts the time a video is watched, by ticks of the given period.
 */
public interface ITimer {
    void start(int ms);

    void stop();

    void setLastTimeMillis(int lastTimeMillis);

    int getLastTimeMillis();
}

package com.renrovo.analytics;

import java.util.HashMap;

/**
 * The arguments of the video events (play time, status changes), kept up to date by the player.
 */
public interface ICollectorEventsVideo {
    HashMap<String, String> getEventVideoArguments();

    void updateEventVideoArguments(String key, String value);

    void updateEventVideoArgumentsBasedOnStatus(String playerStatus, int difference);

    void resetEventsArguments();
}

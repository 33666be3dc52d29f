package com.evnono.clearvrplayer;

/*
This class holds an arbitrary set of configuration parameters for an interaction mode.
 */
public class InteractionModeConfiguration
{
    /**
     * Keeps the varargs array itself as the configuration, without copying it.
     */
    public InteractionModeConfiguration(Object... params)
    {
        configuration = params;
    }
    public Object[] configuration;
}

package com.renrovo.models;

/**
 * The body of a phase entry (timeline type "phs"): the phase code, its duration (a time literal)
 * and the game time it starts at (minutes).
 */
public class Phase {
    public String Type = "";
    /** "T" for the ticks the timeline draws itself. */
    public String Mode = "";
    public String Code = "";
    public String Title = "";
    public String Duration = "";
    public String StartGameTime = "";
}

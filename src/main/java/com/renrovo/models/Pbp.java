package com.renrovo.models;

/**
 * The body of a play-by-play entry (timeline type "pbp"): the generic entry plus the game time and
 * the opponent ("a" home, "b" away) it concerns.
 */
public class Pbp extends GenericPbp {
    public String GameTime = "";
    public String Opponent = "";
}

package com.renrovo.models;

/**
 * The body of a match score entry (timeline type "srm"): the two opponents (A home, B away) and
 * their scores.
 */
public class ScoreMatch {
    public String Type = "";
    public String ScoreA = "";
    public String ScoreB = "";
    public String OpponentNameA = "";
    public String OpponentNameB = "";
    public String OpponentShortNameA = "";
    public String OpponentShortNameB = "";
    public String OpponentCodeA = "";
    public String OpponentCodeB = "";
}

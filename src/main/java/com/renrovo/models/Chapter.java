package com.renrovo.models;

/**
 * The body of a chapter entry (timeline type "chp").
 */
public class Chapter {
    public String Type = "";
    public String Title = "";
    public String Subtitle = "";
}

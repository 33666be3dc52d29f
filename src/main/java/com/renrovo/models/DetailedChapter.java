/*
 * Wraps a Chapter together with its id, time code and reference string, all set once by the
 * constructor into public fields.
 */
package com.renrovo.models;

import org.joda.time.DateTime;

public class DetailedChapter {

    public String Id;
    public DateTime TimeCode;
    public String RefBody;
    public Chapter body;

    public DetailedChapter(String chapterId, DateTime timecode, String refBody, Chapter ch){
        Id = chapterId;
        TimeCode = timecode;
        RefBody = refBody;
        body = ch;
    }
}

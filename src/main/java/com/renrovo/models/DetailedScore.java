/*
 * Wraps a ScoreMatch together with its id, time code and reference string, all set once by the
 * constructor into public fields.
 */
package com.renrovo.models;

import org.joda.time.DateTime;

public class DetailedScore {

    public String Id;
    public DateTime TimeCode;
    public String RefBody;
    public ScoreMatch body;

    public DetailedScore(String scoreId, DateTime timecode, String refBody, ScoreMatch sc){
        Id = scoreId;
        TimeCode = timecode;
        RefBody = refBody;
        body = sc;
    }
}

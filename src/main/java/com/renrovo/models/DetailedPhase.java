/*
 * Wraps a Phase together with its id, time code and reference string, all set by the constructor
 * into public fields.
 */
package com.renrovo.models;

import org.joda.time.DateTime;

public class DetailedPhase {

    public String Id;
    public DateTime TimeCode;
    public String RefBody;
    public Phase body;

    public DetailedPhase(String phaseId, DateTime timecode, String refBody, Phase ph){
        Id = phaseId;
        TimeCode = timecode;
        RefBody = refBody;
        body = ph;
    }
}

/*
 * Wraps a GenericPbp together with its id, time code and reference string, all set once by the
 * constructor into public fields.
 */
package com.renrovo.models;

import org.joda.time.DateTime;

public class DetailedPbp {

    public String Id;
    public DateTime TimeCode;
    public String RefBody;
    public GenericPbp body;

    public DetailedPbp(String pbpId, DateTime timecode, String refBody, GenericPbp pbp){
        Id = pbpId;
        TimeCode = timecode;
        RefBody = refBody;
        body = pbp;
    }
}

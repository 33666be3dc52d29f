package com.renrovo.alert;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * An alert of the alerts feed: when it happened and its body (text, the video and time it links
 * to, how long it is valid).
 */
public class Alerts implements Serializable {
    public static class AlertBody implements Serializable {
        public String Type = "";
        public String Text;
        public String Detail = "";
        public String GameTime = "";
        /** An ISO date-time, "" when absent. */
        public String SeekTime = "";
        public String VideoId;
        public String EventId = "";
        /** A time literal, "" when absent. */
        public String Validity = "";
    }

    public String Id;
    public DateTime TimeCode;
    public String Type = "";
    public String RefBody = "";
    public AlertBody Body = new AlertBody();
}

package com.renrovo.divaandroidlib.services.PushEngine;

/**
 * Defines the type of item received in pbp stream
 */
public enum PlayByPlayItemType {

    /**
     * UNKNOWN covers any type string the parser does not recognise, and such items get no body.
     */
    PBP, COM, SRM, CHP, ALERT, UNKNOWN;

}

/*
 * Roles a participant can take; ResponseUtil never derives V_BROADCASTER.
 */
package com.wt.sdk;

public enum ParticipantType { FULL_PARTICIPANT,
                              VIEWER,
                              AV_BROADCASTER,
                              V_BROADCASTER,
                              A_BROADCASTER
}

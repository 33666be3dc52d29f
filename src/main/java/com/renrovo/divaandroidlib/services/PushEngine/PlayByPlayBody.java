/*
 * Base for body types; every subclass must override hashCode, which otherwise throws.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

public class PlayByPlayBody {
    @Override
    public int hashCode() {
        throw new RuntimeException("hashCode() must be implemented!");
    }
}

/*
 * Status record read from JSON, holding a progressive number, an active flag stored as 1 or 0, and
 * an id.
 */
package com.renrovo.commons.pushengine;

public class Sentinel
{
    // Field names match the JSON keys read by Gson.
    private long p;
    private int s;
    private String g;

    public long getProgressive(){
        return this.p;
    }

    public boolean isActive(){
        return this.s == 1;
    }

    public String getGuid(){
        return this.g;
    }

    /**
     * Shared instance for bad input; SmartPullCollection skips it by reference comparison.
     */
    public static Sentinel Invalid = new Sentinel(0, "", true);

    public Sentinel(){
        this.p = -1;
        this.g = "";
        this.s = 1;
    }

    public Sentinel(long progressive, String id, boolean isActive){
        this.p = progressive;
        this.g = id;
        this.s = isActive ? 1 : 0;
    }
}

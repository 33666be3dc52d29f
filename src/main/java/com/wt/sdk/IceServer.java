package com.wt.sdk;

import java.util.List;

/** A STUN/TURN server the session server names in its getIce reply. */
class IceServer {
    private final List<String> urls;
    private final String user;
    private final String pass;

    IceServer(List<String> urls, String user, String pass) {
        this.urls = urls;
        this.user = user;
        this.pass = pass;
    }

    public List<String> getUrls() { return urls; }

    public String getUser() { return user; }

    public String getPass() { return pass; }
}

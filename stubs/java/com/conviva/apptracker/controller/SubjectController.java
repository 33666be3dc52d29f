// Stand-in for the Conviva app-analytics tracker SDK: the user the tracked events belong to.
package com.conviva.apptracker.controller;

public class SubjectController {

    private volatile String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

package com.renrovo.models;

import android.app.Activity;

import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's open activities, so that closing the player from outside can finish them all.
 */
public class ListActivities {
    private static ListActivities instance;

    private final List<Activity> activities = new ArrayList<Activity>();
    private final ISubject<Activity> closedForcedCalled = new Subject<Activity>();

    public static synchronized ListActivities getInstance() {
        if (instance == null) {
            instance = new ListActivities();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<Activity>(activities);
    }

    /** Tells the activities that a forced close was asked for with this one. */
    public void callFinishActivities(Activity activity) {
        closedForcedCalled.onNext(activity);
    }

    public ISubject<Activity> getSubjectClosedForcedCalled() {
        return closedForcedCalled;
    }

    public synchronized void disposeListActivities() {
        activities.clear();
    }
}

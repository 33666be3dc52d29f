// Stand-in for the Conviva app-analytics tracker SDK: a tracker that records the custom events
// and the user id it is given, in order, instead of sending them to Conviva.
package com.conviva.apptracker.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackerController {

    public static final class Event {
        public final String name;
        public final String data;
        public final String userId;

        Event(String name, String data, String userId) {
            this.name = name;
            this.data = data;
            this.userId = userId;
        }
    }

    private final String customerKey;
    private final SubjectController subject = new SubjectController();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public TrackerController(String customerKey) {
        this.customerKey = customerKey;
    }

    public SubjectController getSubject() {
        return subject;
    }

    public void trackCustomEvent(String name, String data) {
        events.add(new Event(name, data, subject.getUserId()));
    }

    public List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public String getCustomerKey() {
        return customerKey;
    }
}

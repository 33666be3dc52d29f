/*
 * Stand-in for comScore's Configuration (see Analytics): keeps the publisher clients added to it.
 */
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    private final List<PublisherConfiguration> clients = new ArrayList<>();

    Configuration() {
    }

    public synchronized void addClient(PublisherConfiguration client) {
        clients.add(client);
    }

    /** The client added for the publisher id, or null. */
    public synchronized PublisherConfiguration getPublisherConfiguration(String publisherId) {
        for (PublisherConfiguration client : clients) {
            if (client.getPublisherId().equals(publisherId)) return client;
        }
        return null;
    }
}

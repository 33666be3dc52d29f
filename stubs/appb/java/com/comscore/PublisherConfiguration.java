/*
 * Stand-in for comScore's PublisherConfiguration (see Analytics): the publisher id and its
 * persistent labels.
 */
package com.comscore;

import java.util.HashMap;
import java.util.Map;

public final class PublisherConfiguration {
    private final String publisherId;
    private final Map<String, String> persistentLabels = new HashMap<>();

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public synchronized void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }

    public synchronized String getPersistentLabel(String name) {
        return persistentLabels.get(name);
    }

    public static final class Builder {
        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() {
            if (publisherId == null) throw new IllegalArgumentException("publisherId is not set");
            return new PublisherConfiguration(publisherId);
        }
    }
}

/*
 * Stand-in for Google Mobile Ads' Ad Manager ad request (play-services-ads is not served): the
 * request keeps what its builder was given (targeting, keywords, exclusions, URLs, extras) for the
 * ad loader that sends it; no ad is loaded here.
 */
package com.google.android.gms.ads.admanager;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final Set<String> keywords;
    private final Set<String> categoryExclusions;
    private final String contentUrl;
    private final List<String> neighboringContentUrls;
    private final String publisherProvidedId;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdManagerAdRequest(Builder builder) {
        customTargeting = new Bundle(builder.customTargeting);
        keywords = Collections.unmodifiableSet(new LinkedHashSet<>(builder.keywords));
        categoryExclusions = Collections.unmodifiableSet(new LinkedHashSet<>(builder.categoryExclusions));
        contentUrl = builder.contentUrl;
        neighboringContentUrls = Collections.unmodifiableList(new ArrayList<>(builder.neighboringContentUrls));
        publisherProvidedId = builder.publisherProvidedId;
        networkExtras = Collections.unmodifiableMap(new HashMap<>(builder.networkExtras));
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Set<String> getCategoryExclusions() {
        return categoryExclusions;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();
        private final Set<String> keywords = new LinkedHashSet<>();
        private final Set<String> categoryExclusions = new LinkedHashSet<>();
        private final List<String> neighboringContentUrls = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private String contentUrl;
        private String publisherProvidedId;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putString(key, String.join(",", values));
            return this;
        }

        public Builder addCategoryExclusion(String categoryExclusion) {
            categoryExclusions.add(categoryExclusion);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<? extends CustomEvent> adapterClass, Bundle customEventExtras) {
            networkExtras.put(adapterClass, customEventExtras);
            return this;
        }

        /**
         * Only an empty bundle is kept under the extras' class, whereas the SDK keeps the
         * NetworkExtras object itself.
         */
        public Builder addNetworkExtras(NetworkExtras extras) {
            networkExtras.put(extras.getClass(), new Bundle());
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setContentUrl(String url) {
            contentUrl = url;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            neighboringContentUrls.addAll(urls);
            return this;
        }

        public Builder setPublisherProvidedId(String id) {
            publisherProvidedId = id;
            return this;
        }

        /**
         * This setter, setLocation and setRequestAgent all ignore their argument here. In the SDK,
         * the built request carries the value.
         */
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}

/*
 * Builds a request by copying the builder's targeting, keywords, exclusions, content URL and
 * publisher id, so later builder calls leave a built request unchanged.
 */
package com.google.android.gms.ads.admanager;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Google Ad Manager request, whose API artifact no registry serves. The ad SDK
 * stand-in fills no ads, so a request only carries what its builder was given: the custom targeting
 * (a list is joined with commas) and the other settings, readable through the getters.
 */
public class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final Set<String> keywords;
    private final Set<String> categoryExclusions;
    private final String contentUrl;
    private final String publisherProvidedId;

    /**
     * Extras, neighboring content URLs, location, timeout and request agent stay in the builder in
     * this stub, whereas the SDK's request carries them.
     */
    private AdManagerAdRequest(Builder builder) {
        customTargeting = new Bundle(builder.customTargeting);
        keywords = new HashSet<>(builder.keywords);
        categoryExclusions = new HashSet<>(builder.categoryExclusions);
        contentUrl = builder.contentUrl;
        publisherProvidedId = builder.publisherProvidedId;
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

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static class Builder {
        private final Bundle customTargeting = new Bundle();
        private final Set<String> keywords = new HashSet<>();
        private final Set<String> categoryExclusions = new HashSet<>();
        private final Bundle extras = new Bundle();
        private final List<String> neighboringContentUrls = new ArrayList<>();
        private String contentUrl;
        private String publisherProvidedId;
        private String requestAgent;
        private Location location;
        private int httpTimeoutMillis;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putString(key, TextUtils.join(",", values));
            return this;
        }

        public Builder addCategoryExclusion(String categoryExclusion) {
            categoryExclusions.add(categoryExclusion);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<? extends CustomEvent> adapterClass, Bundle customEventExtras) {
            extras.putBundle(adapterClass.getName(), customEventExtras);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /**
         * Ignores its argument in this stub, unlike the SDK, whose request keeps network extras
         * for the mediation adapter.
         */
        public Builder addNetworkExtras(NetworkExtras networkExtras) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            extras.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setHttpTimeoutMillis(int httpTimeoutMillis) {
            this.httpTimeoutMillis = httpTimeoutMillis;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> neighboringContentUrls) {
            this.neighboringContentUrls.clear();
            this.neighboringContentUrls.addAll(neighboringContentUrls);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}

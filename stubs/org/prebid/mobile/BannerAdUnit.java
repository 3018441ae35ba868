package org.prebid.mobile;

/**
 * Stand-in for Prebid's banner ad unit (the Prebid SDK is not served, and there is no Prebid
 * server): a demand fetch finds no bids, so the request is left as it was and the callback runs at
 * once.
 */
public class BannerAdUnit {
    public BannerAdUnit(String configId) {
    }

    public void addAdditionalSize(int width, int height) {
    }

    public void fetchDemand(Object adRequest, OnCompleteListener listener) {
        listener.onComplete();
    }
}

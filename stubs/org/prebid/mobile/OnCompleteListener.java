package org.prebid.mobile;

/**
 * Stand-in for Prebid's demand-fetch callback (the Prebid SDK is not served).
 */
public interface OnCompleteListener {
    void onComplete();
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads full-screen ad events (the API artifact that has it is not
 * served): an app overrides the events it needs.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

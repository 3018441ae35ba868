package com.valtalia.enews.activities.pageview.digital;

/**
 * Holds the axis and interstitial states of the page view.
 */
public final class PhysicalIssue {
    private PhysicalIssue() {
    }

    /**
     * Two axes; ordinals follow declaration order, so append new values.
     */
    public enum Axis {
        horizontal, vertical
    }

    /**
     * Three interstitial states; ordinals follow declaration order, so append new values.
     */
    public enum InterstitialsState {
        NO_INTERSTITIALS,
        UNVIEWED_INTERSTITIALS,
        VIEWED_INTERSTITIAL
    }
}

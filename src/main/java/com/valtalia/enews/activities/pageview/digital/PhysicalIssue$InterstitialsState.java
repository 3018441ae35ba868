package com.valtalia.enews.activities.pageview.digital;

/**
 * Three interstitial states; ordinals follow declaration order, so append new values.
 */
enum PhysicalIssue$InterstitialsState {
        NO_INTERSTITIALS,
        UNVIEWED_INTERSTITIALS,
        VIEWED_INTERSTITIAL
    }

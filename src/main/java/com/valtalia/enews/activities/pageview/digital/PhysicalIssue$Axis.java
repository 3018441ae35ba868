package com.valtalia.enews.activities.pageview.digital;

/**
 * Two axes; ordinals follow declaration order, so append new values.
 */
public enum PhysicalIssue$Axis {
        horizontal, vertical
    }

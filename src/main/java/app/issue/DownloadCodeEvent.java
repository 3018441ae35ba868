/*
 * Event object carrying a single integer code, fixed at construction.
 */
package app.issue;

import app.analytics2.AnalyticsUtils;

public final class DownloadCodeEvent extends AnalyticsUtils {
    public final int code;

    public DownloadCodeEvent(int code) {
        this.code = code;
    }
}

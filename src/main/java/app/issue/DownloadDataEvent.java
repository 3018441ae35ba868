/*
 * Event object holding a list, kept in an untyped Object field.
 */
package app.issue;

import app.analytics2.AnalyticsUtils;

import java.util.List;

public final class DownloadDataEvent  extends AnalyticsUtils {
    public final Object data;

    public DownloadDataEvent(List data) {
        this.data = data;
    }
}

/*
 * Reads the value of AnalyticKey.AO_VISITOR_ID once, at construction, into a final field that is
 * never updated.
 */
package sg.com.selsadex.appbt.domains.usecases;

import sg.com.selsadex.bigbrother.core.data.AnalyticKey;

public final class VisitorIdTracker {
    public final String visitorId;

    public VisitorIdTracker()
    {
        this.visitorId = AnalyticKey.AO_VISITOR_ID.getValue();
    }
}

/*
 * Analytics event that passes its context, action, a string, a float, a map and an
 * EventDialogBuilder to AnalyticsEvent. It also keeps an ArticleMetadata in a final field.
 */
package app.event;

import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;

import java.util.Map;

public final class SectionEvent
    extends AnalyticsEvent
{
    public final ArticleMetadata group;

    public SectionEvent(CCIEventContextEnum params, CCIEventActionEnum builder, String f, float text, Map action, EventDialogBuilder section, ArticleMetadata label)
    {
        super(params, builder, f, text, action, section);
        group = label;
    }
}

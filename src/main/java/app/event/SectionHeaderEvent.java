/*
 * Analytics event that forwards its context, action, a string, a float, an extras map and an
 * EventDialogBuilder to AnalyticsEvent. It also stores an ArticleMetadata and a CropPickerLauncher
 * in final fields that are set once at construction.
 */
package app.event;

import app.db.CropPickerLauncher;

import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;

import java.util.Map;

public final class SectionHeaderEvent
    extends AnalyticsEvent
{
    public final ArticleMetadata group;
    public final CropPickerLauncher target;

    public SectionHeaderEvent(CCIEventContextEnum params, CCIEventActionEnum builder, String f, float text, Map extras, EventDialogBuilder action, ArticleMetadata articlemetadata, CropPickerLauncher croppickerlauncher)
    {
        super(params, builder, f, text, extras, action);
        group = articlemetadata;
        target = croppickerlauncher;
    }
}

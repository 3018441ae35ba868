/*
 * Analytics event whose action is always CCIEventActionEmbedKitSectionNavigation. It forwards the
 * remaining arguments to AnalyticsEvent and stores an ArticleMetadata and a CropPickerLauncher.
 */
package app.event;

import app.db.CropPickerLauncher;

import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;

import java.util.Map;

public final class SectionNavigationEvent
    extends AnalyticsEvent
{
    public final ArticleMetadata group;
    public final CropPickerLauncher target;

    public SectionNavigationEvent(CCIEventContextEnum params, String f, Map extras, EventDialogBuilder action, ArticleMetadata articlemetadata, CropPickerLauncher croppickerlauncher)
    {
        // The float argument is fixed at -1, so callers cannot supply their own value.
        super(params, CCIEventActionEnum.CCIEventActionEmbedKitSectionNavigation, f, -1F, extras, action);
        group = articlemetadata;
        target = croppickerlauncher;
    }
}

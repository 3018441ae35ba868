/*
 * Stateless composable body, shared as the single INSTANCE, that draws WidgetDetailParts.closeIcon
 * with zero change flags unless Compose says the group can be skipped.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.Composer;
import app.coroutine.UnitObject;
import app.handlers.UiHelpers;
import app.util.helpers.AppUtils;
import app.theme.AppTheme;
import app.theme.ThemeColors;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class IconContentLambda implements Function2 {
    public static final IconContentLambda INSTANCE = new IconContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping needs both conditions: for example, flags 6 give 6 & 3 = 2 and skip while the
        // composer is skipping, but flags 7 give 3 and draw the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The tint is getColorOverlap() of the ThemeColors read under
            // AppTheme.LocalThemeColors, so it follows whichever theme is in effect here.
            WidgetDetailParts.closeIcon(composer, 0);
        }
        return UnitObject.INSTANCE;
    }
}

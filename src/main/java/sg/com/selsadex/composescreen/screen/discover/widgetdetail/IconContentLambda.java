package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.material3.D_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import app.coroutine.UnitObject;
import functions.DefinitionFunction;
import app.handlers.UiHelpers;
import app.util.helpers.AppUtils;
import app.theme.AppTheme;
import app.theme.ThemeColors;

/**
 * Draws the close icon with a localized label, tinted from the theme's content colors, and returns
 * UnitObject.INSTANCE.
 */
public final class IconContentLambda implements DefinitionFunction {
    public static final IconContentLambda INSTANCE = new IconContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer's y() is true, only L() is
        // called and nothing is drawn.
        if ((intValue & 3) == 2 && ((n_2) composer).y()) {
            ((n_2) composer).L();
        } else {
            // The tint is getColorOverlap() of the ThemeColors read under
            // AppTheme.contentColorLocal, so it follows whichever theme is in effect here.
            D_2.b(UiHelpers.createCloseIcon(), AppUtils.getStringResource(composer, 2132083072), null, ((ThemeColors) ((n_2) composer).k(AppTheme.contentColorLocal)).getColorOverlap(), composer, 0, 4);
        }
        return UnitObject.INSTANCE;
    }
}

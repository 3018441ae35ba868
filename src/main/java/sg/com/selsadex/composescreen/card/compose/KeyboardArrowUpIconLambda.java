/*
 * Composable content that draws the filled up-arrow icon as a clickable element, using the
 * captured interaction source and click callback. The captured long $elevation goes to
 * IconCalls.icon in the slot where IconLambda passes a theme colour.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowUpKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

public final class KeyboardArrowUpIconLambda implements Function2 {
    public final MutableInteractionSource $interactionSource;
    public final Function0 $onClick;
    public final long $elevation;

    public KeyboardArrowUpIconLambda(MutableInteractionSource interactionSource, Function0 onClick, long elevation) {
        this.$interactionSource = interactionSource;
        this.$onClick = onClick;
        this.$elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        int flags = ((Number) obj2).intValue();
        // Low two bits equal to 2 on a skipping composer mean nothing changed, so drawing is
        // skipped.
        if ((flags & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The modifier is built from Modifier.Companion, so no caller modifier is applied.
            Modifier modifier = app.compose.ModifierCalls.clickable(Modifier.Companion, this.$interactionSource, this.$onClick);
            // The material icon set's filled up arrow.
            ImageVector icon = KeyboardArrowUpKt.getKeyboardArrowUp(Icons.Filled.INSTANCE);
            // The content description comes from a fixed string resource.
            app.compose.IconCalls.icon(icon, StringResources_androidKt.stringResource(2132083496, composer, 0), modifier, this.$elevation, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws one of two icons tinted with the stored colour: kind 0 uses UiHelpers.createCloseIcon and
 * any other kind a painter resource, each with a string resource as its description. Unlike the
 * other replay objects here, the second argument is a Number of changed bits read on every call,
 * not a stored flag value. No restart scope or updateChangedFlags is involved.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import app.coroutine.UnitObject;
import app.handlers.UiHelpers;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class WidgetLabelLambda implements Function2 {
    public final int kind;
    public final long color;

    public WidgetLabelLambda(long onSecondaryContainer, int kind) {
        this.kind = kind;
        this.color = onSecondaryContainer;
    }

    @Override
    public final Object invoke(Object patchOperation, Object packageManager) {
        switch (this.kind) {
        case 0:
            Composer value2 = (Composer) patchOperation;
            Composer impl2;
            // Drawing is skipped only when the low two bits of the second argument equal 2 and
            // impl2.getSkipping() is true. Otherwise the icon is drawn.
            if ((((Number) packageManager).intValue() & 3) == 2 && (impl2 = value2).getSkipping()) {
                impl2.skipToGroupEnd();
                return UnitObject.INSTANCE;
            }

            // Both resource lookups and the icon call run against the same composer passed in,
            // with 0 for their own changed flags.
            app.compose.IconCalls.icon(UiHelpers.createCloseIcon(), StringResources_androidKt.stringResource(2132083072, value2, 0), null, this.color, value2, 0, 4);
            return UnitObject.INSTANCE;
        default:
            Composer value = (Composer) patchOperation;
            Composer impl;
            // This is the same test as in case 0, written the other way round. A second argument
            // of 6 has low bits 2 and may skip; 3 has low bits 3 and always draws.
            if ((((Number) packageManager).intValue() & 3) != 2 || !(impl = value).getSkipping()) {
                app.compose.IconCalls.icon(PainterResources_androidKt.painterResource(2131231732, value, 0), StringResources_androidKt.stringResource(2132084394, value, 0), null, this.color, value, 0, 4);
                return UnitObject.INSTANCE;
            }

            impl.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
    }
}

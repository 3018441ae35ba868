/*
 * Replays one of two composables from a restart scope, chosen by which constructor built the
 * object. The sponsor-logo constructor sets kind 0 and stores the logo in source and a Function0
 * in action for SponsorLogoButton. The other sets kind 1 and stores a ScrollState in source and a
 * ComposableLambda in action for ContentSurface. Because source and action are shared Object and
 * Function fields, invoke casts them back by kind, so kind and the stored types must stay paired.
 * Both branches add bit 0 to the stored flags, pass 0 last and return UnitObject.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import app.coroutine.UnitObject;
import app.feed.model.WidgetSponsorLogo;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetBoxLambda implements Function2 {
    public final int kind;
    public final Object source;
    public final Modifier modifier;
    public final Function action;
    public final long color;
    public final int flags;

    /**
     * The long argument is stored as color and passed on as SponsorLogoButton's fourth argument.
     */
    public WidgetBoxLambda(WidgetSponsorLogo sponsorImage, Modifier modifier, Function0 showDialog, long onSecondaryContainer, int flags) {
        this.kind = 0;
        this.source = sponsorImage;
        this.modifier = modifier;
        this.action = showDialog;
        this.color = onSecondaryContainer;
        this.flags = flags;
    }

    /**
     * Here the ScrollState arrives third, is kept in source, and is passed third to ContentSurface
     * after modifier and color.
     */
    public WidgetBoxLambda(Modifier modifier, long color, ScrollState contentPadding, ComposableLambda content, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.color = color;
        this.source = contentPadding;
        this.action = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer;
        switch (kind) {
            case 0: {
                composer = (Composer) value;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kind 0 casts action to ZeroArgFunction and source to WidgetSponsorLogo.
                Function0 showDialog = (Function0) action;
                long color = this.color;
                WidgetComposables.SponsorLogoButton((WidgetSponsorLogo) source, modifier, showDialog, color, composer, changedFlags, 0);
                return UnitObject.INSTANCE;
            }

            // Any kind other than 0 reaches this branch. A source that is not a ScrollState or an
            // action that is not a ComposableLambda throws ClassCastException.
            default: {
                composer = (Composer) value;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposableLambda content = (ComposableLambda) action;
                WidgetComposables.ContentSurface(modifier, color, (ScrollState) source, (Function2) content, composer, changedFlags, 0);
                return UnitObject.INSTANCE;
            }
        }
    }
}

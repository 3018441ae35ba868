/*
 * Calls one of two composables with the same title, subtitle, modifier, callback and flags. Kind 0
 * opens PermissionDialogs.showPermissionConfirmationDialog, and any other kind draws
 * WidgetDetailParts.headerBar. Both receive the stored flags ORed with 1, passed through c_2.e0.
 */
package sg.com.selsadex.appbt.utils.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.coroutine.UnitObject;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts;

public final class DialogScreenContent implements DefinitionFunction {

    public final String title;
    public final String subtitle;
    public final Modifier modifier;

    public final ZeroArgFunction onBack;
    public final int flags;
    public final int kind;

    /**
     * The constructor takes the flags before the kind, so the two ints are easily swapped. For
     * example, new DialogScreenContent("t", "s", m, f, 0, 1) stores flags 0 and kind 1, which
     * selects headerBar.
     */
    public DialogScreenContent(String str, String str2, Modifier modifier, ZeroArgFunction zeroArgFunction, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
        this.onBack = zeroArgFunction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object inst) {
        Composer composer2;
        String str = this.title;
        switch (this.kind) {
            case 0:
                composer2 = (Composer) composer;
                PermissionDialogs.showPermissionConfirmationDialog(str, this.subtitle, this.modifier, this.onBack, composer2, androidx.compose.runtime.c_2.e0(this.flags | 1));
                return UnitObject.INSTANCE;
            default:
                composer2 = (Composer) composer;
                Modifier modifier = this.modifier;
                ZeroArgFunction tabIndex = this.onBack;
                WidgetDetailParts.headerBar(str, this.subtitle, modifier, tabIndex, composer2, androidx.compose.runtime.c_2.e0(this.flags | 1));
                return UnitObject.INSTANCE;
        }
    }
}

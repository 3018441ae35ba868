package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.E0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.theme.AppTheme;
import app.theme.ThemeColors;

/**
 * kind 0 uses primaryIconColor with no modifier. Any other kind uses secondaryIconColor and a
 * modifier built from 16.
 */
public final class IconLambda implements Function2 {
    public static final IconLambda ICON_PRIMARY = new IconLambda(0);
    public static final IconLambda ICON_SECONDARY = new IconLambda(1);
    public final int kind;

    public IconLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                androidx.compose.runtime.n_2 composerImpl;
                // Only L() runs when the low two bits of the second argument equal 2 and y()
                // returns true. For example, 10 & 3 = 2 but 11 & 3 = 3.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.L();
                } else {
                    androidx.compose.ui.graphics.painter.c_2 painter = q3.a_2.A(2131231671, composer, 0);
                    String description = x1.a_2.E(composer, 2132083127);
                    E0_2 localColors = AppTheme.localColors;
                    // The colour is read from the ThemeColors found through AppTheme.localColors.
                    // This requires composer to be an n_2; any other type throws
                    // ClassCastException.
                    androidx.compose.material3.D_2.a(painter, description, null,
                            ((androidx.compose.ui.graphics.x_2) ((ThemeColors) ((androidx.compose.runtime.n_2) composer).k(localColors)).primaryIconColor
                            .getValue()).a, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                androidx.compose.runtime.n_2 composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl2.L();
                } else {
                    androidx.compose.ui.p_2 modifier = androidx.compose.foundation.layout.g0.l(androidx.compose.ui.m_2.a, 16);
                    androidx.compose.ui.graphics.painter.c_2 painter = q3.a_2.A(2131231732, composer, 0);
                    E0_2 localColors = AppTheme.localColors;
                    long j = ((androidx.compose.ui.graphics.x_2) ((ThemeColors) ((androidx.compose.runtime.n_2) composer).k(localColors)).secondaryIconColor
                            .getValue()).a;
                    androidx.compose.material3.D_2.a(painter, x1.a_2.E(composer, 2132084394), modifier, j, composer, 384, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Draws the product-list buttons as a two-argument composable function, chosen by kind. The
 * default kind builds button colors from the themeStyleM color of the theme colors read through
 * AppTheme.localThemeColors. It then passes primaryButtonLambda to g_2.c, together with a nested
 * kind-0 ProductListButtons that uses the same onClick. Kind 0 draws secondaryButtonLambda inside
 * a modifier tagged with "ICON_BUTTON_" and a string resource, with a remembered click handler.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import androidx.compose.material3.s0_2;
import androidx.compose.material3.t0_2;
import androidx.compose.runtime.E0_2;
import androidx.compose.ui.graphics.x_2;

import app.coroutine.UnitObject;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;
import app.compose.composables.ActionLambda;
import resources.StringResourceUtils;
import app.theme.AppTheme;
import app.theme.ThemeColors;

public final class ProductListButtons implements DefinitionFunction 
{
    public final ZeroArgFunction onClick;
    public final int kind;
    
    public ProductListButtons(final ZeroArgFunction onClick, final int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final androidx.compose.runtime.j_2 impl = (androidx.compose.runtime.j_2)o;
                // When the low two bits of the second argument equal 2 and y() on the composer
                // returns true, L() is called and the function returns without drawing anything.
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final androidx.compose.runtime.n_2 skipImpl = (androidx.compose.runtime.n_2)impl;
                    if (skipImpl.y()) {
                        skipImpl.L();
                        return UnitObject.INSTANCE;
                    }
                }
                final androidx.compose.ui.m_2 baseModifier = androidx.compose.ui.m_2.a;
                final androidx.compose.ui.p_2 modifier = com.google.android.gms.internal.play_billing.a_2.e("ICON_BUTTON_", StringResourceUtils.getStringResource(impl, 2132082838), baseModifier);
                final androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2)impl;
                composerImpl.R(-713459152);
                // A new ActionLambda around onClick is built and stored with b0 only when f
                // reports that onClick changed or H returns i_2.a; otherwise the value returned by
                // H is reused.
                final boolean changed = composerImpl.f(this.onClick);
                Object remembered = composerImpl.H();
                if (changed || remembered == androidx.compose.runtime.i_2.a) {
                    remembered = new ActionLambda(this.onClick, 10);
                    composerImpl.b0(remembered);
                }
                final ZeroArgFunction clickHandler = (ZeroArgFunction)remembered;
                composerImpl.q(false);
                androidx.compose.material3.d_2.h(clickHandler, modifier, false, null, null, ProductListComposables.secondaryButtonLambda, composerImpl, 196608, 28);
                break;
            }
            default: {
                final androidx.compose.runtime.j_2 buttonComposer = (androidx.compose.runtime.j_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final androidx.compose.runtime.n_2 skipImpl = (androidx.compose.runtime.n_2)buttonComposer;
                    if (skipImpl.y()) {
                        skipImpl.L();
                        return UnitObject.INSTANCE;
                    }
                }
                final float defaultDimension = t0_2.a;
                final E0_2 colorsLocal = AppTheme.localThemeColors;
                final s0_2 colors = t0_2.b(((x_2)((ThemeColors)((androidx.compose.runtime.n_2)buttonComposer).k(colorsLocal)).themeStyleM.getValue()).a, 0L, 0L, buttonComposer, 30);
                // The nested instance is given kind 0, so the default path draws the kind-0
                // content inside this same component.
                androidx.compose.material3.g_2.c(ProductListComposables.primaryButtonLambda, null, androidx.compose.runtime.internal.b_2.c(-1546236045, new ProductListButtons(this.onClick, 0), buttonComposer), null, 0.0F, null, colors, buttonComposer, 390, 186);
                break;
            }
        }
        return UnitObject.INSTANCE;
    }
}

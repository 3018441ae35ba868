/*
 * Draws a top app bar as a composable lambda body, built from the colours, title settings and back
 * action captured at construction. When Compose allows skipping it does nothing. Otherwise it
 * builds the bar colours, a tagged modifier and two remembered inner lambdas, one for the title
 * content and one built from the back action and centring flag. It then hands all of these to
 * TopBarCalls.topAppBar.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;

import androidx.compose.material3.TopAppBarColors;
import app.compose.TopBarCalls;

import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsScreenContent;
import sg.com.selsadex.appbt.utils.dialog.DialogComposable;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class ProductTopBarContent implements Function2 {
    public final long containerColor;
    public final long contentColor;
    public final Modifier modifier;
    /**
     * Boxed, so it may be null; it is passed on unchanged to the title content.
     */
    public final Boolean showNavigation;
    public final String title;
    public final TextStyle titleStyle;
    public final boolean centerTitle;
    public final Function0 onBack;

    public ProductTopBarContent(final long containerColor, final long contentColor, final Modifier modifier, final Boolean showNavigation, final String title, final TextStyle titleStyle, final boolean centerTitle, final Function0 onBack) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.showNavigation = showNavigation;
        this.title = title;
        this.titleStyle = titleStyle;
        this.centerTitle = centerTitle;
        this.onBack = onBack;
    }

    @Override
    public Object invoke(final Object composerObj, final Object flags) {
        final Composer composer = (Composer) composerObj;
        Composer composerImpl;
        // The bar is skipped only when flags & 3 equals 2 and the composer is skipping; any other
        // flags value rebuilds it.
        if ((((Number) flags).intValue() & 0x3) == 0x2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            final float defaultHeight = TopBarCalls.expandedHeight;
            // contentColor fills both the second and third colour slots, so those two colours
            // always match and only containerColor can differ from them.
            final TopAppBarColors colors = TopBarCalls.colors(this.containerColor, this.contentColor, this.contentColor, composer, 6);
            // The text "SIMPLE_TOP_BAR" goes into the modifier handed to the top bar. Anything that
            // matches on it must use this exact text.
            final Modifier taggedModifier = androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion, "SIMPLE_TOP_BAR");
            // The caller's modifier goes to the title content, not to the bar. The bar gets only
            // the tagged modifier built from Modifier.Companion, so the two stay separate.
            final ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(-1617424069, true, new ProductsScreenContent(this.modifier, this.showNavigation, this.title, this.titleStyle, 5), composer, 54);
            // Both inner lambdas are remembered under fixed keys, so recomposition reuses their
            // instances with the newly captured values instead of creating new lambdas on each
            // pass.
            TopBarCalls.topAppBar(titleContent, taggedModifier,
                    ComposableLambdaKt.rememberComposableLambda(396421309, true, new DialogComposable(1, this.onBack, this.centerTitle), composer, 54),
                    null, 0.0f, null, colors, composer, 438, 184);
        }
        return Unit.INSTANCE;
    }
}

package sg.com.selsadex.appbt.utils.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.e0_2;
import app.config4.ValueProvider;
import app.compose.content.ComposableCache;
import app.coroutine.UnitObject;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListComposeLambda;
import sg.com.selsadex.composescreen.screen.quiz.QuizActionWrapper;

/**
 * kind 0 shows a window holding the products list. Any other kind draws a back icon button tagged
 * SIMPLE_TOP_BAR_BACK. Nothing is emitted when visible is false.
 */
public final class DialogComposable implements DefinitionFunction {

    public final int kind;
    public final boolean visible;

    public final Object holderRef;

    public DialogComposable(int kind, Object holderRef, boolean visible) {
        this.kind = kind;
        this.visible = visible;
        this.holderRef = holderRef;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) i).intValue();
                // When (flags & 3) == 2 and y() returns true, only L() runs and nothing is drawn.
                if ((intValue & 3) != 2 || !((ComposerImpl) composer2).y()) {
                    if (this.visible) {
                        androidx.compose.ui.window.j_2 window = new androidx.compose.ui.window.j_2(3, false, false, true);

                        // obtain a stable ZeroArgFunction reference (cached inside the Composition slot).
                        ComposerImpl composerImpl = (ComposerImpl) composer2;
                        composerImpl.R(-164478271);
                        Object slot = composerImpl.H();
                        // The value is built only on the first pass. Later passes reuse the stored
                        // instance, so onDismiss keeps the same identity.
                        if (slot == androidx.compose.runtime.i_2.a) {
                            slot = new ValueProvider(2);
                            composerImpl.b0(slot);
                        }
                        ZeroArgFunction onDismiss = (ZeroArgFunction) slot;
                        composerImpl.q(false);

                        androidx.compose.ui.window.b_2.a(onDismiss, window, androidx.compose.runtime.internal.b_2.c(-1542185456, new ProductsListComposeLambda((com.bumptech.glide.d_2) holderRef, 2), composerImpl), composerImpl, 390, 0);
                    }
                } else {
                    ((ComposerImpl) composer2).L();
                }
                return UnitObject.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Number) i).intValue();
                if ((intValue2 & 3) != 2 || !((ComposerImpl) composer3).y()) {
                    if (this.visible) {
                        ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                        composerImpl2.R(1058256087);
                        // In this kind holderRef must be a ZeroArgFunction. Kind 0 casts the same
                        // field to d_2 instead.
                        ZeroArgFunction originalCallback = (ZeroArgFunction) holderRef;
                        boolean c0 = composerImpl2.f(originalCallback);
                        Object slot2 = composerImpl2.H();
                        // The wrapper is rebuilt whenever f(originalCallback) returns true, so a
                        // new callback is never hidden behind an old wrapper.
                        if (c0 || slot2 == androidx.compose.runtime.i_2.a) {
                            slot2 = new QuizActionWrapper(originalCallback, 1);
                            composerImpl2.b0(slot2);
                        }
                        ZeroArgFunction onBack = (ZeroArgFunction) slot2;
                        composerImpl2.q(false);
                        androidx.compose.material3.d_2.h(onBack, e0_2.q(androidx.compose.ui.m_2.a, "SIMPLE_TOP_BAR_BACK"), false, null, null, ComposableCache.cachedIconContent, composerImpl2, 196656, 28);
                    }
                } else {
                    ((ComposerImpl) composer3).L();
                }
                return UnitObject.INSTANCE;
        }
    }
}

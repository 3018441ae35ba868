/*
 * Renders one of two Compose pieces when called with a Composer and its changed-flag integer. kind
 * picks the piece, and nothing is emitted when visible is false. Kind 0 shows a Dialog whose
 * content ProductsListComposeLambda builds from holderRef. Any other kind shows a back IconButton
 * tagged SIMPLE_TOP_BAR_BACK that calls holderRef through a QuizActionWrapper. Both paths keep
 * their callback in a remembered composition slot so that recompositions reuse it.
 */
package sg.com.selsadex.appbt.utils.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.TestTagKt;
import app.config4.ValueProvider;
import app.compose.content.ComposableCache;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListComposeLambda;
import sg.com.selsadex.composescreen.screen.quiz.QuizActionWrapper;

public final class DialogComposable implements Function2 {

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
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping. For example, flags 6 (binary 110) while skipping reach
                // skipToGroupEnd and keep the previous output, while flags 1 always run the body.
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    // When visible is false this branch emits nothing but still returns
                    // UnitObject.INSTANCE.
                    if (this.visible) {
                        // In DialogProperties' constructor order, the arguments allow dismissal by
                        // back press and by outside click, inherit the secure-flag policy, turn
                        // off the platform default width and set decorFitsSystemWindows.
                        androidx.compose.ui.window.DialogProperties window = new androidx.compose.ui.window.DialogProperties(true, true, androidx.compose.ui.window.SecureFlagPolicy.Inherit, false, true);

                        // obtain a stable ZeroArgFunction reference (cached inside the Composition slot).
                        Composer composerImpl = composer2;
                        composerImpl.startReplaceGroup(-164478271);
                        Object slot = composerImpl.rememberedValue();
                        // The slot is empty only the first time this group composes. The
                        // ValueProvider stored then is returned on every later recomposition
                        // because no key is checked with changed, so Dialog keeps the same
                        // onDismiss.
                        if (slot == Composer.Companion.getEmpty()) {
                            slot = new ValueProvider(2);
                            composerImpl.updateRememberedValue(slot);
                        }
                        Function0 onDismiss = (Function0) slot;
                        // The group must close before Dialog is called so that the start and end
                        // calls stay balanced and the remembered slot stays inside its own group.
                        composerImpl.endReplaceGroup();

                        // rememberComposableLambda keeps the content lambda under this fixed key
                        // across recompositions, with its tracked flag set to true.
                        androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismiss, window, (Function2) ComposableLambdaKt.rememberComposableLambda(-1542185456, true, new ProductsListComposeLambda(holderRef, 2), composerImpl, 54), composerImpl, 390, 0);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitObject.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Number) i).intValue();
                if ((intValue2 & 3) != 2 || !composer3.getSkipping()) {
                    if (this.visible) {
                        Composer composerImpl2 = composer3;
                        composerImpl2.startReplaceGroup(1058256087);
                        // In this kind holderRef must be a Function0. Kind 0 hands the same
                        // field to ProductsListComposeLambda instead.
                        Function0 originalCallback = (Function0) holderRef;
                        // changed records the callback and returns true when it differs from the
                        // previous composition, which rebuilds the wrapper. An unchanged callback
                        // reuses the cached wrapper, so IconButton gets a stable onClick.
                        boolean c0 = composerImpl2.changed(originalCallback);
                        Object slot2 = composerImpl2.rememberedValue();
                        if (c0 || slot2 == Composer.Companion.getEmpty()) {
                            slot2 = new QuizActionWrapper(originalCallback, 1);
                            composerImpl2.updateRememberedValue(slot2);
                        }
                        Function0 onBack = (Function0) slot2;
                        composerImpl2.endReplaceGroup();
                        // The test tag lets UI tests find this back button by the string
                        // SIMPLE_TOP_BAR_BACK. The icon itself comes from the shared
                        // ComposableCache.cachedIconContent.
                        androidx.compose.material3.IconButtonKt.IconButton(onBack, TestTagKt.testTag(androidx.compose.ui.Modifier.Companion, "SIMPLE_TOP_BAR_BACK"), false, null, null, (Function2) ComposableCache.cachedIconContent, composerImpl2, 196656, 28);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return UnitObject.INSTANCE;
        }
    }
}

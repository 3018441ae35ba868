/*
 * Composable body for onboarding, with two layers picked by kind. A nonzero kind wraps a new
 * kind-0 copy of itself, sharing the same pager state and fragment, in the system UI controller.
 * Kind 0 draws the onboarding screen. Both layers first check whether they may skip.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding;

import functions.DefinitionFunction;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import app.coroutine.UnitObject;

import state.PagerStateHolder;

import sg.com.selsadex.appbt.ui.compose.OnBoardingActivityScreenKt;
import sg.com.selsadex.platform.android.commonutil.screen.ScreenUtilsKt;

public final class OnboardingContentLambda implements DefinitionFunction {

    public final int kind;
    public final PagerStateHolder pagerStateHolder;
    public final ComposeOnBoardingFragment fragment;

    public OnboardingContentLambda(final PagerStateHolder pagerStateHolder, final ComposeOnBoardingFragment fragment, int kind) {
        this.kind = kind;
        this.pagerStateHolder = pagerStateHolder;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Nonzero kind only wraps: all real content lives in the kind-0 copy built here with the
        // same pager state and fragment.
        if (kind != 0) {
            final j_2 composer = (j_2)o;
            // Skip when nothing changed and the composer allows skipping.
            if ((((Number)o2).intValue() & 0x3) == 0x2) {
                final n_2 composerImpl = (n_2)composer;
                if (composerImpl.y()) {
                    composerImpl.L();
                    return UnitObject.INSTANCE;
                }
            }
            ScreenUtilsKt.systemUiController(false, 0L, androidx.compose.runtime.internal.b_2.c(2021775723, new OnboardingContentLambda(pagerStateHolder, fragment, 0), composer), composer, 390, 2);
            return UnitObject.INSTANCE;
        }
        final j_2 composer = (j_2)o;
        // Same skip test as the outer layer: with o2 = 6, 6 & 3 is 2, so skipping is possible;
        // with 3 or 0 the screen always draws.
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final n_2 composerImpl = (n_2)composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return UnitObject.INSTANCE;
            }
        }
        // The fragment reaches the screen only inside the ValueHolder built here; the pager state
        // is passed unchanged.
        OnBoardingActivityScreenKt.OnBoardingActivityScreen(pagerStateHolder, new io.reactivex.internal.functions.ValueHolder(fragment, 10), null, composer, 0);
        return UnitObject.INSTANCE;
    }
}

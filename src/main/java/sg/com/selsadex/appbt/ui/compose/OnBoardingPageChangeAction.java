/*
 * Invokable action for the onboarding Next step. While visibleState reports true, it calls the
 * listener and then passes a page-change task, built from visibleState, animationState and
 * pagerState, to B_2.z with the scope. Otherwise it does nothing. It always returns Unit.
 */
package sg.com.selsadex.appbt.ui.compose;

import androidx.compose.animation.core.I;
import androidx.compose.foundation.pager.b_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.internal.e_2;

import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener;

import kotlin.Unit;

public final class OnBoardingPageChangeAction implements H5.a_2 {
    public final I visibleState;
    public final OnboardingListener listener;
    public final e_2 scope;
    public final I animationState;
    public final b_2 pagerState;

    public OnBoardingPageChangeAction(I visibleState, OnboardingListener listener, e_2 scope, I animationState,
            b_2 pagerState) {
        this.visibleState = visibleState;
        this.listener = listener;
        this.scope = scope;
        this.animationState = animationState;
        this.pagerState = pagerState;
    }

    // Only reacts while the content is visible; then notifies the listener and launches the page change.
    @Override
    public final Object invoke() {
        I state = visibleState;
        // The stored value is cast to Boolean, so a null value would throw when unboxed.
        if ((Boolean) state.c.getValue()) {
            // The listener runs synchronously, before the page-change task is handed on.
            listener.onNextClicked();
            OnBoardingActivityScreenKt$VerticalOnBoarding$1$1$1$1$1 pageChange = new OnBoardingActivityScreenKt$VerticalOnBoarding$1$1$1$1$1(state,
                    animationState, pagerState, null);
            B_2.z(scope, null, null, pageChange, 3);
        }
        return Unit.INSTANCE;
    }
}

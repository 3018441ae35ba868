/*
 * Invokable action that builds a task object from the stored pagerState and passes it, along with
 * scope, to B_2.z, then returns Unit. The kind value selects which of three task types is built:
 * one from the vertical onboarding screen or one of two from the animation transitions. The second
 * constructor accepts a listener and always yields kind 0.
 */
package sg.com.selsadex.appbt.ui.compose;

import androidx.compose.foundation.pager.b_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.internal.e_2;

import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener;

import kotlin.Unit;

public final class OnBoardingLaunchAction implements H5.a_2 {
    public final int kind;
    public final e_2 scope;
    public final b_2 pagerState;

    public OnBoardingLaunchAction(e_2 scope, b_2 pagerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    /**
     * This form always selects kind 0, the vertical onboarding branch.
     */
    public OnBoardingLaunchAction(OnboardingListener listener, e_2 scope, b_2 pagerState) {
        this.kind = 0;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds the vertical onboarding task, kind 1 the first animation-transition task,
        // and any other value the second animation-transition task.
        switch (kind) {
            case 0:
                {
                    OnBoardingActivityScreenKt$VerticalOnBoarding$1$1$2$1$1 launch = new OnBoardingActivityScreenKt$VerticalOnBoarding$1$1$2$1$1(pagerState,
                            null);
                    B_2.z(scope, null, null, launch, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    OnBoardingActivityScreenKt$AnimationTransitions$2$1$1 launch = new OnBoardingActivityScreenKt$AnimationTransitions$2$1$1(pagerState,
                            null);
                    B_2.z(scope, null, null, launch, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    OnBoardingActivityScreenKt$AnimationTransitions$3$1$1 launch = new OnBoardingActivityScreenKt$AnimationTransitions$3$1$1(pagerState,
                            null);
                    B_2.z(scope, null, null, launch, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}

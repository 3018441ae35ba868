/*
 * Click callback that forwards to one OnboardingListener method chosen by kind: 0 calls onLogin, 1
 * calls onSkip and any other value calls onBack, each returning Unit.
 */
package app.carousel;

import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OnboardingActionLambda implements Function0 {
    // Selects which listener callback invoke calls.
    public final int kind;
    public final OnboardingListener listener;

    public OnboardingActionLambda(OnboardingListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // The listener is dereferenced on every call, so a null listener fails only when invoked,
        // with a NullPointerException.
        switch (this.kind) {
            case 0: {
                this.listener.onLogin();
                return Unit.INSTANCE;
            }
            case 1: {
                this.listener.onSkip();
                return Unit.INSTANCE;
            }
            default: {
                this.listener.onBack();
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Stateless onboarding step with one shared object, INSTANCE, built when the class loads.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding;

import steps.OnboardingStep;

public final class OnboardingCompleteState extends OnboardingStep {

    public static final OnboardingCompleteState INSTANCE;

    static {
        INSTANCE = new OnboardingCompleteState();
    }
}

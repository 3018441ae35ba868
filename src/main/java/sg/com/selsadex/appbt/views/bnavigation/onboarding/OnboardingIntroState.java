/*
 * Stateless onboarding step; INSTANCE, created at class load, is its single shared object.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding;

import steps.OnboardingStep;

public final class OnboardingIntroState extends OnboardingStep {

    public static final OnboardingIntroState INSTANCE;

    static {
        INSTANCE = new OnboardingIntroState();
    }
}

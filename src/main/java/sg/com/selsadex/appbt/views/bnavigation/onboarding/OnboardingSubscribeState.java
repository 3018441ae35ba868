/*
 * Another field-free onboarding step, shared through INSTANCE, which class loading creates once.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding;

import steps.OnboardingStep;

public final class OnboardingSubscribeState extends OnboardingStep {

    public static final OnboardingSubscribeState INSTANCE;

    static {
        INSTANCE = new OnboardingSubscribeState();
    }
}

/*
 * Onboarding step without fields, used through the single INSTANCE made at class load.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding;

import steps.OnboardingStep;

public final class OnboardingLoginState extends OnboardingStep {

    public static final OnboardingLoginState INSTANCE;

    static {
        INSTANCE = new OnboardingLoginState();
    }
}

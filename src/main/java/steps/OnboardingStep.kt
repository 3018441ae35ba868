package steps

/**
 * A step the user takes on the onboarding and terms screen: log in, subscribe, read the terms, or
 * accept them and go on.
 */
abstract class OnboardingStep

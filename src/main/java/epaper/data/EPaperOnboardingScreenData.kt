package epaper.data

import onboarding.OnboardingPage

/** The e-paper onboarding screen: its page and the labels of its two actions. */
data class EPaperOnboardingScreenData(
    val pageData: OnboardingPage,
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
) {
    val title: String get() = pageData.title
    val description: String get() = pageData.description
    val animationRes: Int get() = pageData.lottieRawRes
}

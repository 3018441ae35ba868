package onboarding

/** One page of the e-paper onboarding: its title, description and Lottie animation (a raw resource). */
data class OnboardingPage(val title: String, val description: String, val lottieRawRes: Int) {
    val animationRes: Int get() = lottieRawRes
    val imageRes: Int get() = lottieRawRes
}

/** The pages of the e-paper onboarding carousel (the bottom sheet), in order. */
data class OnboardingData(val pages: List<OnboardingPage>)

typealias EPaperTextStyles = styles.EPaperTextStyles

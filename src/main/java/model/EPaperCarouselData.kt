package model

/** The onboarding carousel's pages (onboarding.OnboardingData). */
typealias EPaperCarouselData = onboarding.OnboardingData

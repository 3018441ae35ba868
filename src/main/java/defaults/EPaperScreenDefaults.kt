package defaults

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.util3.AppUtils
import epaper.data.EPaperCoverButtonData
import epaper.data.EPaperOnboardingScreenData
import java.util.Locale
import onboarding.OnboardingData
import onboarding.OnboardingPage
import sg.com.selsadex.platform.android.epaper.R

/*
 * The e-paper screens' default content, in the given locale's strings: the onboarding page (the
 * e-paper's name and caption over the carousel animation, "learn more" and "skip"), the carousel's
 * pages and the cover button's label.
 */

@Composable
fun rememberOnboardingData(locale: Locale): EPaperOnboardingScreenData {
    val context = LocalContext.current
    return remember(locale) {
        val localized = AppUtils.createLocalizedContext(context, locale)
        EPaperOnboardingScreenData(
            OnboardingPage(localized.getString(R.string.onboarding_epaper_landing_cont_desc), localized.getString(R.string.epaper_dialog_caption), R.raw.carousel_animation),
            primaryButtonText = localized.getString(R.string.epaper_onboarding_learn_more),
            secondaryButtonText = localized.getString(R.string.epaper_onboarding_skip),
        )
    }
}

@Composable
fun rememberCarouselData(): OnboardingData {
    val context = LocalContext.current
    return remember {
        OnboardingData(listOf(OnboardingPage(context.getString(R.string.onboarding_epaper_landing_cont_desc), context.getString(R.string.epaper_dialog_caption), R.raw.carousel_animation)))
    }
}

@Composable
fun rememberCoverButtonData(locale: Locale): EPaperCoverButtonData {
    val context = LocalContext.current
    return remember(locale) { EPaperCoverButtonData(AppUtils.createLocalizedContext(context, locale).getString(R.string.epaper_cover_read_now)) }
}

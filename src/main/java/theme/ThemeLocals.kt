package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Screen colours by role, for the light or the dark theme. */
class AppColors(dark: Boolean) {
    /** Colours of the discover widgets and the gold and currency tables. */
    class Palette(dark: Boolean) {
        val cardBackground = if (dark) Color(0xFF1E1E1E) else Color(0xFFFFFFFF)
        val positive = Color(0xFF2E7D32)
        val negative = Color(0xFFC62828)

        // The login screens (quota exceeded)
        val backgroundColor = if (dark) Color(0xFF121212) else Color(0xFFFFFFFF)
        val selectedBorderColor = Color(0xFF0B5CAD)
        val unselectedBorderColor = if (dark) Color(0xFF616161) else Color(0xFFBDBDBD)
        val linkTextColor = if (dark) Color(0xFF90CAF9) else Color(0xFF0B5CAD)
        val descriptionTextColor = if (dark) Color(0xFFBDBDBD) else Color(0xFF616161)
        val primaryButtonTextColor = Color(0xFFFFFFFF)
        val secondaryButtonTextColor = if (dark) Color(0xFFEEEEEE) else Color(0xFF0B5CAD)
        val secondaryButtonColor = if (dark) Color(0xFF121212) else Color(0xFFFFFFFF)
        val secondaryButtonBorderColor = Color(0xFF0B5CAD)
        val gradientStartColor = Color(0xFF0B5CAD)
        val gradientEndColor = Color(0xFF1565C0)
        val disabledButtonColor = if (dark) Color(0xFF424242) else Color(0xFFBDBDBD)
    }

    class Widget(dark: Boolean) {
        val cardBackground = if (dark) Color(0xFF2A2A2A) else Color(0xFFF5F5F5)
    }

    val background = if (dark) Color(0xFF121212) else Color(0xFFFFFFFF)
    val onSurface = if (dark) Color(0xFFEEEEEE) else Color(0xFF1A1A1A)
    val customBackground = if (dark) Color(0xFF1E1E1E) else Color(0xFFF5F5F5)
    val greyOne = if (dark) Color(0xFF424242) else Color(0xFFE0E0E0)
    val divider = if (dark) Color(0xFF424242) else Color(0xFFE0E0E0)
    val iconTint = if (dark) Color(0xFFEEEEEE) else Color(0xFF1A1A1A)
    val whiteCardColor = if (dark) Color(0xFF2A2A2A) else Color(0xFFFFFFFF)
    val onboardActionBg = Color(0xFF0B5CAD)
    val buttonContainer = Color(0xFF0B5CAD)
    val buttonContent = Color(0xFFFFFFFF)
    val homeDividerColors = listOf(Color(0xFF0B5CAD), Color(0xFF90CAF9))
    val mediaDividerColors = listOf(Color(0xFFC62828), Color(0xFFFF8A80))
    val headerBackground = lazy { if (dark) Color(0xFF1E1E1E) else Color(0xFFF5F5F5) }
    val bannerBackground = lazy { if (dark) Color(0xFF0D47A1) else Color(0xFFE3F2FD) }
    // The account login toggle (UiHelpers.AccountToggleSwitch) and the auto-download bar
    val toggleOnColor = lazy { Color(0xFF0B5CAD) }
    val toggleOffColor = lazy { if (dark) Color(0xFF757575) else Color(0xFF9E9E9E) }
    val toggleOnGradient = lazy { listOf(Color(0xFF0B5CAD), Color(0xFF1565C0)) }
    val toggleOffGradient = lazy { if (dark) listOf(Color(0xFF616161), Color(0xFF757575)) else listOf(Color(0xFFBDBDBD), Color(0xFF9E9E9E)) }
    val toggleThumbColor = lazy { Color(0xFFFFFFFF) }
    val appBarBackground = lazy { if (dark) Color(0xFF1E1E1E) else Color(0xFFFFFFFF) }
    // The word quiz banner (android.card.quiz): its title, body and answer-result colours and the start button
    val titleText = lazy { if (dark) Color(0xFFFFFFFF) else Color(0xFF0D47A1) }
    val bodyText = lazy { if (dark) Color(0xFFE0E0E0) else Color(0xFF1A1A1A) }
    /** The screen background and its text (the bookmark screen's). */
    val backgroundColor = lazy { background }
    val textColor = lazy { onSurface }
    val resultBackground = lazy { if (dark) Color(0xFF263238) else Color(0xFFF1F8E9) }
    // The word quiz screen: the answer-result header and the question number above the questions
    val quizResultHeaderBackground = if (dark) Color(0xFF263238) else Color(0xFFF1F8E9)
    val quizIndicatorCurrentNumber = Color(0xFF0B5CAD)
    val quizIndicatorTotalNumber = if (dark) Color(0xFFBDBDBD) else Color(0xFF616161)
    val quizIndicatorText = if (dark) Color(0xFFEEEEEE) else Color(0xFF1A1A1A)
    // The terms and privacy line (app.storage2.TermsAndPrivacyText): its text and its two links
    val termsText = if (dark) Color(0xFFBDBDBD) else Color(0xFF616161)
    val termsLink = if (dark) Color(0xFF90CAF9) else Color(0xFF0B5CAD)
    val gradients = Gradients()

    /** Gradients of the word quiz banner's buttons. */
    class Gradients {
        val primaryButton = lazy { listOf(Color(0xFF0B5CAD), Color(0xFF1565C0)) }
    }
    val palette = Palette(dark)
    val widget = Widget(dark)

    /** Text and surface colours of the podcast playlist (section titles, card titles and times, the badge). */
    class Content(dark: Boolean) {
        val secondary = lazy { if (dark) Color(0xFFE0E0E0) else Color(0xFF424242) }
        val tertiary = lazy { if (dark) Color(0xFFEEEEEE) else Color(0xFF1A1A1A) }
        val inactive = lazy { if (dark) Color(0xFF9E9E9E) else Color(0xFF757575) }
        val surface = lazy { if (dark) Color(0xFF2A2A2A) else Color(0xFFFFFFFF) }
        val info = lazy { Color(0xFF0B5CAD) }
        val onInfo = lazy { Color(0xFFFFFFFF) }
    }
    val content = Content(dark)
    // The playlist's section title bar (its style's gradient and the bar behind it) and its tab row
    val sectionTitleColors = lazy { if (dark) listOf(Color(0xFF2A2A2A), Color(0xFF1E1E1E)) else listOf(Color(0xFFF0F0F0), Color(0xFFE0E0E0)) }
    val backgroundActive = lazy { if (dark) Color(0xFF1E1E1E) else Color(0xFFF5F5F5) }
    val backgroundFocus = lazy { if (dark) Color(0xFF121212) else Color(0xFFFFFFFF) }

    fun gradientColors() = listOf(Color(0xFF0B5CAD), Color(0xFF1565C0))

    // The names the section and quiz views (AppHelperViews) read: the divider, the quiz word's title colour, the text colours
    fun dividerColor() = divider
    val quizTitleColor = titleText
    // The pager onboarding screen's page dots
    val pagerIndicator = Color(0xFF0B5CAD)
    val text get() = content
}

/** Fixed spacing of the listing and home screens. */
class AppDimensions {
    val horizontalPadding = 16.dp
    val horizontalMargin = 16.dp
    val verticalPadding = 8.dp
    val topPadding = 16.dp
    val indicatorSpacing = 4.dp
    val containerPadding = 16.dp
    val cardIndicatorSpacing = 12.dp
    val borderWidth = 1.dp
    val cornerRadius = 8.dp
    val buttonRowPadding = 16.dp
    val buttonSpacing = 8.dp
    val dialogMaxWidth = 320.dp
    val dialogCornerRadius = 12.dp
    val dialogElevation = 6.dp
    val smallSpacing = 8.dp
    val mediumSpacing = 12.dp
    // The word quiz screen's paddings and card corners
    val dimenDefaultPadding = 16.dp
    val dimenMediumPadding = 12.dp
    val dimenDefaultRadius = 8.dp
    // The section header's title spacing (AppHelperViews.SectionHeader)
    val titleSpacing = 8.dp
}

val LocalAppColors = staticCompositionLocalOf { AppColors(false) }

val LocalAppDimensions = staticCompositionLocalOf { AppDimensions() }

/** The font of the word quiz banner's texts: the app's font. */
val appFontFamily = app.theme.AppThemeProvider.fontFamily

/** The typography of the theme in effect. */
@Composable
@ReadOnlyComposable
fun appTypography(): Typography = MaterialTheme.typography

/** The title and body styles as the screens name them. */
val Typography.title get() = titleLarge
val Typography.body get() = bodyMedium
/** The style of a section header's title, as the listing's SectionTitleRow draws it. */
val Typography.sectionTitle get() = titleLarge

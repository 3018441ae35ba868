package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.font.FontFamily
import app.compose.read

/** The app's font and the typography of the theme in effect. */
object AppThemeProvider {
    /** The app's font family. */
    @JvmField
    val fontFamily: FontFamily = FontFamily.SansSerif

    /** Material's type scale in the app's font family. */
    @JvmField
    val appTypography: Typography = Typography().run {
        Typography(
            displayLarge.copy(fontFamily = fontFamily), displayMedium.copy(fontFamily = fontFamily),
            displaySmall.copy(fontFamily = fontFamily), headlineLarge.copy(fontFamily = fontFamily),
            headlineMedium.copy(fontFamily = fontFamily), headlineSmall.copy(fontFamily = fontFamily),
            titleLarge.copy(fontFamily = fontFamily), titleMedium.copy(fontFamily = fontFamily),
            titleSmall.copy(fontFamily = fontFamily), bodyLarge.copy(fontFamily = fontFamily),
            bodyMedium.copy(fontFamily = fontFamily), bodySmall.copy(fontFamily = fontFamily),
            labelLarge.copy(fontFamily = fontFamily), labelMedium.copy(fontFamily = fontFamily),
            labelSmall.copy(fontFamily = fontFamily),
        )
    }

    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    /** The typography in effect, read on the composer that a hand-driven body holds. */
    @JvmStatic
    fun typography(composer: Composer): Typography = composer.read { MaterialTheme.typography }
}

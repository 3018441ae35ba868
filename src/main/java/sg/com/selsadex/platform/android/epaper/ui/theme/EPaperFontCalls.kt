package sg.com.selsadex.platform.android.epaper.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** Java-callable font builders (Font(resId) has a mangled JVM name): a font resource and a family of fonts. */
object EPaperFontCalls {
    @JvmStatic
    fun font(resId: Int): Font = Font(resId)

    @JvmStatic
    fun family(fonts: List<Font>): FontFamily = FontFamily(fonts)
}

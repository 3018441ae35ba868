/*
 * Builds fontFamily once at class load: a single Font from a fixed resource id is wrapped in a
 * list and passed to EPaperFontCalls.family.
 */
package sg.com.selsadex.platform.android.epaper.ui.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;

import java.util.Arrays;

/**
 * Font configuration for the ePaper design system.
 */
public abstract class EPaperFonts {
    public static final FontFamily fontFamily;

    static {
        Font[] fonts = {EPaperFontCalls.font(2131296264)};
        fontFamily = EPaperFontCalls.family(Arrays.asList(fonts));
    }
}

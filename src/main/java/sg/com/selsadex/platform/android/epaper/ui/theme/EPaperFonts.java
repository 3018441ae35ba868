package sg.com.selsadex.platform.android.epaper.ui.theme;

import androidx.compose.ui.text.font.C_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.p_2;

import kotlin.collections.q;

/**
 * Font configuration for the ePaper design system.
 */
public abstract class EPaperFonts {
    public static final p_2 fontFamily;

    static {
        // The family is built from a one-element array, so it holds a single font.
        j_2[] fonts = {C_2.a(2131296264, null, 0, 14)};
        fontFamily = new p_2(q.K(fonts));
    }
}

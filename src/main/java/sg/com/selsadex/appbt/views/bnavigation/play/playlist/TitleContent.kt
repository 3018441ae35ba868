package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import actions.TextComposable
import androidx.compose.runtime.Composable
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.SectionTitleText
import app.theme.AppTheme

/**
 * The private constructor limits instances to the two companion values.
 */
class TitleContent private constructor(private val kind: Int) {
    @Composable
    operator fun invoke(title: String) {
        // Kind 0 is the plain section title; any other kind is themed bold text.
        when (kind) {
            0 -> {
                SectionTitleText(title)
            }
            else -> {
                AppTheme {
                    TextComposable(value = title, isBold = true)
                }
            }
        }
    }

    companion object {
        val SIMPLE_TITLE = TitleContent(0)
        val SCAFFOLD_TITLE = TitleContent(1)
    }
}

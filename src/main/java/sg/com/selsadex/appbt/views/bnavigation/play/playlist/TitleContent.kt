/*
 * Supplies title renderers chosen by an integer kind, plus two full-size empty-playlist
 * composables that are currently identical.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import actions.TextComposable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.EmptyPlaylistView
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.SectionTitleText
import app.theme.AppTheme

/**
 * The constructor is private, so the only instances are SIMPLE_TITLE (kind 0) and SCAFFOLD_TITLE
 * (kind 1).
 */
class TitleContent private constructor(private val kind: Int) {
    @Composable
    operator fun invoke(title: String) {
        // Kind 0 draws the section title; any other value, for example 1 from SCAFFOLD_TITLE,
        // draws bold text wrapped in AppTheme.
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

        /** The screen shown while every playlist is empty and nothing plays: the empty-playlist view. */
        @JvmField
        val DEFAULT: @Composable () -> Unit = { EmptyPlaylistView(emptyType = 0, modifier = Modifier.fillMaxSize(), onBackClick = {}) }

        /** The playlist tab's own empty screen (PlaylistFragment): the same empty-playlist view. */
        @JvmField
        val PREVIEW: @Composable () -> Unit = { EmptyPlaylistView(emptyType = 0, modifier = Modifier.fillMaxSize(), onBackClick = {}) }
    }
}

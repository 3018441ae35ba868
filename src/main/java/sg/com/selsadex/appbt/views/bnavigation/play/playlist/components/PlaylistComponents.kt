@file:JvmName("PlaylistComponentsKt")

package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.carousel.IndexedActionContent
import app.compose.compose

/**
 * [EmptyPlaylistView] of [emptyType] in the form its restart lambda (IndexedActionContent kind 1)
 * calls; [onBackClick] leaves the empty list.
 */
fun EmptyPlaylistView(emptyType: Int, changed: Int, onBackClick: () -> Unit, composer: Composer, modifier: Modifier?) {
    composer.startRestartGroup(-1386522385)
    composer.compose { EmptyPlaylistView(emptyType, modifier ?: Modifier, onBackClick) }
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(IndexedActionContent(onBackClick, modifier, emptyType, changed) as (Composer, Int) -> Unit)
}

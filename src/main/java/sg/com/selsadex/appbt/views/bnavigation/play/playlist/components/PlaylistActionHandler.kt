/*
 * Returns a two-argument callback with two branches; the non-zero branch pops a NavController's
 * back stack and then calls the passed lambda.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.navigation.NavController
import sg.com.selsadex.podcast.data.model.PodcastType

fun PlaylistActionHandler(): (Any?, Any?) -> Unit {
    // Always 0, so only the no-op branch runs.
    val mode = 0
    return { p0: Any?, p1: Any? ->
        when (mode) {
            0 -> {
                // These casts only check the argument types, throwing on a mismatch.
                p0 as Int
                p1 as PodcastType
            }

            else -> {
                val navController = p0 as NavController
                val resetSelectedCinema = p1 as () -> Unit
                navController.popBackStack()
                resetSelectedCinema()
            }
        }
    }
}

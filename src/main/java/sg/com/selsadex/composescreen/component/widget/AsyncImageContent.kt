/*
 * Supplies the loading and error slots for the card's async image. Each instance is wrapped in a
 * composable lambda, and when invoked it either skips or composes a surface container pushed down
 * by the padding it was built with.
 */
package sg.com.selsadex.composescreen.component.widget

import androidx.compose.runtime.Composer
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose

/**
 * Loading ([kind] 0) and error (any other [kind]) slot of the async image, shifted down by
 * [padding].
 */
class AsyncImageContent(val padding: Float, val kind: Int) : (SubcomposeAsyncImageScope, Any, Composer, Int) -> Unit {
    override fun invoke(
        painterState: SubcomposeAsyncImageScope,
        painter: Any,
        composer: Composer,
        int: Int
    ) {
        when (kind) {
            0 -> {
                // Skips only when bit 0 of the flags is clear, bit 7 is set and the composer
                // allows skipping. For example, int 0x80 can skip, but 0x81 always composes.
                if ((int and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { SurfaceContainer(Modifier.padding(top = padding.dp)) }
                }
            }

            else -> {
                if ((int and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { EmptySurfaceContainer(Modifier.padding(top = padding.dp)) }
                }
            }
        }
    }
}

package sg.com.selsadex.composescreen.component.widget

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import coil.compose.u_2

/**
 * Loading ([kind] 0) and error (any other [kind]) slot of the async image, shifted down by
 * [padding].
 */
class AsyncImageContent(val padding: Float, val kind: Int) : (u_2, Any, j_2, Int) -> Unit {
    override fun invoke(
        painterState: u_2,
        painter: Any,
        composer: j_2,
        int: Int
    ) {
        // Kind 0 draws SurfaceContainer and any other kind draws EmptySurfaceContainer. Both use
        // the same top shift, so swapping kinds changes only the container.
        when (kind) {
            0 -> {
                // The skip check is identical in both branches. When it passes, neither container
                // is drawn.
                if ((int and 0x81) == 128 && (composer as n_2).y()) {
                    (composer as n_2).L()
                } else {
                    SurfaceContainer(
                        androidx.compose.foundation.layout.b_2.y(
                            androidx.compose.ui.m_2.a,
                            0.0f,
                            padding,
                            0.0f,
                            0.0f,
                            13
                        ),
                        composer,
                        0
                    )
                }
            }

            else -> {
                if ((int and 0x81) == 128 && (composer as n_2).y()) {
                    (composer as n_2).L()
                } else {
                    EmptySurfaceContainer(
                        androidx.compose.foundation.layout.b_2.y(
                            androidx.compose.ui.m_2.a,
                            0.0f,
                            padding,
                            0.0f,
                            0.0f,
                            13
                        ),
                        composer,
                        0
                    )
                }
            }
        }
    }
}

package app.carousel

import androidx.compose.runtime.X_2

class AngleStateUpdater(
    val startDp: Float,
    val density: R.b_2,
    val endDp: Float,
    val angleState: X_2<Float>,
) : (androidx.compose.ui.layout.m_2) -> Unit {
    override fun invoke(coords: androidx.compose.ui.layout.m_2) {
        // Maps the vertical position in the root to a rotation angle
        val y = z.c_2.e(coords.A(0L))
        // If y equals minus startDp in px, the result is -110, the initial state. If y plus start
        // equals end, it is -20.
        val angle: Float = (y + density.G(startDp)) / density.G(endDp) * 90 - 110
        angleState.value = angle
    }
}

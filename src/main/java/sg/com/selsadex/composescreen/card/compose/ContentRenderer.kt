package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.compose

/**
 * The "Play" mark of a paused video card (CardComposableCache.firstComposable, which
 * AnimatedVideoCard shows): white on a dark round patch.
 */
object ContentRenderer : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(
            text = "Play",
            color = Color.White,
            modifier = Modifier.background(Color(0x99000000), CircleShape).padding(16.dp)
        )
    }
}

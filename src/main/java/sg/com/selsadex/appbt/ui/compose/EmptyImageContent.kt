/*
 * Holds a composable lambda that draws any painter it gets as a full-width image.
 */
package sg.com.selsadex.appbt.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * Fit keeps the aspect ratio, and the content description stays empty.
 */
val EmptyImageContent: @Composable (painter: Painter) -> Unit = { painter ->
    androidx.compose.foundation.Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.Fit
    )
}

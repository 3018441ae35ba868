package sg.com.selsadex.platform.android.uikit.component.exportjpg

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

@Composable
fun ExportJpg(
    modifier: Modifier = Modifier,
    jpegExporter: JpegExporter? = null,
    content: @Composable () -> Unit = {}
) {
    // With no exporter the modifier is used unchanged and nothing is recorded.
    val layoutModifier = jpegExporter?.let {
        modifier.drawWithCache {
            val width = size.width.toInt()
            val height = size.height.toInt()
            onDrawWithContent {
                // Size is captured once per cache pass, so the recording matches the current
                // layout bounds.
                val recordingCanvas = with(it.picture) {
                    beginRecording(width, height)
                }

                // Draw the content into the picture being recorded
                val composeCanvas = Canvas(recordingCanvas)
                val layoutDirection = layoutDirection

                // Content is drawn only into the recording canvas here, not onto the screen.
                draw(this, layoutDirection, composeCanvas, size) {
                    this@onDrawWithContent.drawContent()
                }

                it.picture.endRecording()
                // Replays the recording so the content still appears on screen.
                this@onDrawWithContent.drawIntoCanvas { canvas ->
                    canvas.nativeCanvas.drawPicture(it.picture)
                }
            }
        }
    } ?: modifier

    Box(
        modifier = layoutModifier
    ) {
        content()
    }
}

/*
 * Shares the exported JPEG: clicking launches a coroutine in the captured scope, exports through
 * the current JpegExporter, and offers the file to other apps via a chooser. Nothing happens if no
 * exporter is set or export returns null.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sg.com.selsadex.platform.android.commonutil.sharing.MimeType
import sg.com.selsadex.platform.android.uikit.component.exportjpg.JpegExporter

// Non-static lambda (captures 3 values)
internal class ShareClickLambda(private val scope: CoroutineScope, private val jpegExporter: MutableState<JpegExporter?>, private val context: Context) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The exporter is read when the coroutine runs; a null value ends it quietly.
            val file = (jpegExporter.value ?: return@launch).export()
            file?.let {
                val type = MimeType.JPEG
                val uriForFile = FileProvider.getUriForFile(context, "${context.packageName}.provider", it)
                val intent = ShareCompat.IntentBuilder(context).setType(type.mimeValue()).setStream(uriForFile).intent.addFlags(1)
                val createChooser = Intent.createChooser(intent, "Share to")
                // The chooser starts only if some activity can handle the share intent.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(createChooser)
                }
            }
        }
    }
}

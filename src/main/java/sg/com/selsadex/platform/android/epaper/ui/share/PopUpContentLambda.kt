/*
 * Builds the share pop-up's column body by handing ImageWithHeader the image source, a header slot
 * filled by EPaperShareHeader, and a callback that sets jpegExporter. A remembered state holds the
 * header's line count, and EPaperShareHeader reports new counts through a remembered listener. The
 * count read during this composition goes to ImageWithHeader, so each change recomposes this
 * content with the new number.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.share

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.io.File
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperShareHeader
import sg.com.selsadex.platform.android.uikit.component.exportjpg.JpegExporter

// Column content of the share pop-up: the image with its date header
internal class PopUpContentLambda(
    private val uri: Uri?,
    private val testImage: Int,
    private val socialLogo: Int,
    private val showSocialLogo: Boolean,
    private val jpegExporter: MutableState<JpegExporter?>,
    private val context: Context,
    private val formattedDate: String,
    private val textStyle: TextStyle,
    private val shareHeaderLogo: Int
) : (Composer, Int) -> Unit {
    /**
     * Held as ColumnScope but cast back to ColumnScopeInstance before calling c with 1.0f and false.
     */
    private val thisColumn: ColumnScope = ColumnScopeInstance

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd()
        else {
            val composerImpl = composer
            // On first composition the slot is Composer.Empty, so a state starting at 1 is stored;
            // later passes get the same state back.
            val dateHeaderLineCount = composerImpl.rememberedValue().let { v -> if (v === Composer.Empty) mutableStateOf(1).also { composerImpl.updateRememberedValue(it) } else v } as MutableState<Int>
            // With fill false, the image is weighted within the column but need not fill its whole
            // share.
            val weightedModifier = with(thisColumn as ColumnScopeInstance) { Modifier.weight(1.0f, false) }
            val lineCount = dateHeaderLineCount.value
            // Each time the callback runs, jpegExporter gets a new JpegExporter targeting the
            // sph_epaper folder in the cache directory. The header slot uses composableLambda with
            // a fixed key so it keeps its identity across recompositions.
            ImageWithHeader(weightedModifier, uri, { jpegExporter.value = JpegExporter(File(context.cacheDir, "sph_epaper")) }, testImage, composableLambda(composerImpl, 1227078101, true) { headerModifier: Modifier, headerComposer: Composer, headerChanged: Int ->
                val changed1 = if ((headerChanged and 0xe) == 0) headerChanged or (if (headerComposer.changed(headerModifier)) 4 else 2) else headerChanged
                if ((changed1 and 0x5b) == 18 && headerComposer.skipping) headerComposer.skipToGroupEnd()
                else {
                    val date = formattedDate
                    val style = textStyle
                    val headerComposerImpl = headerComposer
                    headerComposerImpl.startReplaceableGroup(305918136)
                    // A new listener is built only if dateHeaderLineCount changed or nothing is
                    // stored yet; otherwise the same function instance is reused.
                    val onLineCountChange = (headerComposerImpl.changed(dateHeaderLineCount)).let {
                        val remembered = headerComposerImpl.rememberedValue()
                        if (it || remembered === Composer.Empty) {
                            val heightChangeListener: (Int) -> Unit = { newLineCount -> dateHeaderLineCount.value = newLineCount }
                            headerComposerImpl.updateRememberedValue(heightChangeListener)
                            heightChangeListener
                        } else remembered
                    } as (Int) -> Unit
                    headerComposerImpl.endReplaceableGroup()
                    EPaperShareHeader(headerModifier, date, style, onLineCountChange, shareHeaderLogo, headerComposerImpl, changed1 and 0xe, 0)
                }
                Unit
            }, socialLogo, showSocialLogo, lineCount, composerImpl, 24640, 0)
        }
    }
}

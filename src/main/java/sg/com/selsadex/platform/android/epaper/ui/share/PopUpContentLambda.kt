@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.share

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope as s_2
import androidx.compose.foundation.layout.ColumnScopeInstance as t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as X_2
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composer as j_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.Modifier as p_2
import androidx.compose.ui.text.TextStyle as F_2
import java.io.File
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperShareHeader
import sg.com.selsadex.platform.android.uikit.component.exportjpg.JpegExporter

// Column content of the share pop-up: the image with its date header
internal class PopUpContentLambda(
    private val uri: Uri?,
    private val testImage: Int,
    private val socialLogo: Int,
    private val showSocialLogo: Boolean,
    private val jpegExporter: X_2<JpegExporter?>,
    private val context: Context,
    private val formattedDate: String,
    private val textStyle: F_2,
    private val shareHeaderLogo: Int
) : (j_2, Int) -> Unit {
    /**
     * Held as s_2 but cast back to t_2 before calling c with 1.0f and false.
     */
    private val thisColumn: s_2 = t_2

    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).skipping) composer.skipToGroupEnd()
        else {
            val composerImpl = composer as n_2
            // The line-count state is created once, starting at 1, only when H() returns i_2.a,
            // and stored with b0; later passes reuse the stored state.
            val dateHeaderLineCount = composerImpl.rememberedValue().let { v -> if (v === Composer.Empty) mutableStateOf(1).also { composerImpl.updateRememberedValue(it) } else v } as X_2<Int>
            val weightedModifier = with(thisColumn as t_2) { p_2.weight(1.0f, false) }
            // Read outside the header lambda, so imageWithHeader gets the count as of this pass.
            val lineCount = dateHeaderLineCount.value
            // The callback replaces jpegExporter with one writing under cacheDir/sph_epaper;
            // ShareClickLambda does nothing until this has run.
            ImageWithHeader(weightedModifier, uri, { jpegExporter.value = JpegExporter(File(context.cacheDir, "sph_epaper")) }, testImage, composableLambda(composerImpl, 1227078101, true) { headerModifier: p_2, headerComposer: j_2, headerChanged: Int ->
                val changed1 = if ((headerChanged and 0xe) == 0) headerChanged or (if ((headerComposer as n_2).changed(headerModifier)) 4 else 2) else headerChanged
                if ((changed1 and 0x5b) == 18 && (headerComposer as n_2).skipping) headerComposer.skipToGroupEnd()
                else {
                    val date = formattedDate
                    val style = textStyle
                    val headerComposerImpl = headerComposer as n_2
                    headerComposerImpl.startReplaceableGroup(305918136)
                    // The listener is rebuilt when f(dateHeaderLineCount) is true or nothing is
                    // stored yet. It writes each reported line count into the state, and the next
                    // pass reads that value as lineCount.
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

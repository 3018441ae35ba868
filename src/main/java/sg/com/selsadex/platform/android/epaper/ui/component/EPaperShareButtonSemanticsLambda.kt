/*
 * Sets a semantics node's accessibility content description to a string resource. The string is
 * looked up through the stored Context each time the semantics block runs.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda

internal class EPaperShareButtonSemanticsLambda(
    private val context: Context,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // The lookup happens on each call, so the text follows the Context's current resources.
        p1.contentDescription = context.getString(2132083381)
    }
}

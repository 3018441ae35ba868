/*
 * Draws a dialog button: a TextButton that runs the captured onErrorDismiss when clicked. Its
 * label comes from DialogScreenLambdas.dialogScreenLambda, called with the button's RowScope and
 * zero flags, and the button is skipped when the flag test allows.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import app.compose.compose

// Non-static lambda (captures 1 value)
internal class ErrorDialogLambda(private val onErrorDismiss: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { TextButton(onErrorDismiss) { DialogScreenLambdas.dialogScreenLambda.invoke(this, currentComposer, 0) } }
    }
}

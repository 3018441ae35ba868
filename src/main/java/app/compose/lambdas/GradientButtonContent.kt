/*
 * Provides the content of a gradient button: it shows the see_story_details string in the caption
 * text style, unless the mask test lets it skip.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import app.util.helpers.AppUtils
import sg.com.selsadex.appbt.R
import androidx.compose.ui.res.stringResource
import app.compose.read
import androidx.compose.material3.Text
import app.compose.compose

object GradientButtonContent : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any {
        val gradientButton = scope as androidx.compose.foundation.layout.RowScope
        val composer = composerValue as androidx.compose.runtime.Composer
        val changed = (changedValue as Number).toInt()
        // As in ButtonContent, changed 16 passes the mask and changed 17 or 0 fails it. Only a
        // pass together with skipping true calls skipToGroupEnd, which keeps the previously
        // composed text.
        if (changed and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose { Text(text = stringResource(R.string.see_story_details), style = typography.createCaptionTextStyle()) }
        }
        return Unit
    }
}

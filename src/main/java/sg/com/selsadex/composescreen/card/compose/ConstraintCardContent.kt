/*
 * Composes a full-width card as a column's content, calling the Composer and changed flags by
 * hand. Each call either skips the whole group or builds a ConstraintLayout. That layout's body
 * comes from ConstraintLayoutBody, which gets the card data, the playing state and the two
 * callbacks captured when the instance was made.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.compose
import app.content.ContentData

class ConstraintCardContent(private val cardState: ContentData, private val playingState: MutableState<Boolean>, private val onItemClick: (ContentData) -> Unit, private val onVideoAction: (VideoAction) -> Unit): Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        content: ColumnScope,
        composerTop: Composer,
        changedTop: Int
    ) {
        val composer =  composerTop
        var changed = changedTop
        // Infix and/xor bind tighter than ==, so this reads ((changed and 0b10001) xor 0b10000) ==
        // 0. For example, 0b10000 gives 0 and can skip, while 0b10001 or 0 always recompose.
        if (changed and 0b10001 xor 0b10000 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val baseModifier: Modifier = Modifier
                .fillMaxWidth()
            composer.compose {
                // The ConstraintLayout's receiver is handed on as the scope, together with an
                // empty lambda.
                ConstraintLayout(baseModifier, optimizationLevel = 257) {
                    ConstraintLayoutBody(
                        this,
                        {},
                        cardState,
                        playingState,
                        onItemClick,
                        onVideoAction,
                    )
                }
            }
        }
    }


}

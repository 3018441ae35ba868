/*
 * Maps a VisibleScreen value to padding for the given Resources: ordinal 0 gives PaddingDefaults,
 * ordinal 1 the max_allowed_padding dimension, and every later ordinal the min_allowed_padding
 * dimension.
 */
package app.ui.layout

import android.content.res.Resources
import kotlin.jvm.functions.Function2
import app.ui.padding.PaddingDefaults
import app.ui.padding.PaddingValue
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platformdata.enums.VisibleScreen

class VisibleScreenPadding : Function2<Any?, Any?, Any?> {
    override fun invoke(argument: Any?, scope: Any?): Any {
        val visibleScreen = argument as VisibleScreen
        val resources = scope as Resources

        // Matching on ordinal ties the result to constant order in VisibleScreen, so inserting a
        // constant before the second one shifts which value gets max padding.
        return when (visibleScreen.ordinal) {
            0 -> {
                PaddingDefaults
            }
            1 -> {
                // getDimensionPixelSize converts the dimension to whole pixels for the current
                // density. For example, 24dp at density 2 gives 48.
                PaddingValue(resources.getDimensionPixelSize(R.dimen.max_allowed_padding))
            }
            else -> {
                PaddingValue(resources.getDimensionPixelSize(R.dimen.min_allowed_padding))
            }
        }
    }
}

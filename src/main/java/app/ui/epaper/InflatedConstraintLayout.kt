/*
 * Base for layouts that build their content in initLayout. The constructor calls it before any
 * subclass property initializers run.
 */
package app.ui.epaper

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class InflatedConstraintLayout : ConstraintLayout {
    abstract fun initLayout()

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        initLayout()
    }
}

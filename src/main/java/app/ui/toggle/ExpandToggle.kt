@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.toggle

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.compose
import app.ui.helpers2.ExpandToggleButton

/** The expand toggle's icon: an arrow up while [expanded], down otherwise, in [tint] (Color.value as Long). */
class ExpandToggleIcon(private val expanded: Boolean, private val tint: Long) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val arrow = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
        composer.compose { Icon(imageVector = arrow, contentDescription = null, tint = Color(tint.toULong())) }
    }
}

/** Restarts ExpandToggleButton with the arguments of its last composition. */
class ExpandToggleButtonRestart(
    private val expanded: Boolean,
    private val modifier: Modifier,
    private val tint: Long,
    private val onToggleExpand: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ExpandToggleButton(expanded, modifier, tint, onToggleExpand, composer, updateChangedFlags(changed or 1))
    }
}

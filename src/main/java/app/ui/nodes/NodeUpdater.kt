@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.nodes

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import nodes.ComposeNodes

/** The slow path of Updater.set(Int) that the hand-driven bodies write out: nodes.ComposeNodes.updateCompoundKeyHash. */
object NodeUpdater {
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) =
        ComposeNodes.updateCompoundKeyHash(hash, composer, value, setter)
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.nodes

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** The slow path of Updater.set(Int) that the hand-driven bodies write out: remember [hash], then apply [setter]. */
object NodeUpdater {
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}

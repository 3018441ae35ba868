package nodes

import androidx.compose.runtime.Composer

/** Node writes of the hand-driven layout bodies. */
object ComposeNodes {
    /**
     * The slow path of a node's compound key hash write (Updater.set of an Int): remembers [value]
     * and applies [setter] with [key] to the node being composed.
     */
    @JvmStatic
    fun <T> updateCompoundKeyHash(value: Int, composer: Composer, key: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(key, setter)
    }
}

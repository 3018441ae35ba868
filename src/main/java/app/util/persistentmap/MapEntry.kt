/*
 * Holds an immutable key-value pair whose equality, hash and text follow the Map.Entry contract;
 * _kind selects a branch, but both branches compute the same result.
 */
package app.util.persistentmap

internal open class MapEntry<K, V>(
    val _kind: Int,
    final override val key: K, override val value: V
) : Map.Entry<K, V> {

    final override fun equals(other: Any?): Boolean = when(_kind) {
        0 -> other is Map.Entry<*, *> && other.key == key && other.value == value
        else -> other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    final override fun hashCode(): Int = when(_kind) {
        // A null key or value hashes as 0, so key "a" with a null value gives 97.
        0 -> (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
        else -> (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    final override fun toString(): String = when(_kind) {
        0 -> "$key=$value"
        else -> "$key=$value"
    }
}

package mapping

/**
 * The entries of this map whose value is not null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.compactMap(): Map<K, V> = filterValues { it != null } as Map<K, V>

/*
 * Pairs a string key with an optional Long; toString labels it Preference.
 */
package app.storage2

data class Preference2(val key: String, val value: Long?) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}

/*
 * A LoadingStatus holding an exception, printed by toString as Error(e=...).
 */
package playback

data class ErrorStatus(val error: Exception) : LoadingStatus() {
    override fun toString(): String = "Error(e=$error)"
}

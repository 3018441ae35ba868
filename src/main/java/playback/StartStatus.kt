/*
 * A LoadingStatus holding a tag string, printed by toString as Start(tag=...).
 */
package playback

data class StartStatus(val tag: String) : LoadingStatus() {
    override fun toString(): String = "Start(tag=$tag)"
}

/*
 * Holds the settings an analytics sender needs and can check that none of the text settings is
 * blank.
 */
package sg.com.selsadex.platform.android.cablecar

//*************CABLE CAR ANALYTICS*************//
data class CableCarConfig(
    val apiKey: String,
    val appName: String,
    val hostUrl: String,
    val buildType: BuildType,
) {
    enum class BuildType { DEBUG, RELEASE }

    /**
     * Throws IllegalArgumentException at the first blank field, so whitespace-only values fail
     * too.
     */
    fun validate() {
        require(apiKey.isNotBlank()) { "API key cannot be blank" }
        require(appName.isNotBlank()) { "App name cannot be blank" }
        require(hostUrl.isNotBlank()) { "Host URL cannot be blank" }
    }
}

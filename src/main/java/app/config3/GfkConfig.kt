/*
 * Holds two Gfk settings, a config URL and a media id, and compares, hashes and prints instances
 * by those two values.
 */
package app.config3

class GfkConfig {
    /**
     * The user's subscription as Gfk counts it.
     */
    enum class UserSubscriptionType { Unknown, Free, Paid, Premium }

    lateinit var configUrl: String
    lateinit var mediaId: String

    /**
     * Both lateinit fields must be set before this, hashCode or toString runs, because reading an
     * unset one throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GfkConfig) return false
        if (configUrl != other.configUrl) return false
        if (mediaId != other.mediaId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = configUrl.hashCode()
        result = 31 * result + mediaId.hashCode()
        return result
    }

    override fun toString(): String {
        return "GfkConfig(configUrl=$configUrl, mediaId=$mediaId)"
    }

}

/*
 * Holds the Neuron API key, app name and host URL, with equality, hashing and printing built from
 * all three values.
 */
package app.config3

class NeuronConfig {
    lateinit var apiKey: String
    lateinit var appName: String
    lateinit var hostUrl: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeuronConfig) return false
        if (apiKey != other.apiKey) return false
        if (appName != other.appName) return false
        if (hostUrl != other.hostUrl) return false
        return true
    }

    /**
     * Each field is folded in as 31 * result + its hash in declaration order, so the order of the
     * fields affects the result.
     */
    override fun hashCode(): Int {
        var result = apiKey.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + hostUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "NeuronConfig(apiKey=$apiKey, appName=$appName, hostUrl=$hostUrl)"
    }
}

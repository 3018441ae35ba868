/*
 * Bundles the analytics settings (build type, optional Neuron and Gfk configs, and a ruleset) and
 * compares, hashes and prints them by value. The nested configs are compared through their own
 * equals, and a null config hashes as 0.
 */
package app.config3

import analytics.ruleset.Ruleset

/**
 * Represents config values for analytics
 */
class PanoptesConfig {
    enum class BuildType { DEBUG, RELEASE }

    lateinit var buildType: BuildType
    var neuronConfig: NeuronConfig? = null
    var gfkConfig: GfkConfig? = null

    lateinit var ruleset: Ruleset

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PanoptesConfig) return false
        // Enum constants are singletons, so identity matches equality here; buildType and ruleset
        // are lateinit and must be set before this runs.
        if (buildType !== other.buildType) return false
        if (neuronConfig != other.neuronConfig) return false
        if (gfkConfig != other.gfkConfig) return false
        if (ruleset != other.ruleset) return false
        return true
    }

    override fun hashCode(): Int {
        var result = buildType.hashCode()
        result = 31 * result + (neuronConfig?.hashCode() ?: 0)
        result = 31 * result + (gfkConfig?.hashCode() ?: 0)
        // welredor, comscore and lotame configs are never set and hash as 0
        result = 31 * result
        result = 31 * result
        result = 31 * result
        // After the three empty steps, a prior value r becomes 837000 * r + ruleset.hashCode(),
        // computed in Int arithmetic that may wrap.
        result = 31 * result + ruleset.hashCode()
        return result
    }

    override fun toString(): String {
        return "PanoptesConfig(" +
                "buildType=$buildType, " +
                "neuronConfig=$neuronConfig, " +
                "gfkConfig=$gfkConfig, " +
                "welredorConfig=null, " +
                "comscoreConfig=null, " +
                "lotameConfig=null, " +
                "ruleset=$ruleset" +
                ")"
    }
}

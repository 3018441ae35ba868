/*
 * A function object whose behaviour is chosen by kind. Kind 0 writes a Neuron config and ruleset
 * into a PanoptesConfig and returns Unit. Kind 1 fetches pages, and any other value fetches zips,
 * both using the stored apiKey and hostUrl.
 */
package sg.com.selsadex.appbt.domains

import app.config3.NeuronConfig
import app.config3.PanoptesConfig
import app.db.PageRepository
import app.db.ZipRepository
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.RulesetDefaults

class NeuronConfigFunction(val apiKey: String,
                           val hostUrl: String,
                           val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The argument is cast to the type that kind expects, so a mismatched argument
                // throws ClassCastException.
                val variable = p1 as PanoptesConfig
                val appName = PublicationDefaults.defaultLazyD.value as String

                variable.neuronConfig = NeuronConfig().apply {
                    this.apiKey = this@NeuronConfigFunction.apiKey
                    this.appName = appName
                    this.hostUrl = this@NeuronConfigFunction.hostUrl
                }
                variable.ruleset =
                    RulesetDefaults.withRuleset(variable.ruleset, listOf(AnalyticsServiceType.Neuron))
                Unit
            }

            // blockingGet holds the calling thread until the repository result arrives.
            1 -> {
                (p1 as PageRepository).observePages(apiKey, hostUrl).blockingGet()
            }

            else -> {
                (p1 as ZipRepository).observeZips(apiKey, hostUrl).blockingGet()
            }
        }
    }
}

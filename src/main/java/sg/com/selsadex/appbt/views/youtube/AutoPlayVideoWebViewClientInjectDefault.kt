package sg.com.selsadex.appbt.views.youtube

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.UtilsMarker

/**
 * Resolves [UtilsMarker] through Koin on behalf of an [AutoPlayVideoWebViewClient],
 * using the component's own scope when it has one and the root scope otherwise
 */
class AutoPlayVideoWebViewClientInjectDefault(
    client: AutoPlayVideoWebViewClient
) : () -> UtilsMarker {

    private val thisInject: KoinComponent = client
    /**
     * Both are null, so only the unqualified UtilsMarker definition is requested.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    /**
     * The scope check runs on every call. A component that is also a KoinScopeComponent resolves
     * from its own scope, so scope-bound definitions are found; other components use the global
     * container.
     */
    override fun invoke(): UtilsMarker {
        val component = thisInject
        return if (component is KoinScopeComponent) {
            component.scope.get(UtilsMarker::class, qualifier, parameters)
        } else {
            component.getKoin().get(UtilsMarker::class, qualifier, parameters)
        }
    }

}

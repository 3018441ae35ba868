/*
 * Resolves an AdapterHelper from Koin on every invoke call, using the PortraitVideoViewImpl given
 * to the constructor as the component. Because qualifier and parameters stay null, the lookup
 * targets the unqualified AdapterHelper definition and passes no parameters.
 */
package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl

import kotlin.jvm.functions.Function0
import helpers.AdapterHelper
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PortraitVideoViewImplInjectDefault1(view: PortraitVideoViewImpl) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * This assignment compiles only because PortraitVideoViewImpl implements KoinComponent.
     */
    private val thisInject: KoinComponent = view
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): Any? {
        val component = this.thisInject
        val qualifier = this.qualifier
        val parameters = this.parameters
        // A scoped view resolves from its own scope; any other component goes through Koin's root scope.
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(AdapterHelper::class, qualifier, parameters)
    }
}

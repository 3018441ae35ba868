/*
 * A function object that looks up NavigationCallbacks in Koin each time it is invoked. It uses the
 * view object's own scope when that object is a KoinScopeComponent and the root scope otherwise,
 * with no qualifier or parameters.
 */
package sg.com.selsadex.appbt.views.gallery.fragments

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

class NavigationCallbacksLazy(viewImpl: GalleryFragmentViewImpl) : () -> NavigationCallbacks {
    private val component: KoinComponent = viewImpl
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): NavigationCallbacks {
        val component = component
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(NavigationCallbacks::class, qualifier, parameters)
    }
}

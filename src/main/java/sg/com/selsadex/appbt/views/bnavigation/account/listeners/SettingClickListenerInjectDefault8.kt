/*
 * Returns the ContentRenderer registered in Koin, resolved for a SettingClickListener at each call
 * of this function.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import feed.ContentRenderer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class SettingClickListenerInjectDefault8(thisInject: SettingClickListener) :
    () -> ContentRenderer
{
    private val thisInject: KoinComponent = thisInject

    override operator fun invoke(): ContentRenderer {
        val thiz = this.thisInject

        // Scope choice: the listener's own scope if it is a KoinScopeComponent, otherwise the root
        // scope, with no qualifier.
        return (if (thiz is KoinScopeComponent) thiz.scope else thiz.getKoin().scopeRegistry.rootScope).get(ContentRenderer::class, null, null)
    }
}

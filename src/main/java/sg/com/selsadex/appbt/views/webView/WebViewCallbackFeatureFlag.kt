/*
 * Each call fetches a Boolean from Koin by the given qualifier. It uses the component's own scope
 * if it has one, otherwise the global container.
 */
package sg.com.selsadex.appbt.views.webView

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier

class WebViewCallbackFeatureFlag(private val by: KoinComponent, private val qualifier: StringQualifier) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return if (by is KoinScopeComponent) by.scope.get(qualifier) else
                by.getKoin().get(qualifier)
    }
}

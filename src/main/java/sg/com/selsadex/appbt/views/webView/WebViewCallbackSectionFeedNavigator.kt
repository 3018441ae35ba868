/*
 * Each call resolves a SectionFeedNavigator from Koin. It prefers the component's own scope and
 * otherwise uses the global container.
 */
package sg.com.selsadex.appbt.views.webView

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator

class WebViewCallbackSectionFeedNavigator(private val by: KoinComponent) : () -> SectionFeedNavigator {
    override fun invoke(): SectionFeedNavigator {
        return if (by is KoinScopeComponent) by.scope.get() else by.getKoin().get()
    }
}

/*
 * Supplies a PaperBoy on each call by resolving it from Koin, using the view model's own scope if
 * it has one and the root scope otherwise.
 */
package sg.com.selsadex.platform.android.epaper.viewmodels

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import sg.com.selsadex.platform.android.epaper.PaperBoy

class PaperBoyInjector(viewModel: EPaperBaseViewModel) : () -> PaperBoy {
    private val component: KoinComponent = viewModel
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * With qualifier and parameters always null, lookup is by type alone; whether calls share an
     * instance depends on how PaperBoy is declared.
     */
    override fun invoke(): PaperBoy {
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(PaperBoy::class, qualifier, parameters)
    }
}

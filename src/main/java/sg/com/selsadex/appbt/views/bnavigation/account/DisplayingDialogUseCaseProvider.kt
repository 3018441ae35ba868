/*
 * Supplies SettingStateHolder with the unqualified DisplayingDialogUseCase, querying Koin afresh
 * on each invoke.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase

/**
 * Lazily resolves [DisplayingDialogUseCase] for [SettingStateHolder], from its own scope when it has one.
 */
internal class DisplayingDialogUseCaseProvider(
    val thisInject: SettingStateHolder,
) : Function0<DisplayingDialogUseCase> {
    override fun invoke(): DisplayingDialogUseCase {
        val component: KoinComponent = thisInject
        // Scoped holders resolve through their own scope and others through the global container;
        // with no matching definition, Koin throws rather than returning null.
        return if (component is KoinScopeComponent) {
            component.scope.get<DisplayingDialogUseCase>(qualifier = null, parameters = null)
        } else {
            component.getKoin().get<DisplayingDialogUseCase>(qualifier = null, parameters = null)
        }
    }
}

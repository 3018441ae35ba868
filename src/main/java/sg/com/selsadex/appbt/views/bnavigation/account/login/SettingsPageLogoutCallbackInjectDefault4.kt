/*
 * Supplies SettingsPageLogoutCallback with a CacheCleaner from Koin, performing the scope lookup
 * again on every invoke.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.login

import koin.bridge.CacheCleaner
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SettingsPageLogoutCallbackInjectDefault4(settingsPageLogoutCallback: SettingsPageLogoutCallback) : () -> CacheCleaner?
{
  /**
   * The callback decides the lookup scope: its own scope if it is a KoinScopeComponent.
   */
  private val thisInject: KoinComponent = settingsPageLogoutCallback
  /**
   * Null means no named binding is requested; the default CacheCleaner definition is used.
   */
  private val qualifier: Qualifier? = null
  private val parameters: ParametersDefinition? = null

  // Resolves from the component's own scope when it has one, otherwise from the root scope
  override fun invoke(): CacheCleaner? = (if (thisInject is KoinScopeComponent) thisInject.scope
      else thisInject.getKoin().scopeRegistry.rootScope).get(CacheCleaner::class,
      qualifier, parameters)
}

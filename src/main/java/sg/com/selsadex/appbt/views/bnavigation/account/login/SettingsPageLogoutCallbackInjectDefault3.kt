/*
 * Lazily provides the VisitorIdTracker to SettingsPageLogoutCallback: each invoke asks Koin for
 * the tracker, through the callback's scope or the root scope. Nothing is stored between calls.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.login

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker

class SettingsPageLogoutCallbackInjectDefault3(settingsPageLogoutCallback: SettingsPageLogoutCallback) : () -> sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker?
{
  /**
   * Any KoinComponent would serve here; it only decides which scope answers the request.
   */
  private val thisInject: KoinComponent = settingsPageLogoutCallback
  private val qualifier: Qualifier? = null
  /**
   * No qualifier and no parameters, so only an unnamed VisitorIdTracker binding can satisfy the
   * lookup.
   */
  private val parameters: ParametersDefinition? = null

  // Resolves from the component's own scope when it has one, otherwise from the root scope
  override fun invoke(): sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker? =
      (if (thisInject is KoinScopeComponent) thisInject.scope
      else thisInject.getKoin().scopeRegistry.rootScope).get(VisitorIdTracker::class, qualifier, parameters)
}

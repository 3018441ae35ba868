/*
 * A function object that, on each call, looks up the LoginManager from Koin on behalf of the
 * SettingsPageLogoutCallback it was built with. It keeps no result, so each call makes a fresh
 * lookup.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.login

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

class SettingsPageLogoutCallbackInjectDefault1(settingsPageLogoutCallback: SettingsPageLogoutCallback) : () -> sg.com.selsadex.loginmodule.LoginManager?
{
  /**
   * Stored as a KoinComponent because it supplies either its own scope or the Koin instance for
   * the lookup.
   */
  private val thisInject: KoinComponent = settingsPageLogoutCallback
  /**
   * Null qualifier and parameters select the default unqualified binding, with no parameters
   * passed.
   */
  private val qualifier: Qualifier? = null
  private val parameters: ParametersDefinition? = null

  // Resolves from the component's own scope when it has one, otherwise from the root scope
  override fun invoke(): sg.com.selsadex.loginmodule.LoginManager? = (if (thisInject is KoinScopeComponent) thisInject.scope
      else thisInject.getKoin().scopeRegistry.rootScope).get(LoginManager::class,
      qualifier, parameters)
}

/*
 * A callable that gives SettingsPageLogoutCallback its SubscriptionManager by asking Koin each
 * time it is invoked. It keeps no reference to the result. Lookup fails if no SubscriptionManager
 * is registered in the scope that is searched.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.login

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager

class SettingsPageLogoutCallbackInjectDefault2(settingsPageLogoutCallback: SettingsPageLogoutCallback) : () -> sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager?
{
  /**
   * The callback is used only to reach a Koin scope, never called directly.
   */
  private val thisInject: KoinComponent = settingsPageLogoutCallback
  private val qualifier: Qualifier? = null
  /**
   * Both fields stay null, so the plain binding for the type is requested with no parameters.
   */
  private val parameters: ParametersDefinition? = null

  // Resolves from the component's own scope when it has one, otherwise from the root scope
  override fun invoke(): sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager?
      =
      (if (thisInject is KoinScopeComponent) thisInject.scope
      else thisInject.getKoin().scopeRegistry.rootScope).get(SubscriptionManager::class, qualifier, parameters)
}

package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier

public class ActivityLauncherImplSpecialInjectFeature2(private val thisInject: ActivityLauncherImpl,
    private val qualifier: StringQualifier):ZeroArgFunction {
  private val parameters: ZeroArgFunction? = null

  /**
   * Resolution depends on the StringQualifier given at construction. The result is declared
   * Boolean?, so callers must handle null as well as true and false.
   */
  public override fun invoke(): Boolean? {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(Boolean::class, qualifier, parameters)
  }
}

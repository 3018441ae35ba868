package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

public class
    BaseArticleFeedClickListenersSpecialInjectDefault2(private val thisInject: BaseArticleFeedClickListeners):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  // Scope components take AnalyticsDataFactory from their own scope and others go through a_2.m,
  // so the kind of listener passed in matters.
  public override fun invoke(): AnalyticsDataFactory {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(AnalyticsDataFactory::class, qualifier, parameters)
  }
}

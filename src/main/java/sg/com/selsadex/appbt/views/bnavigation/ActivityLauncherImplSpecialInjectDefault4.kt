package sg.com.selsadex.appbt.views.bnavigation

import functions.ZeroArgFunction
import media.MediaCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

public class ActivityLauncherImplSpecialInjectDefault4(private val thisInject: ActivityLauncherImpl):ZeroArgFunction {
  private val qualifier: Qualifier? = null

  private val parameters: ZeroArgFunction? = null

  /**
   * Looks up MediaCache without qualifier or parameters. Which instance comes back depends on
   * whether thisInject is a scope component.
   */
  public override fun invoke(): MediaCache {
    val component: KoinComponent = thisInject
    return (if (component is KoinScopeComponent) component.scope
        else com.google.android.gms.internal.play_billing.a_2.m(component))
        .get(MediaCache::class, qualifier, parameters)
  }
}

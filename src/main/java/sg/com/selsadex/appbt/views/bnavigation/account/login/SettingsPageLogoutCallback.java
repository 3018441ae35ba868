/*
 * Holds the account view model and sets up lazy Koin lookups for a login action callback. Each
 * lookup is wrapped in LazyKt.lazy, so building the callback resolves no dependency. A dependency
 * is fetched only when its delegate's value is first read.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.login;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel;
import sg.com.selsadex.loginmodule.callbacks.LoginActionCallback;

public final class SettingsPageLogoutCallback implements LoginActionCallback, KoinComponent {
   public final AccountViewModel settingsPage;
   public final Object sessionManager$delegate;
   public final Object loginModule$delegate;

   public SettingsPageLogoutCallback(AccountViewModel settingsPage) {
      this.settingsPage = settingsPage;
      KoinPlatformTools tools = KoinPlatformTools.INSTANCE;
      // These two injections are set up, but their results are not kept.
      LazyKt.lazy(tools.defaultLazyMode(), new SettingsPageLogoutCallbackInjectDefault1(this));
      LazyKt.lazy(tools.defaultLazyMode(), new SettingsPageLogoutCallbackInjectDefault2(this));
      // The delegates are typed Object, so a reader must cast them to kotlin.Lazy before calling
      // getValue.
      this.sessionManager$delegate = LazyKt.lazy(tools.defaultLazyMode(), new SettingsPageLogoutCallbackInjectDefault3(this));
      this.loginModule$delegate = LazyKt.lazy(tools.defaultLazyMode(), new SettingsPageLogoutCallbackInjectDefault4(this));
   }

   @Override
   public final Koin getKoin() {
      // Uses the interface's default Koin instance, which serves every lazy injection above.
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}

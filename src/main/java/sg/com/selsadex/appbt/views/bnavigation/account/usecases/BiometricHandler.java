/*
 * Registers itself as a login callback with the login manager that Koin supplies, and holds a main
 * activity reference. The constructor first sets up both lazy injections. It then reads the login
 * manager delegate, which forces that lookup during construction. Koin must therefore already be
 * started and able to supply a LoginManager when the handler is created.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases;

import java.util.ArrayList;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import events.CallbackRegistry;
import sg.com.selsadex.appbt.views.bnavigation.MainActivity;
import sg.com.selsadex.loginmodule.LoginManager;
import sg.com.selsadex.loginmodule.callbacks.LoginCallback;

public final class BiometricHandler implements LoginCallback, KoinComponent {
   public MainActivity activity;
   public final Object loginModuleLazy$delegate;
   public final Object customLazy$delegate;

   public BiometricHandler() {
      KoinPlatformTools tools = KoinPlatformTools.INSTANCE;
      this.loginModuleLazy$delegate = LazyKt.lazy(tools.defaultLazyMode(), new BiometricHandlerInject1(this));
      // Resolves the second injection under the qualifier named "custom", so it picks the binding
      // registered under that name.
      StringQualifier qualifier = QualifierKt.named("custom");
      this.customLazy$delegate = LazyKt.lazy(tools.defaultLazyMode(), new BiometricHandlerInject2(this, qualifier));
      // Must come after the delegate is assigned above, because getLoginManager reads that field.
      LoginManager loginManager = this.getLoginManager();
      CallbackRegistry callbackRegistry = loginManager.callbackRegistry;
      // Register this handler with the login module's callbacks.
      ((ArrayList) callbackRegistry.callbacks).add(this);
   }

   public final LoginManager getLoginManager() {
      return (LoginManager) ((Lazy<?>) this.loginModuleLazy$delegate).getValue();
   }

   @Override
   public final Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}

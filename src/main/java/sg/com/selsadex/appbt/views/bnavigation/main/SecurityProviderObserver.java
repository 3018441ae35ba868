package sg.com.selsadex.appbt.views.bnavigation.main;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.google.android.gms.security.ProviderInstaller;

/**
 * A lifecycle observer that is also told the result of installing the security provider.
 **/
public interface SecurityProviderObserver extends DefaultLifecycleObserver, ProviderInstaller.ProviderInstallListener  {
}

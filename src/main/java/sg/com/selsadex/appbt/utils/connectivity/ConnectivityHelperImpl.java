/*
 * Implements ConnectivityHelper as a Koin component that holds a lazy handle to the Android
 * Context registered in Koin. getKoin hands back the Koin instance chosen by KoinComponent's
 * default implementation, which any later lookups through this component use.
 */
package sg.com.selsadex.appbt.utils.connectivity;

import android.content.Context;
import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;
import org.koin.mp.KoinPlatformTools;

public final class ConnectivityHelperImpl implements KoinComponent, ConnectivityHelper {

    // Lazily resolved through Koin on first access.
    public final Object connectivityHelper = KoinJavaComponent.inject(Context.class);

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

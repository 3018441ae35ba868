/*
 * Builds two lazy values from ValueProvider instances when the class loads, and publishes the
 * second as sharedModule.
 */
package sg.com.selsadex.appbt;

import kotlin.LazyKt;

import kotlin.Lazy;
import app.config4.ValueProvider;

public abstract class AppModules {
    public static final Lazy sharedModule;

    static {
        LazyKt.lazy(new ValueProvider(5));
        sharedModule = LazyKt.lazy(new ValueProvider(6));
    }
}

package sg.com.selsadex.appbt;

import kotlin.LazyKt;

import app.coroutine.LazyValue;
import app.config4.ValueProvider;

public abstract class AppModules {
    /**
     * Built by ValueProvider(6) the first time its value is read, then reused.
     */
    public static final LazyValue sharedModule;

    static {
        LazyKt.lazy(new ValueProvider(5));
        sharedModule = LazyKt.lazy(new ValueProvider(6));
    }
}

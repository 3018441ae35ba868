/*
 * Holds the one-argument callback given at construction; nothing in this class invokes it.
 */
package sg.com.selsadex.platform.android.epaper;

import kotlin.jvm.functions.Function1;

public final class EpaperStateHolder {
    public final Function1 callback;

    public EpaperStateHolder(Function1 booleanCallback) {
        this.callback = booleanCallback;
    }
}

/*
 * Creates one shared ComposableLambda at class load with a fixed key and tracking off, wrapping
 * DialogScreenButtonLambda.INSTANCE so every caller reuses it.
 */
package sg.com.selsadex.platform.android.epaper.ui.share;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogScreenLambdas {
    public static final ComposableLambda dialogScreenLambda = ComposableLambdaKt.composableLambdaInstance(1171038370, false, DialogScreenButtonLambda.INSTANCE);

}

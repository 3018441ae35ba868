/*
 * Creates one shared ComposableLambda at class load with a fixed key and tracking off, wrapping
 * ImageWithHeaderLambda.INSTANCE so every caller reuses it.
 */
package sg.com.selsadex.platform.android.epaper.ui.share;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ImageWithHeaderLambdas {
    public static final ComposableLambda imageWithHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1261030425, false, ImageWithHeaderLambda.INSTANCE);

}

package sg.com.selsadex.platform.android.epaper.ui.share;

import androidx.compose.runtime.internal.a_2;

public abstract class ImageWithHeaderLambdas {
    /**
     * Created once at class load and reused by every caller.
     */
    public static final a_2 imageWithHeaderLambda = new a_2(1261030425, ComposableSingletons$ImageWithHeaderKt$lambda_1$1.INSTANCE, false);

}

package sg.com.selsadex.platform.android.epaper.ui.share;

import androidx.compose.runtime.internal.a_2;

public abstract class DialogScreenLambdas {
    /**
     * Created once at class load and reused by every caller.
     */
    public static final a_2 dialogScreenLambda = new a_2(1171038370, ComposableSingletons$DialogScreenKt$lambda_1$1.INSTANCE, false);

}

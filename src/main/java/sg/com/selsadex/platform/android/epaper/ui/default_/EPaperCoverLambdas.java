/*
 * Holds two static a_2 values, each built once at class load from its own fixed number, a
 * cover-screen composable singleton and false.
 */
package sg.com.selsadex.platform.android.epaper.ui.default_;

import androidx.compose.runtime.internal.a_2;

public abstract class EPaperCoverLambdas {
    public static final a_2 coverScreenLambda = new a_2(2133494260, ComposableSingletons$EPaperMultiPubsDefaultCoverScreenKt$lambda_1$1.INSTANCE, false);
    public static final a_2 coverScreenLambda2 = new a_2(32965783, ComposableSingletons$EPaperMultiPubsDefaultCoverScreenKt$lambda_2$1.INSTANCE, false);

}

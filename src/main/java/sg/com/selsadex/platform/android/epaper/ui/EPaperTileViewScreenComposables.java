package sg.com.selsadex.platform.android.epaper.ui;

import androidx.compose.runtime.internal.a_2;

/**
 * Utility object providing template lambdas for EPaperTileViewScreen.
 */
public abstract class EPaperTileViewScreenComposables {

    /**
     * Built once when the class loads, so every read returns the same a_2 wrapping the first
     * lambda singleton.
     */
    public static final a_2 tileViewScreenLambda =
            new a_2(-508863928, ComposableSingletons$EPaperTileViewScreenKt$lambda_1$1.INSTANCE, false);

    static {
        // Reading the field loads the second lambda singleton.
        Object secondLambda = ComposableSingletons$EPaperTileViewScreenKt$lambda_2$1.INSTANCE;
    }
}

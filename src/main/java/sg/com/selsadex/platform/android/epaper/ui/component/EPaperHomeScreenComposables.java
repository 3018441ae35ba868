/*
 * Creates four static a_2 objects when the class is loaded, each from its own integer key, one of
 * four ComposableSingletons lambda INSTANCE singletons, and false; the fields are public and
 * final, so every reader shares one set.
 */
package sg.com.selsadex.platform.android.epaper.ui.component;

import androidx.compose.runtime.internal.a_2;

/**
 * Utility object providing template lambdas for EPaperHomeScreen.
 */
public abstract class EPaperHomeScreenComposables {

    public static final a_2 homeScreenLambda1 =
            new a_2(942726770, ComposableSingletons$EPaperHomeScreenKt$lambda_1$1.INSTANCE, false);

    public static final a_2 homeScreenLambda2 =
            new a_2(1922109854, ComposableSingletons$EPaperHomeScreenKt$lambda_2$1.INSTANCE, false);

    public static final a_2 homeScreenLambda3 =
            new a_2(-1756422934, ComposableSingletons$EPaperHomeScreenKt$lambda_3$1.INSTANCE, false);

    public static final a_2 homeScreenLambda4 =
            new a_2(-671323712, ComposableSingletons$EPaperHomeScreenKt$lambda_4$1.INSTANCE, false);
}

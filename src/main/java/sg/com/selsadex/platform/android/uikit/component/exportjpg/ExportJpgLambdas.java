/*
 * Holds one static a_2 value, built at class load from a fixed number, an ExportJpg composable
 * singleton and false.
 */
package sg.com.selsadex.platform.android.uikit.component.exportjpg;

import androidx.compose.runtime.internal.a_2;

public abstract class ExportJpgLambdas {
    public static final a_2 exportJpgLambda = new a_2(1318555003, ComposableSingletons$ExportJpgKt$lambda_1$1.INSTANCE, false);

}

/*
 * Holds one composable lambda, built once at class load. It wraps the shared EpaperScreenContent
 * instance under a fixed key.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EpaperComposables {
   public static final ComposableLambda composable;

   static {
      EpaperScreenContent content = EpaperScreenContent.INSTANCE;
      composable = ComposableLambdaKt.composableLambdaInstance(1107986326, false, content);
   }
}

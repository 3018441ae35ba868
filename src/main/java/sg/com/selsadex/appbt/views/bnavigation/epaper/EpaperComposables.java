package sg.com.selsadex.appbt.views.bnavigation.epaper;

import androidx.compose.runtime.internal.a_2;

public abstract class EpaperComposables {
   public static final a_2 composable;

   static {
      EpaperScreenContent content = EpaperScreenContent.INSTANCE;
      // Built once at class load from the shared singleton body.
      composable = new a_2(1107986326, content, false);
   }
}

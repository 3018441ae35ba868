/*
 * Serves as the composable body of the e-paper screen and shows only a progress placeholder. The
 * body is skipped only when the low two bits of changed equal 2 and the composer is skipping; in
 * that case the earlier output is reused.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.helpers.AppUtils;
import app.coroutine.UnitObject;

public final class EpaperScreenContent implements Function2<Object, Object, Object> {
   public static final EpaperScreenContent INSTANCE = new EpaperScreenContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         AppUtils.ProgressPlaceholder(null, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return UnitObject.INSTANCE;
   }
}

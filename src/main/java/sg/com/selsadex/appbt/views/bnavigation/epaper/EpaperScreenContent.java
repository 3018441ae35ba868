package sg.com.selsadex.appbt.views.bnavigation.epaper;

import functions.DefinitionFunction;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import app.util.helpers.AppUtils;
import app.coroutine.UnitObject;

/**
 * Stateless singleton body that only shows a progress placeholder.
 */
public final class EpaperScreenContent implements DefinitionFunction {
   public static final EpaperScreenContent INSTANCE = new EpaperScreenContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      j_2 composer = (j_2) composerArg;
      int changed = ((Number) changedArg).intValue();
      // Uses the same low-two-bits test on changed as the Discover content. The placeholder is
      // emitted unless that test and y() both pass.
      if ((changed & 3) != 2 || !((n_2) composer).y()) {
         AppUtils.ProgressPlaceholder(null, composer, 0);
      } else {
         ((n_2) composer).L();
      }

      return UnitObject.INSTANCE;
   }
}

/*
 * Builds Koin parameters for a cover fragment, choosing by variant. Variant 0 reads the
 * Publication stored under "epaper.publication" in the fragment's arguments. Any other variant
 * wraps the fragment itself. Each invoke computes the result afresh from the arguments present at
 * that moment.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

import android.os.Bundle;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import sg.com.selsadex.platformdata.enums.Publication;

public final class CoverParametersProvider implements Function0<Object> {
   public final int variant;
   public final BaseCoverFragment $this_raw;

   public CoverParametersProvider(BaseCoverFragment fragment, int variant) {
      this.variant = variant;
      this.$this_raw = fragment;
   }

   @Override
   public final Object invoke() {
      // Variant 0 supplies the publication argument, any other the fragment itself.
      switch (this.variant) {
         case 0: {
            // Stays null when the fragment has no arguments, so parametersOf then receives a null
            // publication.
            Publication publication = null;
            Bundle arguments = this.$this_raw.getArguments();
            if (arguments != null) {
               publication = (Publication) arguments.getParcelable("epaper.publication");
            }

            return ParametersHolderKt.parametersOf(publication);
         }
         default:
            return ParametersHolderKt.parametersOf(this.$this_raw);
      }
   }
}

package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

import app.handlers.UiHelpers;

/**
 * Carries the visibility flag, which is fixed once constructed.
 */
public final class CoverVisibilityEvent extends UiHelpers {
   public final boolean visible;

   public CoverVisibilityEvent(boolean visible) {
      this.visible = visible;
   }
}

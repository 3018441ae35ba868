/*
 * A UiEvent that carries one flag, set at construction, giving the requested visibility.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

import events.UiEvent;

public final class CoverVisibilityEvent extends UiEvent {
   public final boolean visible;

   public CoverVisibilityEvent(boolean visible) {
      this.visible = visible;
   }
}

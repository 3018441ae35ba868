/*
 * A UiEvent subclass with no fields, identified by its class alone.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

import events.UiEvent;

public final class CoverShareEvent extends UiEvent {
}

/*
 * Final UiEvent subtype that adds no members or behaviour.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import events.UiEvent;

public final class DetailsSubscriber extends UiEvent {
}

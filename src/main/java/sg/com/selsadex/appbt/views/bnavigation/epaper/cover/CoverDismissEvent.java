package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

import app.handlers.UiHelpers;

/**
 * Carries no data, so instances differ only by their class.
 */
public final class CoverDismissEvent extends UiHelpers {
}

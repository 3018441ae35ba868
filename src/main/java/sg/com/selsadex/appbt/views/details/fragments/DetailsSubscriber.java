package sg.com.selsadex.appbt.views.details.fragments;

import app.handlers.UiHelpers;

public final class DetailsSubscriber extends UiHelpers {
}

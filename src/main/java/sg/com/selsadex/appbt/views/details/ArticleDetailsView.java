/*
 * Declares the two calls a details screen receives: button states and loading status.
 */
package sg.com.selsadex.appbt.views.details;

import playback.LoadingStatus;

public interface ArticleDetailsView {
    void setButtonStates(ButtonViewStates buttonViewStates);

    void showContent(LoadingStatus loadingStatus);
}

/*
 * Binds the e-paper cover control's views for plain field access: two progress bars, an image, a
 * description text and a state view, with a plain View as root. The constructor assigns each
 * argument once to a public final field and does no checking or inflating of its own. getRoot
 * returns the stored root so that callers can attach the control.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the e-paper cover's control button (cover_epaper_control_button); the button itself
 * is the root.
 */
public final class EpaperControlButtonBinding implements ViewBinding {
    public final View root;
    public final ProgressBar downloadCoverProgress;
    public final AppCompatImageView downloadCoverImage;
    public final ProgressBar progressBarCover;
    public final TextView textDescriptionCover;
    public final View viewState;

    public EpaperControlButtonBinding(final View root, final ProgressBar downloadCoverProgress,
            final AppCompatImageView downloadCoverImage, final ProgressBar progressBarCover,
            final TextView textDescriptionCover, final View viewState) {
        this.root = root;
        this.downloadCoverProgress = downloadCoverProgress;
        this.downloadCoverImage = downloadCoverImage;
        this.progressBarCover = progressBarCover;
        this.textDescriptionCover = textDescriptionCover;
        this.viewState = viewState;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

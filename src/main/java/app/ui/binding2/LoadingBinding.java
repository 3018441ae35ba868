/*
 * Binds a loading button view with its avatar image, progress bar, message text and an extra
 * container view, and returns the button as the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.epaper.EpaperLoadingButton;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    public final EpaperLoadingButton root;
    public final AppCompatImageView avatarView;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final View container;

    public LoadingBinding(final EpaperLoadingButton root, final AppCompatImageView avatarView, final ProgressBar progressBar, final TextView messageView, final View container) {
        this.root = root;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        // The root is the button itself rather than container, so hosts attach the whole button
        // while container stays reachable only through its field.
        return this.root;
    }
}

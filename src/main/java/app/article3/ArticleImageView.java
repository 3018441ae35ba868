/*
 * An image view for gallery pages that relays full-screen changes to the article media controller,
 * using the position it was given.
 */
package app.article3;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.valtalia.enews.activities.narticleview.mediafullscreen.FullScreenListener;

public final class ArticleImageView extends AppCompatImageView implements FullScreenListener {

    public int position;

    public ArticleMediaController mediaListener;

    public ArticleImageView(Context context) {
        super(context);
    }

    /**
     * Entering full screen forwards closeFullScreen and exiting forwards openFullScreen; both do
     * nothing while no listener is set.
     */
    @Override
    public void onFullScreenEntered() {
        if (mediaListener != null) {
            mediaListener.closeFullScreen(position);
        }
    }

    @Override
    public void onFullScreenExited() {
        if (mediaListener != null) {
            mediaListener.openFullScreen(position);
        }
    }
}

/*
 * Inflates a share dialog's card layout in the constructor and requires five child views in a
 * fixed order. It keeps the card, an image and a text view in a ListItemBinding, and onCreate
 * shows the card as the dialog's content. Because the constructor either assigns binding or
 * throws, onCreate can rely on it.
 */
package sg.com.selsadex.podcast.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.ui.binding.ListItemBinding;
import viewutils.ViewFinder;

public final class PodcastShareDialog extends Dialog {
    public final ListItemBinding binding;

    public PodcastShareDialog(Context context) {
        super(context, 2132148977);
        View view = getLayoutInflater().inflate(2131624441, null, false);
        // Each required child is checked in turn; the id of the first missing one is reported.
        int missingId = 2131427766;
        // The image button, the button and the second text view are only checked for presence
        // here; none of them is stored.
        if ((AppCompatImageButton) ViewFinder.findChildViewById(2131427766, view) != null) {
            missingId = 2131427787;
            if ((AppCompatButton) ViewFinder.findChildViewById(2131427787, view) != null) {
                // The cast assumes the layout's top view is a CardView; any other root throws
                // ClassCastException.
                CardView card = (CardView) view;
                missingId = 2131428163;
                AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(2131428163, view);
                if (image != null) {
                    missingId = 2131429091;
                    AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(2131429091, view);
                    if (textView != null) {
                        missingId = 2131429106;
                        if ((AppCompatTextView) ViewFinder.findChildViewById(2131429106, view) != null) {
                            // The card fills both the root slot and the next slot, followed by the
                            // image, the first text view and the flag 1.
                            binding = new ListItemBinding(card, card, image, textView, 1);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if the image is missing, missingId holds
        // 2131428163, and the later children are never checked.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Shows the card that the constructor built and checked as the dialog's whole content.
        setContentView((CardView) this.binding.root);
    }
}

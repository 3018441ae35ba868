/*
 * Inflates a confirm dialog's card layout in the constructor, requires two buttons and a text view
 * inside it, and keeps them in a ListItemBinding. onCreate then shows the card as the dialog's
 * content. The constructor either assigns binding or throws, so onCreate never sees it unset.
 */
package sg.com.selsadex.podcast.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ListItemBinding;
import viewutils.ViewFinder;

public final class PodcastConfirmDialog extends Dialog {
    public final ListItemBinding binding;

    public PodcastConfirmDialog(FragmentActivity activity) {
        super(activity, 2132148977);
        View view = getLayoutInflater().inflate(2131624442, null, false);
        // Each required child is checked in turn; the id of the first missing one is reported.
        int missingId = 2131427708;
        AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(2131427708, view);
        if (button != null) {
            missingId = 2131427787;
            AppCompatButton secondButton = (AppCompatButton) ViewFinder.findChildViewById(2131427787, view);
            if (secondButton != null) {
                // The cast assumes the inflated layout's top view is a CardView; any other root
                // type throws ClassCastException.
                CardView card = (CardView) view;
                missingId = 2131429091;
                AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(2131429091, view);
                if (textView != null) {
                    binding = new ListItemBinding(card, button, secondButton, textView, 2);
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the second button is absent,
        // missingId is 2131427787 and its resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root was inflated with no parent in the constructor, so setting it here attaches it
        // to the dialog's window for the first time.
        setContentView((CardView) this.binding.root);
    }
}

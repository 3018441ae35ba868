/*
 * Concrete view holder that only hands its item view to the base class.
 */
package sg.com.selsadex.appbt.views.details.outbrain.viewholder;

import android.view.View;

public final class OutbrainItemViewHolder extends OutbrainViewHolderBase {

    public OutbrainItemViewHolder(View itemView) {
        super(itemView);
    }
}

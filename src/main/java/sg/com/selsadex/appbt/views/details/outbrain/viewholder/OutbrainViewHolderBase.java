/*
 * Abstract RecyclerView view holder base that adds nothing beyond passing the item view to the
 * superclass.
 */
package sg.com.selsadex.appbt.views.details.outbrain.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OutbrainViewHolderBase extends RecyclerView.ViewHolder {

    public OutbrainViewHolderBase(View itemView) {
        super(itemView);
    }
}

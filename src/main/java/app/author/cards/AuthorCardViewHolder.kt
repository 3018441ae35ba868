/*
 * Binds one author card row and turns its taps into AuthorActionListener calls. The holder
 * registers itself for clicks on the row, the share button and the bookmark button, and onClick
 * picks the callback from the tapped view once author has been set. DEFAULT_VIEW_TYPE is the type
 * code that lets an image load callback treat its target as this holder.
 */
package app.author.cards

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.appbt.views.details.listeners.AuthorActionListener
import sg.com.selsadex.platformdata.models.network.Author

class AuthorCardViewHolder(
    itemView: View,
    private val listener: AuthorActionListener,
    ) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    /**
     * Each lookup uses !!, so a layout lacking any of these ids throws while the holder is built.
     */
    val thumbnailView: AppCompatImageView = itemView.findViewById(R.id.card_image_view)!!
    val titleView: AppCompatTextView = itemView.findViewById(R.id.card_main_title)!!
    val subtitleView: AppCompatTextView = itemView.findViewById(R.id.card_sub_title)!!
    val dateView: AppCompatTextView = itemView.findViewById(R.id.card_date_view)!!
    val shareButton: GambitImageButton = itemView.findViewById(R.id.card_share)!!
    val bookmarkButton: GambitImageButton = itemView.findViewById(R.id.card_bookmark)!!
    var author: Author? = null

    init {
        itemView.setOnClickListener(this)
        bookmarkButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        author?.run {
            val isShareClick: Boolean = v == shareButton
            when {
                isShareClick -> listener.onAuthorShare(this)
                (v == bookmarkButton) -> listener.onAuthorFollow(this)
                else -> listener.onAuthorClick(this)
            }
        }

    }

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}

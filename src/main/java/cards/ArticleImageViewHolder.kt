package cards

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.R

/**
 * A row of the article image list (layout item_article_image); imageView is null when the row has
 * no image view.
 */
class ArticleImageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView? = view.findViewById(R.id.image_view)
}

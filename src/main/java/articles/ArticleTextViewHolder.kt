package articles

import androidx.recyclerview.widget.RecyclerView
import sph.card.binding.SimpleCardBinding

/**
 * A plain text row of ArticleImageAdapter.
 */
class ArticleTextViewHolder(val binding: SimpleCardBinding) : RecyclerView.ViewHolder(binding.rootLayout)

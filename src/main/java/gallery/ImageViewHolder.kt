package gallery

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ConstraintImageBinding

/** A row of the article's image strip (one image in a constraint layout). */
class ImageViewHolder(val binding: ConstraintImageBinding) : RecyclerView.ViewHolder(binding.root)

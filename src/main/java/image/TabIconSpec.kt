package image

import androidx.annotation.DrawableRes

/** An icon to load from [url], with the drawable shown while it loads and when it fails. */
data class TabIconSpec(val url: String, @DrawableRes val errorDrawableId: Int)

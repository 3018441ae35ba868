package sg.com.selsadex.appbt.views.details.fragments

import androidx.constraintlayout.widget.ConstraintLayout

/** The ads handler of an article page, made over its root layout (the view holds it; no member is called). */
class ArticleAdsHandler(val rootView: ConstraintLayout)

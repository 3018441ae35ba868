package attrs

import com.valtalia.enews.R

/** The styleable attribute sets the reader's article screens read from XML. */
object Styleables {
    /** ArticleSectionFragment: 0 whether it is enabled. */
    @JvmField
    val ArticleViewPager: IntArray = R.styleable.ArticleViewPager
}

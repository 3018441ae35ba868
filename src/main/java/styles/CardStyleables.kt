package styles

import sg.com.selsadex.android.card.R

/** The styleable attribute sets of the view-based cards, as the cards read them from XML. */
object CardStyleables {
    /** HorizontalImageCardView: 0 category background, 1 category text, 2 date text, 3 title text colour, 4 image. */
    @JvmField
    val horizontalImageCard: IntArray = R.styleable.HorizontalImageCardView
}

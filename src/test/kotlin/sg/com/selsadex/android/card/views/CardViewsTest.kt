package sg.com.selsadex.android.card.views

import android.graphics.Color
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.android.card.R

/** The view-based cards inflate their layouts and bind their views by the ids the code names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardViewsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), sg.com.selsadex.appbt.R.style.AppTheme)

    @Test
    fun opinionCardTakesBookmarkAndShareFromItsActionsAndTheDateFromItsByline() {
        val card = GenericRegularOpinionCardView(context, null)

        assertEquals(R.id.first_button, card.bookmarkView!!.id)
        assertEquals(R.id.secondary_icon, card.shareView!!.id)
        assertEquals(R.id.txt_date, card.dateView!!.id)
        assertEquals(R.id.text_view_headline, card.textViewHeadline!!.id)
    }

    @Test
    fun gridCardsBindTheirActionsAndHeadline() {
        val minor = MinorCardView(context, null)
        val regular = RegularArticleCardView(context, null)

        assertEquals(R.id.first_button, minor.bookmarkView.id)
        assertEquals(R.id.text_view_headline, minor.textViewHeadline.id)
        assertEquals(R.id.secondary_icon, regular.shareView.id)
        assertEquals(R.id.txt_date, regular.dateView.id)
    }

    @Test
    fun horizontalCardAppliesItsXmlColoursAndTreatsWhiteAsUnset() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.horizontalCardTitleTextColor, "#FFFF0000")
            .addAttribute(R.attr.horizontalCardDateTextColor, "#FFFFFFFF")
            .build()
        val card = HorizontalImageCardView(context, attrs)
        val layoutDateColour = HorizontalImageCardView(context, null).dateView.currentTextColor

        assertEquals(Color.RED, card.titleView.currentTextColor)
        assertEquals(layoutDateColour, card.dateView.currentTextColor)
        assertSame(card.getChildAt(0), card.premiumLabelView.parent)
    }
}

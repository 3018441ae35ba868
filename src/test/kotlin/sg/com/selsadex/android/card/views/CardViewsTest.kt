/*
 * Builds card views in a themed context and checks their view bindings, XML attributes and image
 * loading. The opinion and grid cards are checked only by the resource ids of the views their
 * properties hold, so renaming an id in a layout fails here. HorizontalImageCardView gets
 * attribute sets built by Robolectric, which check that a title colour is applied and a white date
 * colour keeps the layout's colour. The same sets also check that an XML image is drawn once the
 * card is laid out. GambitImageView with caching off must show a file's current pixels after that
 * file is rewritten.
 */
package sg.com.selsadex.android.card.views

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.android.card.R
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.appbt.StartedApp
import java.io.File

/** The view-based cards inflate their layouts and bind their views by the ids the code names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardViewsTest {

    /**
     * Wraps the application in the app's AppTheme so the cards inflate under the same theme the
     * app uses.
     */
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
        // A card built without attributes gives the layout's own date colour, which the white date
        // attribute must leave unchanged.
        val layoutDateColour = HorizontalImageCardView(context, null).dateView.currentTextColor

        assertEquals(Color.RED, card.titleView.currentTextColor)
        assertEquals(layoutDateColour, card.dateView.currentTextColor)
        // The premium label must sit inside the card's first child, not directly on the card.
        assertSame(card.getChildAt(0), card.premiumLabelView.parent)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun horizontalCardShowsItsXmlImage() {
        val card = HorizontalImageCardView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.horizontalCardImage, "@drawable/placeholder_image").build())
        // Measures at exactly 400 px wide with an unbounded height, so the laid-out card has a
        // real size before the pre-draw pass.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.layout(0, 0, 400, card.measuredHeight)
        // Robolectric does not draw, so the pre-draw listeners are fired by hand.
        card.imageView.viewTreeObserver.dispatchOnPreDraw()

        // The result of runUntil is asserted, so a wait that ends without a drawable fails the
        // test.
        assertTrue(StartedApp.runUntil { card.imageView.drawable != null })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageWithCachingOffShowsTheImageAsItIsNowNotAnEarlierCopy() {
        val file = File(context.cacheDir, "card-image.png")
        val view = GambitImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.gambitCacheEnabled, "false").build())
        view.layout(0, 0, 8, 8)
        fun shownAfterLoading(colour: Int): Int? {
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            view.loadImage("file://" + file.absolutePath)
            StartedApp.runUntil { view.drawable != null }
            // Reads the centre pixel (4, 4) of the shown bitmap, or null if no BitmapDrawable is
            // set.
            return (view.drawable as BitmapDrawable?)?.bitmap?.getPixel(4, 4)
        }

        assertEquals(Color.RED, shownAfterLoading(Color.RED))
        // Blue after red shows that the second load read the rewritten file and not an image kept
        // from the first load of that URL.
        assertEquals(Color.BLUE, shownAfterLoading(Color.BLUE))
    }
}

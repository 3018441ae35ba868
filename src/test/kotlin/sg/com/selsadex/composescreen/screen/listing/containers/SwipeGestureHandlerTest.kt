package sg.com.selsadex.composescreen.screen.listing.containers

import android.app.Application
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import app.card.CardCallbacks
import app.content.ArticleData2
import app.content.ArticleType
import app.content.CardParseResult
import app.content.ContentData
import app.content.StackedSwipeCardSection
import app.content.StandardSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rewards.container.StackedSwipeContainer
import sg.com.selsadex.composescreen.card.model.DisplayType
import java.lang.reflect.Proxy

/**
 * The swipe stack's gesture rule (SwipeGestureHandler): a drag of 6 or more to the left moves to the next card when
 * there is more than one, 6 or more to the right goes back unless on the first, shorter drags do nothing; after the
 * stack springs back it shows up to three cards from the new one and reports the story's tap at the new 1-based page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeGestureHandlerTest {
    /** Frames 16 ms apart, so the stack's spring-back runs to its end at once. */
    private val frames = object : MonotonicFrameClock {
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            time += 16_000_000L
            return onFrame(time)
        }
    }

    private val cards: List<CardParseResult> = (1..5).map { StackedSwipeCardSection(ContentData(title = "card $it")) }
    private val article = ArticleData2("tm-1", "", "Story", "", "", 0, 0, "", "", null, null, null, "",
        ArticleType.DEFAULT, false, DisplayType.values()[0])

    /** The stack on [page] dragged by [amount]: its page, direction and shown cards afterwards, and the reported taps. */
    private fun drag(page: Int, amount: Float, stack: List<CardParseResult> = cards): Triple<Int, SwipeCards, List<Int>> {
        val taps = mutableListOf<Int>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CardCallbacks::class.java)) { _, method, args ->
            if (method.name == "onCardClick" && args[0] == article) taps += args[1] as Int
            null
        } as CardCallbacks
        val index = mutableStateOf(page)
        val swipeCards = mutableStateOf(SwipeCards(SwipeDirection.NoneLeft, sublistAround(page, stack)))
        runBlocking(frames) {
            val handler = SwipeGestureHandler(CoroutineScope(coroutineContext), Animatable(40f), swipeCards,
                StackedSwipeContainer(stack), StandardSection(ContentData(article = article)), listener, index)
            handler.invoke(null, amount)
        }
        return Triple(index.value, swipeCards.value, taps)
    }

    @Test
    fun aLeftDragMovesToTheNextCardAndARightDragBack() {
        val (next, nextCards, nextTaps) = drag(1, -6f)
        assertEquals(2, next)
        assertEquals(SwipeCards(SwipeDirection.NoneLeft, cards.subList(2, 5)), nextCards)
        assertEquals(listOf(3), nextTaps)

        // Going back, the stack is marked swiped right after its short wait.
        val (back, backCards, backTaps) = drag(2, 6f)
        assertEquals(1, back)
        assertEquals(SwipeCards(SwipeDirection.Right, cards.subList(1, 4)), backCards)
        assertEquals(listOf(2), backTaps)
    }

    @Test
    fun shortDragsTheFirstCardAndASingleCardStayPut() {
        for ((page, amount, stack) in listOf(Triple(2, 5.9f, cards), Triple(2, -5.9f, cards), Triple(0, 30f, cards), Triple(0, -30f, cards.take(1)))) {
            val (index, shown, taps) = drag(page, amount, stack)
            assertEquals(page, index)
            assertEquals(SwipeDirection.NoneLeft, shown.swipeDirection)
            assertEquals(emptyList<Int>(), taps)
        }
    }
}

package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits briefly, then marks the current swipe cards as swiped to the right
 */
suspend fun swipeRightAfterDelay(
    swipeCards: MutableState<SwipeCards>
) {
    // If the coroutine is cancelled during the 100 ms wait, swipeCards stays unchanged.
    delay(100)
    swipeCards.value = SwipeCards(SwipeDirection.Right, swipeCards.value.swipeCardList)
}

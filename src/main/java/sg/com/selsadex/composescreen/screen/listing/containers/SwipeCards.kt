package sg.com.selsadex.composescreen.screen.listing.containers

/**
 * Swipe direction together with the list of swipe cards
 */
data class SwipeCards(
    val swipeDirection: SwipeDirection,
    @JvmField
    val swipeCardList: List<Any>
)

package sg.com.selsadex.composescreen.screen.listing.containers

/**
 * How the top card of a swipe stack changes; animateSwipeHint reads the declaration order:
 * Right slides the card in, Left slides it out, NoneLeft shows and NoneRight hides it at once.
 */
enum class SwipeDirection { Right, Left, NoneLeft, NoneRight }

package sg.com.selsadex.composescreen.screen.listing.containers

import app.content.CardParseResult

/** How a swipe stack last moved and the (up to three) cards it shows. */
data class ScrollDirectionState(val directionSwipe: SwipeDirection, val currentCardList: List<CardParseResult>)

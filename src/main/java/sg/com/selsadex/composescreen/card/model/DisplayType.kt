package sg.com.selsadex.composescreen.card.model

/** How an article is displayed, by the display type [value] that the feed sends. */
enum class DisplayType(val value: String) {
    DEFAULT("default"),
    GALLERY("gallery"),
    STORY_CARD("story_card"),
}

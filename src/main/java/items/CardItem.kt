package items

import app.content.ContentData

/** An item that a card shows (the video card's item, CardLayouts.ItemCard): its content. */
class CardItem(val content: ContentData)

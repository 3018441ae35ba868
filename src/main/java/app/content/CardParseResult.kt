package app.content

/** A feed card as parsed for the Compose listing: one subclass per layout. */
sealed class CardParseResult

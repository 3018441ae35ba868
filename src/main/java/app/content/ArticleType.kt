package app.content

/** The kind of article a card opens. */
enum class ArticleType { DEFAULT }

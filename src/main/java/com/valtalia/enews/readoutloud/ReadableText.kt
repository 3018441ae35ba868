/*
 * Holds an article's title and spoken text; null content means not yet loaded.
 */
package com.valtalia.enews.readoutloud

data class ReadableText(
    val title: String,
    val content: String?,
    val isReadyToRead: Boolean,
)

package com.valtalia.enews.sharing

/** What is shared: an article or a page (SharingHandler branches on the ordinal). */
enum class SharingContentType { ARTICLE, PAGE }

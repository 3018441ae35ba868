package com.valtalia.bookmark

/** Whether the bookmark list opens items (VIEW) or picks them for deletion (SELECT). */
enum class BookmarkSelectionType {
    VIEW,
    SELECT
}

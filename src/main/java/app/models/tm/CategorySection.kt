package app.models.tm

/**
 * selectedIndex defaults to -1, which is outside any valid index of sectionItems.
 */
data class CategorySection(
    val sectionItems: List<Any?>,
    val selectedIndex: Int = -1
)

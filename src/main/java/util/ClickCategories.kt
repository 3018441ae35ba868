package util

/**
 * The click categories an event carries for this category name: the name alone.
 */
fun String.toClickCategories(): List<String> = listOf(this)

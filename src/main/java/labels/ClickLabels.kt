package labels

/**
 * The click labels an event carries for this label: the label alone.
 */
fun String.toClickLabel(): List<String> = listOf(this)

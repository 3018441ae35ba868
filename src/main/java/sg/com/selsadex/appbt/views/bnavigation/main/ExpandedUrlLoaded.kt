package sg.com.selsadex.appbt.views.bnavigation.main

/**
 * A destination carrying a loaded URL and the label `from` naming its origin.
 */
data class ExpandedUrlLoaded(val value: String, val from: String) : MainDestination()

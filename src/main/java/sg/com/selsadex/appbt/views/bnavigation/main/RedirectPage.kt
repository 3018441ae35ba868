package sg.com.selsadex.appbt.views.bnavigation.main

/**
 * A link to the site's redirect page was opened: the main screen shows its home feed.
 */
object RedirectPage : MainDestination()

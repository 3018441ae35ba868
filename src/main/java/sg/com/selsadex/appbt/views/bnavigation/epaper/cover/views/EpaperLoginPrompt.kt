package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

/**
 * How the e-paper cover asks a reader to log in or subscribe ([FragmentErrorHandler]): [style] 0
 * shows the login/subscribe dialog in the cover's compose view, 1 the account screen's prompt
 * there, and any other the classic login dialogs.
 */
object EpaperLoginPrompt {
    @JvmField
    var style: Int = 0
}

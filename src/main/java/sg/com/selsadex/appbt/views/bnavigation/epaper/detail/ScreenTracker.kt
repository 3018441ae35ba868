package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

/**
 * Which e-paper screen was last in front: 0 the covers, 2 the edition reader (DetailActivity). The
 * cover asks for a login or subscription in the way that fits it (cover.views.FragmentErrorHandler):
 * 0 with the dialog in its compose view, 1 with the account screen's prompt, any other with the
 * classic login dialogs.
 */
object ScreenTracker {
    @JvmField
    var currentScreen: Int = 0
}

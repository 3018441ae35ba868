package sg.com.selsadex.composescreen.screen.discover

/**
 * The discover screen's retry ([kind] 1, after an error) and refresh ([kind] 2) actions: both
 * request the widgets again; the argument is ignored.
 */
class ViewModelAction(val viewModel: DiscoverViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        viewModel.loadWidgets()
    }
}

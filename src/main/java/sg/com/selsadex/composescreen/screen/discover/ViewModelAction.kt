package sg.com.selsadex.composescreen.screen.discover

/**
 * The discover screen's movie detail actions on [viewModel]'s loaded state: [kind] 1 selects the cinema
 * at the given index (the cinema picker's row tap; DiscoverNavigationAction resets it to 0), kind 2
 * sets the cinemas the picker lists (VideoPlaybackAction: the chosen date's cinema names). Before the
 * widgets are loaded there is nothing to change.
 */
class ViewModelAction(val viewModel: DiscoverViewModel, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) = viewModel.updateLoaded {
        if (kind == 1) it.copy(selectedCinemaIndex = (argument as Number).toInt())
        else it.copy(currentCinemaList = argument as List<Any>)
    }
}

package sg.com.selsadex.platform.android.epaper.viewmodels

/**
 * The state the multi-publication view model hands to EPaperBaseViewModel: the e-paper UI state.
 */
typealias MultiPubsProvider = EPaperMultiPubsUIState

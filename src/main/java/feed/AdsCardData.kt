package feed

/** The ad that a home-feed ads card (app.ui.helpers.UiHelpers.AdsCard) draws, if it has one. */
typealias AdData = sg.com.selsadex.platformdata.models.network.AdData

/** An ads card's data: its ad, null while none is loaded. */
class AdsCardData(val ad: AdData?)

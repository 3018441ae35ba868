package model

import epaper.data.HiddenButtonState

/** The e-paper cover's names for the shared models (epaper.data). */
typealias ButtonState = epaper.data.ButtonState

typealias EPaperCoverUiData = epaper.data.EPaperCoverData

/** The cover button's state when nothing is being downloaded: the plain button. */
val EPaperCoverButtonStates: epaper.data.EPaperCoverButtonState = HiddenButtonState

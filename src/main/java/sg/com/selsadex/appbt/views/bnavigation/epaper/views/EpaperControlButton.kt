package sg.com.selsadex.appbt.views.bnavigation.epaper.views

import sg.com.selsadex.dalvovik.domains.enums.Status

/**
 * The download/read button of an e-paper edition; the buttons draw each [State] by its ordinal,
 * so the order stays.
 */
interface EpaperControlButton {
    enum class State {
        FAILED,
        PAUSED,
        DOWNLOADING,
        UNZIPPING,
        READY,
        DOWNLOAD;

        companion object {
            /** The button state that a stored zip download's status shows. */
            fun of(status: Status): State = when (status) {
                Status.IDLE -> DOWNLOAD
                Status.ON_GOING -> DOWNLOADING
                Status.UNZIP -> UNZIPPING
                Status.COMPLETED -> READY
                Status.FAIL, Status.CONNECTION_ERROR -> FAILED
            }
        }
    }
}

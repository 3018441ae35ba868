package sg.com.selsadex.platform.android.epaper.ui.data

/** The load state of an e-paper cover image (Coil's painter state, as the covers' listeners map it). */
enum class ImageState {
    LOADING,
    SUCCESS,
    FAILED,
}

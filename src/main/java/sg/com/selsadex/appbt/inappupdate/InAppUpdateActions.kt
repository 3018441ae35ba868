package sg.com.selsadex.appbt.inappupdate

/**
 * What the user chose on the downloaded-update prompt.
 */
enum class InAppUpdateActions {
    RELEASE_NOTES
}

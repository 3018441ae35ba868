package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.enum_

/**
 * Whether the past-covers sheet is in its mode for deleting downloaded editions.
 */
enum class DeleteActions {
    DELETE_MODE_ON,
    DELETE_MODE_OFF
}

package sg.com.selsadex.appbt.base.dialog

/** The dialog factories' styles (app.dialog.DialogFactory builds the LIGHT one). */
interface BaseDialogFactoryInterface {
    enum class Type { LIGHT }
}

package sg.com.selsadex.platform.android.commonutil

/** Which UI element a settings row stands for; rows that name none carry EMPTY. */
enum class UiElementIdentifier {
    EMPTY
}

/*
 * Holds the title, body, close-button text and optional icon resource id for a dialog.
 */
package app.models.tm

data class DialogData(
    val title: String,
    val messageBody: String,
    val closeBtnText: String,
    val iconResourceId: Int?
)

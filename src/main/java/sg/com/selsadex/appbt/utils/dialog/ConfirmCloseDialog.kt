/*
 * A d_2 that holds a title, a message, and confirm and close callbacks.
 */
package sg.com.selsadex.appbt.utils.dialog

import com.bumptech.glide.d_2

class ConfirmCloseDialog(
    val title: String?,
    val message: String?,
    val onConfirm: () -> Unit,
    val onClose: () -> Unit
) : d_2()

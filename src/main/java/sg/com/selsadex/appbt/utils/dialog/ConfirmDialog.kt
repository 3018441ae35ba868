/*
 * A d_2 that holds a nullable title and message plus a confirm callback.
 */
package sg.com.selsadex.appbt.utils.dialog

import com.bumptech.glide.d_2

class ConfirmDialog(
    val title: String?,
    val message: String?,
    val onConfirm: () -> Unit
) : d_2()

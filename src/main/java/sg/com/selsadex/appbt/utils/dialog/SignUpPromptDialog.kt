/*
 * A d_2 that carries a title, a message, close-button text, an optional closeIcon, and sign-up and
 * later callbacks.
 */
package sg.com.selsadex.appbt.utils.dialog

import com.bumptech.glide.d_2

class SignUpPromptDialog(
    val title: String,
    val message: String,
    val closeBtnText: String,
    val closeIcon: Int?,
    val onClickSignup: () -> Unit,
    val onClickLater: () -> Unit
) : d_2()

package app.models.tm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A message dialog that a feed screen shows over its cards (e.g. "sign in to save"): what it says
 * ([dialogData], also read as [content]) and whether it shows ([dialogVisible], also read as
 * [visible] and [showDialog]).
 */
class DialogState {
    val dialogData: MutableState<DialogData?> = mutableStateOf(null)
    val dialogVisible: MutableState<Boolean> = mutableStateOf(false)

    val content: MutableState<DialogData?> get() = dialogData
    val visible: MutableState<Boolean> get() = dialogVisible
    val showDialog: MutableState<Boolean> get() = dialogVisible
}

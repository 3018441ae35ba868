package playerstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** How the podcast player is shown: the mini player's tap asks for the full screen. */
enum class PlayerStateValue {
    FULL_SCREEN
}

/** Where the player presenter reports how the player is to be shown; [state] holds the last one. */
class PlayerStateSink {
    private val mutableState = MutableLiveData<PlayerStateValue>()

    val state: LiveData<PlayerStateValue> get() = mutableState

    fun accept(state: PlayerStateValue) {
        mutableState.value = state
    }
}

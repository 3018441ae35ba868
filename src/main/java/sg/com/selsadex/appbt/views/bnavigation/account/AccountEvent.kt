package sg.com.selsadex.appbt.views.bnavigation.account

/**
 * What the settings screen is told to show (AccountViewModel.eventLiveData, drawn by
 * AccountStateObserver).
 */
sealed class AccountEvent

/** The logout progress dialog: shown while [enabled], dismissed when not. */
class BooleanEvent(val enabled: Boolean) : AccountEvent()

/** A logout that failed, with the message to show. */
class StringEvent(val text: String) : AccountEvent()

/** Asks the user to confirm logging out. */
object TriggerCallbacks : AccountEvent()

/** A settings tap for the click tracker. */
object BlankEventThree : AccountEvent()

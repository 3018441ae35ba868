package app.functions

/**
 * One lambda class for several callbacks, told apart by [kind]; each kind reads [first] and
 * [second] as the values it captured. Kind 5: the notification permission request's answer
 * (first = onPermissionChecked, second = onGranted): the answer is reported, and a grant runs
 * onGranted. Kind 18: a movie showing date tap (first = resetSelectedCinema, second = the selected
 * date index state): the tapped index is selected and the cinema choice reset. Other parts add their kinds.
 */
class CaseLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> {
            val granted = p1 as Boolean
            (first as (Boolean) -> Any?).invoke(granted)
            if (granted) (second as () -> Any?).invoke()
            Unit
        }
        18 -> {
            (second as androidx.compose.runtime.MutableState<Any?>).value = p1
            (first as () -> Any?).invoke()
            Unit
        }
        else -> throw IllegalStateException("CaseLambda kind $kind is not written")
    }
}

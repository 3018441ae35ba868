package app.functions

/**
 * One lambda class for several callbacks, told apart by [kind]; each kind reads [first] and
 * [second] as the values it captured. Kind 5: the notification permission request's answer
 * (first = onPermissionChecked, second = onGranted): the answer is reported, and a grant runs
 * onGranted. Other parts add their kinds.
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
        else -> throw IllegalStateException("CaseLambda kind $kind is not written")
    }
}

package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

/**
 * Looks up the item at the given index and always yields null.
 */
class QuotaExceededItemsLambda(
    private val items: List<ConnectedSessionSelection>
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // A null or non-Number argument throws here.
        val index = (arg as Number).toInt()
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        items.get(index = index)
        return null
    }
}

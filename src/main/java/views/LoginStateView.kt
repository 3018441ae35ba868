package views

/**
 * The view that LoginManager reports to: attached with attachView, told of a failed JWT
 * validation with onFailEx.
 */
interface LoginStateView {
    fun onAttach()
    fun onFailEx(error: Throwable, flag: Boolean)
}

package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

/**
 * Immutable pair of flags of the quota exceeded screen; equality covers both.
 */
data class QuotaExceededState(val isLoading: Boolean, val errorState: Boolean)

package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData

/**
 * State carrying the data of an exceeded quota.
 *
 * Holds the data as given. Equality is by identity, not by the data.
 */
class QuotaExceededState(@JvmField val data: QuotaExceededData) : CustomTabState()

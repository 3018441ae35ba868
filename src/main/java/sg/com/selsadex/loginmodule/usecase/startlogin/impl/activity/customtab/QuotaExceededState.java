package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData;

/**
 * State carrying the data of an exceeded quota.
 */
public final class QuotaExceededState extends CustomTabState {

    /**
     * Holds the data as given. Equality is by identity, not by the data.
     */
    public final QuotaExceededData data;

    public QuotaExceededState(final QuotaExceededData data) {
        this.data = data;
    }
}

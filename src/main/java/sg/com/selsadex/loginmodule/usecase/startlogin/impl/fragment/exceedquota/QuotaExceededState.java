package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota;

/**
 * Immutable pair of flags; equals and hashCode both cover the two fields.
 */
public final class QuotaExceededState {
    public final boolean loadingState;
    public final boolean errorState;

    public QuotaExceededState(boolean loadingState, boolean errorState) {
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuotaExceededState)) {
            return false;
        }
        QuotaExceededState that = (QuotaExceededState) other;
        if (this.loadingState != that.loadingState) {
            return false;
        }
        return this.errorState == that.errorState;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.loadingState);
        // Multiplier 31 combination, e.g. (true, false) gives 1231 * 31 + 1237 = 39398.
        result = result * 31 + Boolean.hashCode(this.errorState);
        return result;
    }

    @Override
    public String toString() {
        return "QuotaExceededState(loadingState=" + String.valueOf(this.loadingState)
                + ", errorState=" + String.valueOf(this.errorState) + ")";
    }
}

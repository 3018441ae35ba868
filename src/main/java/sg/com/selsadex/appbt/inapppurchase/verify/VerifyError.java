/*
 * Verification state that carries a message describing the error.
 */
package sg.com.selsadex.appbt.inapppurchase.verify;

public final class VerifyError extends VerifyState {
    public final String message;

    public VerifyError(String message) {
        this.message = message;
    }
}

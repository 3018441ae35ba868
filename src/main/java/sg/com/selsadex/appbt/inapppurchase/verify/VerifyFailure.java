/*
 * Stateless failure verification state, exposed through one shared INSTANCE.
 */
package sg.com.selsadex.appbt.inapppurchase.verify;

public final class VerifyFailure extends VerifyState {
    public static final VerifyFailure INSTANCE = new VerifyFailure();
}

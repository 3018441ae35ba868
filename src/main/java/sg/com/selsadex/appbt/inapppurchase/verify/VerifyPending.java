/*
 * Stateless pending verification state, exposed through one shared INSTANCE.
 */
package sg.com.selsadex.appbt.inapppurchase.verify;

public final class VerifyPending extends VerifyState {
    public static final VerifyPending INSTANCE = new VerifyPending();
}

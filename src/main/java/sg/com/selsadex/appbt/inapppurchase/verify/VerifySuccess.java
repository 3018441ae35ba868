/*
 * Stateless success verification state, exposed through one shared INSTANCE.
 */
package sg.com.selsadex.appbt.inapppurchase.verify;

public final class VerifySuccess extends VerifyState {
    public static final VerifySuccess INSTANCE = new VerifySuccess();
}

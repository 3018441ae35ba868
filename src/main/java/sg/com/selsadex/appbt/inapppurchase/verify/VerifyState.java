/*
 * Empty common base for the verification states: pending, success, failure and error.
 */
package sg.com.selsadex.appbt.inapppurchase.verify;

public abstract class VerifyState {
}

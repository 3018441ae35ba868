/*
 * Abstract base that BillingIdleState, BillingTokenState and PurchasesUpdatedState extend.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

public abstract class BillingState
{
}

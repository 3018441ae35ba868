/*
 * Shared billing state with no data, created once at class load.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

public final class BillingIdleState extends BillingState
{
    public static final BillingIdleState INSTANCE;
    
    static {
        INSTANCE = new BillingIdleState();
    }
}

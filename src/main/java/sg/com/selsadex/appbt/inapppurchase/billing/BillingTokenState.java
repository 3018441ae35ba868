/*
 * Billing state carrying a token string, stored with no check.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

public final class BillingTokenState extends BillingState
{
    public final String token;
    
    public BillingTokenState(final String token) {
        super();
        this.token = token;
    }
}

/*
 * Billing state that holds a raw ArrayList of purchases by reference; the constructor does not
 * copy it.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

import java.util.ArrayList;

public final class PurchasesUpdatedState extends BillingState
{
    public final ArrayList purchases;
    
    public PurchasesUpdatedState(final ArrayList purchases) {
        super();
        this.purchases = purchases;
    }
}

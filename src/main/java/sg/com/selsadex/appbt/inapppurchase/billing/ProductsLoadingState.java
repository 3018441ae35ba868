/*
 * Shared products state that marks loading, created once at class load.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

public final class ProductsLoadingState extends ProductsState
{
    public static final ProductsLoadingState INSTANCE;
    
    static {
        INSTANCE = new ProductsLoadingState();
    }
}

/*
 * Holds three shared composable lambda objects, each built once at class load from a fixed key, a
 * content object and false. ProductListButtons uses primaryButtonLambda and secondaryButtonLambda;
 * screenLambda wraps LazyItemContent.INSTANCE.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

public abstract class ProductListComposables
{
    public static final androidx.compose.runtime.internal.a_2 primaryButtonLambda;
    public static final androidx.compose.runtime.internal.a_2 secondaryButtonLambda;
    public static final androidx.compose.runtime.internal.a_2 screenLambda;
    
    static {
        primaryButtonLambda = new androidx.compose.runtime.internal.a_2(2142956469, ProductListContent.APP_BAR, false);
        secondaryButtonLambda = new androidx.compose.runtime.internal.a_2(-1441962058, ProductListContent.TITLE, false);
        screenLambda = new androidx.compose.runtime.internal.a_2(-1604874931, LazyItemContent.INSTANCE, false);
    }
}

/*
 * Abstract base that ProductsLoadedState and ProductsLoadingState extend.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

public abstract class ProductsState
{
}

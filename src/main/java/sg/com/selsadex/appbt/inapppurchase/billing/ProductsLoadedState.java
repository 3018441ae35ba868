/*
 * Products state that carries no data.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

public final class ProductsLoadedState extends ProductsState
{
}

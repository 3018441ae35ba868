/*
 * Marker interface with no methods; ProductListScreenComponent implements it.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

public interface ProductListContract
{
}

/*
 * Abstract base for product-list events, such as those ProductListAction posts.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

public abstract class ProductListEvent
{
}

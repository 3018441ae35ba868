/*
 * Koin component with no fields that also implements the empty ProductListContract; getKoin
 * returns the default Koin context.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ProductListScreenComponent implements ProductListContract, KoinComponent
{
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

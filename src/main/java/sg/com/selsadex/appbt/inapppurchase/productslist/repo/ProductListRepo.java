/*
 * Holds what the product list needs: a MutableStateFlow supplied by the caller, a billing event
 * handler and the remote IAP product list, a ViewStateObserver bound to this repo and that flow,
 * and a product list that starts empty. The handler and the product list come from Koin only on
 * first use. Nothing is resolved in the constructor, so those Koin definitions are needed only
 * when a getter is first called.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.repo;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler;

import app.viewupdates.ViewStateObserver;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.flagpole.AppIAPProductFeatureConfig;
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData;

import flagpole.FlagKeys;

public final class ProductListRepo implements KoinComponent
{
    public final MutableStateFlow stateFlow;
    public final Object productsRepository$delegate;
    public final Object iapProducts$delegate;
    public final ViewStateObserver productsMapper;
    public final ArrayList productList;
    
    public ProductListRepo(final MutableStateFlow stateFlow) {
        this.stateFlow = stateFlow;
        this.productsRepository$delegate = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new BillingEventHandlerInject(this));
        // The qualifier is the lower-cased name of the IN_APP_PURCHASE_PRODUCTS flag, so the Koin
        // definition has to be registered under that same name.
        final StringQualifier featureQualifier = QualifierKt.named(FlagKeys.getLowerCaseName(AppIAPProductFeatureConfig.IN_APP_PURCHASE_PRODUCTS));
        this.iapProducts$delegate = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new IapProductConfigInject(this, featureQualifier));
        this.productsMapper = new ViewStateObserver(1, this, stateFlow);
        this.productList = new ArrayList();
    }
    
    /** The billing client's handler (resolved on first use). */
    public final BillingEventHandler getBillingEventHandler() {
        // The cast throws a ClassCastException if Koin supplies any other type.
        return (BillingEventHandler) ((kotlin.Lazy) this.productsRepository$delegate).getValue();
    }

    /** The products on sale as the remote config lists them (resolved on first use). */
    public final IAPProductConfigData getIapProducts() {
        return (IAPProductConfigData) ((kotlin.Lazy) this.iapProducts$delegate).getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

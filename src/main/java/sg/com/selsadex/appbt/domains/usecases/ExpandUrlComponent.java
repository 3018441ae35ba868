package sg.com.selsadex.appbt.domains.usecases;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.flagpole.AppPatternMatcherFeatureConfig;

import util.AppUtils;

public final class ExpandUrlComponent implements KoinComponent
{
    public final Object expandUrlUseCase$delegate;
    
    public ExpandUrlComponent() {
        // The definition must be registered under this same lowercase name, or Koin cannot resolve
        // the use case.
        final StringQualifier featureQualifier = QualifierKt.named(AppUtils.getLowerCaseName(AppPatternMatcherFeatureConfig.ALLOWED_LINK_SOURCES));
        // The qualifier is handed to the delegate, so resolution uses the ALLOWED_LINK_SOURCES
        // feature entry.
        this.expandUrlUseCase$delegate = kotlin.a_2.b(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ExpandURLUseCase$special$$inlined$injectFeature$1(this, featureQualifier));
    }
    
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

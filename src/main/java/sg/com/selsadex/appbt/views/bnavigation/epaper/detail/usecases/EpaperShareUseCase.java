/*
 * Holds the share state for an e-paper page: the page being shown, the classified items picked so
 * far, the open share dialog and a share source injected by Koin. As a KoinComponent it gets its
 * Koin instance from the default global context.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases;

import java.util.ArrayList;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.dalvovik.models.ClassifiedData;
import sg.com.selsadex.dalvovik.models.PageData;
import sg.com.selsadex.dalvovik.views.share.EpaperShareDialog;
import sg.com.selsadex.dalvovik.views.share.ShareSource;

public final class EpaperShareUseCase implements KoinComponent {

    /**
     * Typed as Object but holds the Lazy returned by KoinJavaComponent.inject, so readers must
     * cast it and call getValue(), which resolves the ShareSource on first use.
     */
    public final Object shareView = KoinJavaComponent.inject(ShareSource.class);

    public final ArrayList<ClassifiedData> selectedItems = new ArrayList<>();

    /**
     * Null until assigned, so getCurrentPage returns null before a page is set.
     */
    public PageData page;

    public EpaperShareDialog shareDialog;

    /** The page shown, as the PDF view's tap listener reads it. */
    public final PageData getCurrentPage() {
        return page;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

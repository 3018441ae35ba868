package sg.com.selsadex.main.work.impl;

import app.cache.purge.PurgeConfig;

import androidx.work.WorkManager;

import android.content.Context;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class PurgeManager implements KoinComponent {
    public final PurgeConfig scheduler;
    public final Object lazyPurgeUseCase;
    public final WorkManager workManager;

    public PurgeManager(Context context, PurgeConfig scheduler) {
        this.scheduler = scheduler;
        LazyThreadSafetyMode mode = KoinPlatformTools.INSTANCE.defaultLazyMode();
        // The use case is only resolved from Koin on first access, whereas the WorkManager
        // instance is obtained here in the constructor.
        this.lazyPurgeUseCase = LazyKt.lazy(mode, new PurgeManagerInjectLazy(this));
        this.workManager = WorkManager.getInstance(context);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

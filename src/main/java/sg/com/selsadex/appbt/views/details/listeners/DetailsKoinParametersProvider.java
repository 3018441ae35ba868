/*
 * Lazily builds Koin parameters from an ArticleDetailsWebViewCallback. Variant 0 passes its
 * activityViewModel, read when invoke runs and not at construction, and any other variant passes
 * the callback object itself.
 */
package sg.com.selsadex.appbt.views.details.listeners;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class DetailsKoinParametersProvider implements Function0 {

    public final int variant;
    public final ArticleDetailsWebViewCallback instance;

    public DetailsKoinParametersProvider(ArticleDetailsWebViewCallback instance, int variant) {
        this.variant = variant;
        this.instance = instance;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                return ParametersHolderKt.parametersOf(
                        instance.activityViewModel
                );
            default:
                return ParametersHolderKt.parametersOf(instance);
        }
    }
}

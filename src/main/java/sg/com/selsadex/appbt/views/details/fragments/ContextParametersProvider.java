/*
 * Supplies Koin parameters holding the host's owner for a lazy lookup. Every variant returns the
 * same single-value holder, so the variant field does not change the result.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ContextParametersProvider implements Function0 {
    public final int variant;
    public final ArticleDetailsHost host;

    public ContextParametersProvider(ArticleDetailsHost host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                return ParametersHolderKt.parametersOf(host.owner);
            default:
                return ParametersHolderKt.parametersOf(host.owner);
        }
    }
}

/*
 * Builds the Koin parameters an article details fragment passes when it resolves a dependency,
 * with the variant choosing the values. Variant 0, and any value outside 0 to 4, gives the
 * fragment plus its article view; variant 1 gives the article id from the fragment arguments;
 * variants 2 to 4 give the fragment alone.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

import sg.com.selsadex.platformdata.models.articles.ArticleInfo;

public final class ArticleParametersProvider implements Function0 {
    public final int variant;
    public final ArticleDetailsFragment fragment;

    public ArticleParametersProvider(ArticleDetailsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: {
                Object[] params = new Object[2];
                params[0] = fragment;
                params[1] = fragment.getArticleView();
                return ParametersHolderKt.parametersOf(params);
            }
            case 1: {
                BaseBundle arguments = fragment.getArguments();
                String noId = null;
                // Missing arguments, or a KEY_ARTICLE_INFO entry of another type, make the passed
                // id null instead of throwing a cast or null-pointer error. For example, a bundle
                // whose entry is a String yields parametersOf(null).
                Object value = arguments != null ? arguments.get("KEY_ARTICLE_INFO") : null;
                ArticleInfo info = value instanceof ArticleInfo ? (ArticleInfo) value : null;
                return ParametersHolderKt.parametersOf(info != null ? info.getId() : noId);
            }
            case 2:
                return ParametersHolderKt.parametersOf(fragment);
            case 3:
                return ParametersHolderKt.parametersOf(fragment);
            case 4:
                return ParametersHolderKt.parametersOf(fragment);
            default: {
                Object[] params = new Object[2];
                params[0] = fragment;
                params[1] = fragment.getArticleView();
                return ParametersHolderKt.parametersOf(params);
            }
        }
    }
}

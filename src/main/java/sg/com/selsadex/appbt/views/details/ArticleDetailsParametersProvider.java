/*
 * Builds Koin parameter holders from the activity each time it is invoked. Kind 0 passes the
 * ArticleInfoBundle extra from the activity's intent, and any other kind passes the activity
 * itself.
 */
package sg.com.selsadex.appbt.views.details;

import android.app.Activity;

import org.koin.core.parameter.ParametersHolderKt;

import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle;

/**
 * Supplies Koin injection parameters taken from the article details activity.
 */
public final class ArticleDetailsParametersProvider implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final ArticleDetailsActivity activity;

    public ArticleDetailsParametersProvider(ArticleDetailsActivity articleDetailsActivity, int i) {
        this.kind = i;
        this.activity = articleDetailsActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                // If the intent has no extra under this key, getParcelableExtra returns null and
                // the holder carries that null.
                return ParametersHolderKt.parametersOf((ArticleInfoBundle) activity.getIntent().getParcelableExtra("KEY_ARTICLE_INFO_BUNDLE"));
            default:
                return ParametersHolderKt.parametersOf(activity);
        }
    }
}

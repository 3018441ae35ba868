/*
 * Three fixed instances of a class that has no fields. They differ only by identity, so they must
 * be compared with == rather than by content.
 */
package sg.com.selsadex.appbt.views.details;

public final class ArticleDetailsLoadingState extends ArticleDetailsStateBase {

    public static final ArticleDetailsLoadingState DEFAULT = new ArticleDetailsLoadingState();
    public static final ArticleDetailsLoadingState LOADING = new ArticleDetailsLoadingState();
    public static final ArticleDetailsLoadingState ERROR = new ArticleDetailsLoadingState();
}

package sg.com.selsadex.appbt.views.details.usecases;

/**
 * Adds a single access check to the article detail callbacks.
 */
public interface ArticleStateUseCase extends ArticleDetailCallbacks {
    boolean hasAccess();
}

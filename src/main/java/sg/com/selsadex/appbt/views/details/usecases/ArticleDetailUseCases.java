/*
 * Merges the bookmark, share, view and state use cases and the detail callbacks into one contract.
 */
package sg.com.selsadex.appbt.views.details.usecases;

public interface ArticleDetailUseCases extends
        ArticleDetailCallbacks,
        BookmarkUseCase,
        ArticleShareUseCase,
        ArticleViewUseCase,
        ArticleStateUseCase {
}

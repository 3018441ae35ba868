/*
 * Declares a final ArticleDetailsAction subclass that has no fields or methods.
 */
package sg.com.selsadex.appbt.views.details;

public final class ArticleDetailsActionTertiary extends ArticleDetailsAction {

}

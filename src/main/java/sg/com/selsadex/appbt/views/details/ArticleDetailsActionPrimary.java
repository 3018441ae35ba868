/*
 * Declares a final ArticleDetailsAction subclass with no state of its own.
 */
package sg.com.selsadex.appbt.views.details;

public final class ArticleDetailsActionPrimary extends ArticleDetailsAction {

}

/*
 * Declares an empty final ArticleDetailsAction subclass that adds no members.
 */
package sg.com.selsadex.appbt.views.details;

public final class ArticleDetailsActionSecondary extends ArticleDetailsAction {

}

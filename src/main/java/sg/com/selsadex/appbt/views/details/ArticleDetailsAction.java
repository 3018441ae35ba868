/*
 * Empty abstract base extended by ArticleDetailsActionPrimary, Secondary and Tertiary.
 */
package sg.com.selsadex.appbt.views.details;

public abstract class ArticleDetailsAction {

}

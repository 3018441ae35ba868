/*
 * Empty abstract base; ArticleDetailsLoadingState extends it.
 */
package sg.com.selsadex.appbt.views.details;

public abstract class ArticleDetailsStateBase {

}

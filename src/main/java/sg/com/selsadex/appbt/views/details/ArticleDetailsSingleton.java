/*
 * Holds one shared instance with no state, created when the class loads.
 */
package sg.com.selsadex.appbt.views.details;

public final class ArticleDetailsSingleton {

    public static final ArticleDetailsSingleton instance = new ArticleDetailsSingleton();

}
